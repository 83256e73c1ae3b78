package syvivik.UtilsLIB;

import syvivik.UtilsLIB.storage.UserData;

import java.util.HashMap;
import java.util.Map;

public class CoinAPI {

	/**
	 * Stays in this class; getCoinTypes hands out a clone, so callers cannot change it.
	 */
	static final HashMap<Integer, String> coinTypes = new HashMap<Integer, String>();

	/**
	 * Get a copy of {@link #coinTypes}
	 * 
	 * @return
	 */
	public static HashMap<Integer, String> getCoinTypes() {
		@SuppressWarnings("unchecked")
		HashMap<Integer, String> copy = (HashMap<Integer, String>) coinTypes.clone();
		return copy;
	}

	/**
	 * Check if this API in the config.yml enable is
	 * 
	 * @return
	 */
	public static boolean isEnabled() {
		return UtilsLIB.plugin.conf.getBoolean("CoinAPI.enable");
	}

	/**
	 * Get the amount of coins from an player
	 * 
	 * @param id
	 * @param uuid - from the player who you want to get the coins
	 * @return
	 */
	public static int getCoins(int id, String uuid) {
		// -1 means the API is switched off in config.yml.
		if (isEnabled())
			return UtilsLIB.plugin.getManager().getUserData(uuid).getCoins().get(id);
		return -1;
	}

	/**
	 * Add coins to a player
	 * <p>
	 * <i>Note: Coins can be removed by add and negative value, but the plugin will make no checks! if you want to
	 * prevent that thet the coins can be under 0, without intension u must check it by yourself!</i>
	 * 
	 * @param id
	 * @param uuid
	 * @param coins
	 */
	public static void addCoins(int id, String uuid, int coins) {
		if (isEnabled()) {
			// Reads through getCoins, so the same rule applies: the id must already be stored.
			int oldCoins = getCoins(id, uuid);
			int res = oldCoins + coins;
			UserData data = UtilsLIB.plugin.getManager().getUserData(uuid);
			Map<Integer, Integer> map = data.getCoins();
			map.put(id, res);
			// The coin map is changed in place and then passed back, so the new value is stored.
			data.setCoins(map);
		}
	}

}
