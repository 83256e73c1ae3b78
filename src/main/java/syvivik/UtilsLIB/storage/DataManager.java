/*
 * Wraps the storage backend chosen by the storage config key, which defaults to file, and creates
 * a player's entry on demand. Every read or write first checks the uuid and, when it is missing,
 * creates a new entry with the OptionAPI.default options.
 */
package syvivik.UtilsLIB.storage;

import syvivik.UtilsLIB.UtilsLIB;
import syvivik.UtilsLIB.storage.file.FileStorage;

import java.util.HashMap;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class DataManager {

	Storage storage = null;
	FileConfiguration conf;
	
	
	public DataManager(FileConfiguration conf) {
		this.conf = conf;
		initStorage();
	}

	public FileConfiguration getConf() {
		return conf;
	}

	
	private void initStorage() {
		String storeType = conf.getString("storage", "file");
		// Only the file value builds a backend; sql just logs an error.
		if (storeType.equalsIgnoreCase("file")) {
			ConfigurationSection s = conf.getConfigurationSection("storages.file");
			storage = new FileStorage(this, s);
		}else if (storeType.equalsIgnoreCase("sql")) {
			UtilsLIB.getUtilsLogger().severe("MySQL is not supportet yet! Please change config!");
			//TODO mysql support
		}
	}
	

	public void createNewPlayerData(String uuid) {
		UtilsLIB.getUtilsLogger().info("Create new Playerdata for uuid '"+uuid+"'");
		// Options default to 0 when OptionAPI.default is absent, as getInt returns.
		storage.createNewdata(uuid,conf.getInt("OptionAPI.default"));		
	}
	
	@SuppressWarnings("deprecation")
	public UserData getUserData(String uuid) {
		if (!playerExist(uuid))
			createNewPlayerData(uuid);
		return storage.getUserdata(uuid);
	}


	@SuppressWarnings("deprecation")
	public HashMap<Integer, String> getStats(String uuid) {
		if (!playerExist(uuid))
			createNewPlayerData(uuid);
		return storage.getStats(uuid);
	}
	
	@SuppressWarnings("deprecation")
	public void addStats(String uuid, int stat, String stats) {
		if (!playerExist(uuid))
			createNewPlayerData(uuid);
		storage.addStats(uuid, stat, stats);
	}
	

	
	/**
	 * Callers pass the uuid in string form; the backend keys entries by it.
	 */
	public boolean playerExist(String uuid) {
		return storage.hasPlayer(uuid);
	}
}
