/* Stand-in for the Bukkit 1.8 API, which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The name, version, main class and commands of a plugin.yml. */
public class PluginDescriptionFile {

	private final String name;
	private final String version;
	private final String main;
	private final Map<String, Map<String, Object>> commands;

	public PluginDescriptionFile(String name, String version, String main) {
		this.name = name;
		this.version = version;
		this.main = main;
		this.commands = new LinkedHashMap<String, Map<String, Object>>();
	}

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> map = new Yaml().load(stream);
		name = String.valueOf(map.get("name"));
		version = String.valueOf(map.get("version"));
		main = String.valueOf(map.get("main"));
		commands = map.containsKey("commands") ? (Map<String, Map<String, Object>>) map.get("commands")
				: new LinkedHashMap<String, Map<String, Object>>();
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}
}
