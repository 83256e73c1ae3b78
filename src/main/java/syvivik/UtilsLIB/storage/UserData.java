package syvivik.UtilsLIB.storage;

import java.util.Map;

/**
 * Per-player data view. In the file backend, each setter writes the whole storage file
 * immediately.
 */
public abstract class UserData {
	
	/**
	 * Returns the options from an Player
	 * @return the options from the Player
	 */
	public abstract int getOptions();

	
	/**
	 * Sets the Options from an Player
	 * @param v the new Options of the Player
	 */
	public abstract void setOptions(int v);
	
	/**
	 * Sets all coins for the Player
	 * @param coins the Coins that should be written in the database
	 */
	public abstract void setCoins(Map<Integer, Integer> coins);
	
	
	/**
	 * Returns all coins from an Player
	 * @return all coins from the Player
	 */
	public abstract Map<Integer, Integer> getCoins();
	

	/**
	 * Writes the data of the Player to the storage
	 */
	public abstract void save();
}
