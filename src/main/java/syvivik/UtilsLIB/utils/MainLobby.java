/*
 * Sends a player to the main lobby as a config section directs. Type normal with lobbyType bungee
 * sends a BungeeCord Connect plugin message naming the server held in data. lobbyType location
 * teleports the player to a location read from the data section. Type lobbyPlugin hands data to
 * the registered lobby plugin. Other values get a red error.
 */
package syvivik.UtilsLIB.utils;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import syvivik.UtilsLIB.API.AbstractLobbyPlugin;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class MainLobby {
	
	private final ConfigurationSection mainLobby;
	
	private final boolean useBungee;
	
	public MainLobby(ConfigurationSection conf, boolean useBungee){
		mainLobby = conf;
		this.useBungee = useBungee;
	}
	
	public void sendPlayer(Player p){
		// A registered lobby plugin is required, because its prefix is read here before any branch
		// and it is the sender of the Bungee message.
		String prefix = AbstractLobbyPlugin.instance.getChatPrefix();
		if (mainLobby.getString("type").equalsIgnoreCase("normal")) {
			if (mainLobby.getString("lobbyType").equalsIgnoreCase("bungee")) {
				// The useBungee flag from the constructor must also be true; otherwise the player
				// only gets an explanation.
				if (useBungee) {
					ByteArrayDataOutput out = ByteStreams.newDataOutput();
					out.writeUTF("Connect");
					out.writeUTF(mainLobby.getString("data"));
					p.sendPluginMessage(AbstractLobbyPlugin.instance, "BungeeCord", out.toByteArray());
				} else {
					p.sendMessage(prefix
							+ " cannot send you over a bungeecord network to the main lobby, because bungeecord is disenabled");
				}

			} else {
				if (mainLobby.getString("lobbyType").equalsIgnoreCase(
						"location")) {
					Location loc = Utils.loadLocation(mainLobby.getConfigurationSection("data"));
					// A null location is skipped without any message.
					if (loc != null)
						p.teleport(loc);
				} else {
					p.sendMessage(ChatColor.RED
							+ prefix
							+ " cannot send you to main lobby, because lobbyType is invalid! (details: lobby.lobbyType=?, lobby.type=normal)");
				}

			}

		} else {
			if (mainLobby.getString("type").equalsIgnoreCase("lobbyPlugin")) {
				AbstractLobbyPlugin.instance.sendPlayer(p, mainLobby.getString("data"));
			} else {
				p.sendMessage(ChatColor.RED
						+ prefix
						+ " cannot send you to main lobby, because type of the lobby is invalid! (details: lobby.type=?)");
			}
		}
	}
}
