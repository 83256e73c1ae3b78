/*
 * Keeps every player in one YAML file, located by the main config's basedir (default
 * plugins/UtilsLIB) and the file key of the storages.file section (default storage.yml). Each uuid
 * section holds options, a coins list and a stats list of id=value strings, and each write saves
 * the whole file. FileData objects share the current FileConf, so after reload they still point at
 * the one that was replaced.
 */
package syvivik.UtilsLIB.storage.file;

import syvivik.UtilsLIB.CoinAPI;
import syvivik.UtilsLIB.StatsAPI;
import syvivik.UtilsLIB.storage.DataManager;
import syvivik.UtilsLIB.storage.Storage;
import syvivik.UtilsLIB.storage.UserData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

public class FileStorage extends Storage{

	FileConf config;
	File configFile;
	
	public FileStorage(DataManager manager, ConfigurationSection conf) {
		super(manager, conf);
		
		//load storage-file
		String filename = conf.getString("file");
		if (filename == null) {
			filename = "storage.yml";
			// Defaults are set into the storages.file section in memory only.
			conf.set("file", filename);
		}
		
		String baseDir = manager.getConf().getString("basedir");
		if (baseDir == null) {
			baseDir = "plugins/UtilsLIB";
			conf.set("basedir", baseDir);
		}
		
		// A relative baseDir resolves against the process working directory.
		configFile = new File(baseDir, filename);
		
		//load file
		reload();
		
	}

	@Override
	public void reload() {
		// A fresh FileConf on every reload. A missing file is printed and the config stays empty;
		// a file that cannot be read or parsed stops the storage, so it is never overwritten.
		config = new FileConf(configFile);
		try {
			config.load();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + configFile, e);
		} catch (InvalidConfigurationException e) {
			throw new IllegalStateException("Cannot parse " + configFile, e);
		}
		
	}

	@Override
	public void createNewdata(String uuid, int options) {
		// A new entry starts with every registered coin type at 0 and each stat type's initial
		// value.
		config.createSection(uuid);
		config.set(uuid+".options",  options);
		
		HashMap<Integer, String> coins = CoinAPI.getCoinTypes();
		ArrayList<String> coinsdata = new ArrayList<String>();
		for (int id : coins.keySet()) {
			coinsdata.add(id + "=0");
		}
		config.set(uuid+".coins",  coinsdata);
		
		HashMap<Integer, String> stats = StatsAPI.getStatTypes();
		ArrayList<String> statdata = new ArrayList<String>();
		for (int id : stats.keySet()) {
			// The value kept is the third '&' part, so Kills&duel&d gives 2=d for id 2.
			String[] s = stats.get(id).split("&"); //Stattype=Name&Modus&Synonym
			statdata.add(id + "=" + s[2]);
		}
		config.set(uuid+".stats",  statdata);
		
		save();
	}


	@Override
	public UserData getUserdata(String uuid) {
		// Each call returns a new FileData over the shared config, so writes from any of them go
		// to the same file.
		return new FileData(uuid, config);
	}

	@Override
	public boolean hasPlayer(String uuid) {
		return config.contains(uuid);
	}

	@Override
	public void addStats(String uuid, int stat, String stats) {
		// Read-modify-write: the stat id's old value is replaced or added, and the whole list is
		// rewritten.
		HashMap<Integer, String> map = getStats(uuid);
		map.put(stat, stats);
		ArrayList<String> list = new ArrayList<String>();
		for (int key : map.keySet()) {
			String val = map.get(key);
			list.add(key + "=" + val);
		}
		config.set(uuid+".stats", list);
		save();
	}

	@Override
	public HashMap<Integer, String> getStats(String uuid) {
		HashMap<Integer, String> map = new HashMap<Integer, String>(); //Stats
		List<String> list = config.getStringList(uuid+".stats");
		for (String s : list) {
			// The limit -1 keeps a trailing empty field, so 4= yields an empty d[1] instead of a
			// one-element array.
			String[] d = s.split("=", -1);
			// Keeps the text between the first and second '=' as the value, which may be empty.
			map.put(Integer.parseInt(d[0]), d[1]);
		}
		return map;
	}
	
	public void save() {
		try {
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
