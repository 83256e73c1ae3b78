package syvivik.UtilsLIB.storage;

import java.util.HashMap;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Backend contract behind DataManager. Each subclass receives its own config section.
 */
public abstract class Storage {

	private final DataManager manager;
	private final ConfigurationSection conf;
	
	public Storage(DataManager manager, ConfigurationSection conf) {
		this.manager = manager;
		this.conf = conf;
	}
	
	
	/**
	 * Reloads the storage.
	 */
	public abstract void reload();

	
	/**
	 * Creates a new PlayerData-Entry
	 * @param uuid the UUID of the Player
	 * @param options the default Options of the Player
	 */
	public abstract void createNewdata(String uuid, int options);

	
	/**
	 * Checks whether the storage contains the Player
	 * @param uuid the UUID of the Player
	 * @return true if the Player exists
	 */
	public abstract boolean hasPlayer(String uuid);
	
	/**
	 * Returns the Userdata from the Player
	 * @param uuid the UUID of the Player
	 * @return Userdata from the Player
	 */
	public abstract UserData getUserdata(String uuid);


	/**
	 * Adds a Stat for an mode
	 * @param uuid UUID of the Player
	 * @param stat ID of the stat
	 * @param stats the stat
	 */
	@Deprecated
	public abstract void addStats(String uuid,int stat, String stats);
	
	/**
	 * Returns all stats.
	 * @param uuid the UUID of the Player
	 * @return HashMap with all stats
	 */
	@Deprecated
	public abstract HashMap<Integer, String> getStats(String uuid);
	
	
	/**
	 * Joins entries as "id=value" separated by commas, e.g. {1:"a",2:"b"} gives "1=a,2=b". An
	 * empty map gives "", and the order follows HashMap iteration.
	 */
	public static String parseStats(HashMap<Integer, String> map) {
		String stats = "";
		boolean first = true;
		for(int id:map.keySet()) {
			if (first) {
				stats = id+"="+map.get(id);
				first = false;
			}else {
				stats += ","+id+"="+map.get(id);
			}
		}
		return stats;
	}
	
	/**
	 * Same format for coin amounts, e.g. {1:5, 2:0} gives "1=5,2=0".
	 */
	public static String parseCoins(HashMap<Integer, Integer> map) {
		String coins = "";
		boolean first = true;
		for(int id:map.keySet()) {
			if (first) {
				coins = id+"="+map.get(id);
				first = false;
			}else {
				coins += ","+id+"="+map.get(id);
			}
		}
		return coins;
	}
	
}
