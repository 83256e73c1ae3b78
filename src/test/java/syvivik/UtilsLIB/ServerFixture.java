package syvivik.UtilsLIB;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.Console;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.After;
import org.junit.Before;

/**
 * Starts UtilsLIB on the server stand-in as the console does, in an empty plugins/ folder, and
 * collects what the console prints.
 */
public abstract class ServerFixture {

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	protected Console console;

	@Before
	public void startServer() throws Exception {
		File plugins = new File("plugins");
		if (plugins.exists())
			try (Stream<Path> paths = Files.walk(plugins.toPath())) {
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		console = new Console(new PrintStream(printed, true, "UTF-8"));
		console.start();
	}

	@After
	public void stopServer() {
		console.stop();
	}

	/** Runs the console lines and returns what they printed. */
	protected String run(String... lines) throws IOException {
		printed();
		for (String line : lines)
			console.run(line);
		return printed();
	}

	/** What was printed since the last call of run or printed. */
	protected String printed() throws IOException {
		String text = printed.toString("UTF-8");
		printed.reset();
		return text;
	}

	protected static UtilsLIB plugin() {
		return UtilsLIB.plugin;
	}

	protected CraftPlayer player(String name) {
		return console.getServer().getPlayer(name);
	}

	protected static String uuid(CraftPlayer p) {
		return p.getProfile().getId().toString();
	}

	/** The storage file as it is on disk. */
	protected static YamlConfiguration storageFile() {
		return YamlConfiguration.loadConfiguration(new File("plugins/UtilsLIB/storage.yml"));
	}
}
