/*
 * Binds a YAML configuration to one file given at construction, so load() and save() read and
 * write that file without naming it again.
 */
package syvivik.UtilsLIB.storage.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileConf extends YamlConfiguration {
	File configFile;
	
	
	public FileConf(File file) {
		configFile = file;
	}
	
	public void load() throws FileNotFoundException, IOException, InvalidConfigurationException {
		load(configFile);
	}

	public void save() throws IOException {
		save(configFile);
	}
}
