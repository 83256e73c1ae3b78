/*
 * Tests AbstractLobbyPlugin and MainLobby with Lobby, a plugin whose chat prefix is [Lobby] and
 * whose sendPlayer reports where it sends a player. Only the first lobby plugin enabled becomes
 * AbstractLobbyPlugin.instance, and disabling it clears the field. MainLobby reads type, lobbyType
 * and data from a config section and sends the player by BungeeCord message, by teleport, or
 * through the lobby plugin.
 */
package syvivik.UtilsLIB.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

import syvivik.UtilsLIB.ServerFixture;
import syvivik.UtilsLIB.API.AbstractLobbyPlugin;

public class LobbyTest extends ServerFixture {

	public static class Lobby extends AbstractLobbyPlugin {
		@Override
		public String getChatPrefix() {
			return "[Lobby]";
		}

		@Override
		public void sendPlayer(Player p, String data) {
			p.sendMessage("lobby plug-in sends you to " + data);
		}
	}

	/**
	 * Loads the Lobby class under the given plugin name and enables it through the server's
	 * PluginManager, as the server would at start-up.
	 */
	private JavaPlugin enableLobby(String name) throws Exception {
		PluginManager manager = console.getServer().getPluginManager();
		JavaPlugin lobby = manager.loadPlugin(new PluginDescriptionFile(name, "1.0", Lobby.class.getName()));
		manager.enablePlugin(lobby);
		return lobby;
	}

	@Test
	public void theFirstLobbyPluginIsTheInstance() throws Exception {
		JavaPlugin first = enableLobby("LobbyOne");
		JavaPlugin second = enableLobby("LobbyTwo");
		assertSame(first, AbstractLobbyPlugin.instance);
		// A lobby plugin enabled while an instance already exists ends up disabled.
		assertFalse(second.isEnabled());
		console.getServer().getPluginManager().disablePlugin(first);
		assertNull(AbstractLobbyPlugin.instance);
	}

	/**
	 * For lobbyType location, data is replaced by a section holding 1,2,3 in world; otherwise data
	 * stays the server name hub. Returns only what the send printed.
	 */
	private String send(String type, String lobbyType, boolean bungee) throws Exception {
		ConfigurationSection conf = new ConfigurationSection();
		conf.set("type", type);
		conf.set("lobbyType", lobbyType);
		conf.set("data", "hub");
		if (lobbyType.equals("location"))
			Utils.saveLocation(conf.createSection("data"), new Location(Bukkit.getWorld("world"), 1, 2, 3));
		printed();
		new MainLobby(conf, bungee).sendPlayer(player("Steve"));
		return printed();
	}

	@Test
	public void mainLobbySendsThePlayerAsConfigured() throws Exception {
		enableLobby("Lobby");
		run("join Steve");
		// With bungee true, normal/bungee sends a Connect message for hub; with bungee false, it
		// sends a prefixed refusal. lobbyPlugin passes data to the plugin's sendPlayer. An unknown
		// lobbyType or type gives an error naming that field.
		assertEquals("[Steve] plugin message on BungeeCord: [Connect, hub]\n", send("normal", "bungee", true));
		assertEquals("[Steve] [Lobby] cannot send you over a bungeecord network to the main lobby, because bungeecord is disenabled\n",
				send("normal", "bungee", false));
		assertEquals("[Steve] teleported to world 1.0,2.0,3.0\n", send("normal", "location", true));
		assertEquals("[Steve] lobby plug-in sends you to hub\n", send("lobbyPlugin", "bungee", true));
		assertEquals("[Steve] §c[Lobby] cannot send you to main lobby, because lobbyType is invalid! (details: lobby.lobbyType=?, lobby.type=normal)\n",
				send("normal", "portal", true));
		assertEquals("[Steve] §c[Lobby] cannot send you to main lobby, because type of the lobby is invalid! (details: lobby.type=?)\n",
				send("teleport", "bungee", true));
	}
}
