/* Stand-in for CraftBukkit 1.8 (v1_8_R3), which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryCustom;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** One world, "world"; the online players; the plug-ins' commands. Everything sent is printed to out. */
public class CraftServer implements Server {

	private final PrintStream out;
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender() {

		@Override
		public void sendMessage(String message) {
			print(message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	public CraftServer(PrintStream out) {
		this.out = out;
		worlds.put("world", new World("world"));
		Bukkit.setServer(this);
	}

	public void print(String line) {
		out.println(line);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	@Override
	public String getVersion() {
		// This stub always returns this fixed text, while a real CraftServer reports the build it
		// is running.
		return "stand-in (MC: 1.8.8)";
	}

	@Override
	public CraftPlayer getPlayer(String name) {
		// This stub finds a player only by their exact name, in any case; Bukkit's getPlayer also
		// accepts a name prefix that matches an online player.
		return players.get(name.toLowerCase());
	}

	@Override
	public World getWorld(String name) {
		return worlds.get(name);
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new CraftInventoryCustom(owner, size, title);
	}

	public void register(PluginCommand command) {
		commands.put(command.getName().toLowerCase(), command);
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
		return true;
	}

	/** The completions for a partly typed command line; the word being typed is the last argument, maybe empty. */
	public List<String> tabComplete(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ", -1);
		PluginCommand command = getPluginCommand(words[0]);
		return command == null ? null : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public CraftPlayer join(String name) {
		CraftPlayer player = new CraftPlayer(this, name);
		players.put(name.toLowerCase(), player);
		print(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(CraftPlayer player) {
		players.remove(player.getName().toLowerCase());
		print(player.getName() + " left the game");
		pluginManager.callEvent(new PlayerQuitEvent(player));
	}
}
