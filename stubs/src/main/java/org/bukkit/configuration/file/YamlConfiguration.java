/* Stand-in for the Bukkit 1.8 API, which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** A configuration read from and written to a YAML file through SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			// A missing file is also logged here, as a warning; Bukkit's loadConfiguration passes
			// over a missing file silently and logs the other failures as severe.
			config.load(file);
		} catch (IOException | InvalidConfigurationException e) {
			Logger.getLogger("Server").warning("Cannot load " + file + ": " + e);
		}
		return config;
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		Object data;
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			data = new Yaml().load(reader);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
		if (data != null && !(data instanceof Map))
			throw new InvalidConfigurationException("The top level of " + file + " is not a map");
		values.clear();
		if (data != null)
			for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet())
				set(String.valueOf(e.getKey()), e.getValue());
	}

	public void save(File file) throws IOException {
		if (file.getAbsoluteFile().getParentFile() != null)
			file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toMap(this), writer);
		}
	}

	private static Map<String, Object> toMap(ConfigurationSection section) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (String key : section.getKeys(false)) {
			Object value = section.get(key);
			map.put(key, value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value);
		}
		return map;
	}
}
