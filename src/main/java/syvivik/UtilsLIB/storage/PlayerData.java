/*
 * Holds a player's coin amounts by type id and an options value.
 */
package syvivik.UtilsLIB.storage;

import java.util.HashMap;

public class PlayerData {

	
	public HashMap<Integer, Integer> coins = new HashMap<Integer, Integer>();
	public int options = 0;

}
