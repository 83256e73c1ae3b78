/*
 * Gives one player's view of the shared storage YAML, where the section under the uuid holds an
 * options int and a coins list of id=amount strings. Each setter writes the section back under the
 * uuid and saves the whole file at once.
 */
package syvivik.UtilsLIB.storage.file;

import syvivik.UtilsLIB.storage.UserData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class FileData extends UserData {

	protected final transient FileConf conf;
	private ConfigurationSection node;
	private String path;
	
	public FileData(String uuid, FileConf config) {
		conf = config;
		// The section is looked up once here, so the uuid must already have one; DataManager
		// creates it before getUserData returns.
		node = findNode(uuid);
		path = uuid;
	}


	private ConfigurationSection findNode(String uuid) {
		return conf.getConfigurationSection(uuid);
	}

	
	@Override
	public int getOptions() {
		return node.getInt("options");
	}

	@Override
	public void setOptions(int v) {
		node.set("options", v);
		save();
	}

	@Override
	public void setCoins(Map<Integer, Integer> coins) {
		ArrayList<String> coinsdata = new ArrayList<String>();
		for (int id : coins.keySet()) {
			coinsdata.add(id + "=" + coins.get(id));
		}
		node.set("coins", coinsdata);
		save();		
	}

	@Override
	public Map<Integer, Integer> getCoins() {
		HashMap<Integer, Integer> coins = new HashMap<Integer, Integer>();
		// Each entry such as 3=250 becomes 3 -> 250.
		List<String> coindata = node.getStringList("coins");
		for (String s : coindata) {
			String[] d = s.split("=");
			coins.put(Integer.parseInt(d[0]), Integer.parseInt(d[1]));
		}
		return coins;
	}

	@Override
	public void save() {
		conf.set(path, node);
		try {
			conf.save();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
