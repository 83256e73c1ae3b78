/* Stand-in for CraftBukkit 1.8 (v1_8_R3), which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Does the server's part for the plug-in named by plugin.yml on the classpath: loads and enables it,
 * then runs typed lines until "stop" or the end of input, and disables it.
 * Lines: join NAME, quit NAME, COMMAND, as NAME COMMAND, click NAME SLOT, tab LINE, tab as NAME LINE, stop.
 */
public class Console {

	private final CraftServer server;

	public Console(PrintStream out) {
		server = new CraftServer(out);
	}

	public CraftServer getServer() {
		return server;
	}

	public void start() throws Exception {
		try (InputStream in = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(new PluginDescriptionFile(in)));
		}
	}

	public void stop() {
		server.getPluginManager().disablePlugins();
		server.getScheduler().shutdown();
	}

	/** Runs one line on the server thread; false for "stop". */
	public boolean run(String line) {
		if (line.trim().equals("stop"))
			return false;
		server.getScheduler().runSync(() -> {
			try {
				handle(line);
			} catch (RuntimeException e) {
				server.print("Error: " + e.getMessage());
			}
		});
		return true;
	}

	private void handle(String line) {
		String[] words = line.split(" ", 3);
		switch (words[0]) {
		case "join":
			server.join(words[1]);
			break;
		case "quit":
			server.quit(player(words[1]));
			break;
		case "click":
			player(words[1]).click(Integer.parseInt(words[2]));
			break;
		case "as":
			server.dispatchCommand(player(words[1]), command(words[2]));
			break;
		case "tab":
			String rest = line.substring(4);
			CommandSender sender = server.getConsoleSender();
			if (rest.startsWith("as ")) {
				String[] as = rest.split(" ", 3);
				sender = player(as[1]);
				rest = as[2];
			}
			server.print(String.valueOf(server.tabComplete(sender, command(rest))));
			break;
		default:
			if (!line.trim().isEmpty())
				server.dispatchCommand(server.getConsoleSender(), command(line.trim()));
		}
	}

	private CraftPlayer player(String name) {
		CraftPlayer player = server.getPlayer(name);
		if (player == null)
			throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	private static String command(String line) {
		return line.startsWith("/") ? line.substring(1) : line;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s %4$s] %5$s%6$s%n");
		Console console = new Console(System.out);
		console.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && console.run(line))
			;
		console.stop();
	}
}
