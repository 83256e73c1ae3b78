/*
 * Lets at most one plugin hold the shared lobby-system slot. The first subclass to enable claims
 * the static instance, and any later one disables itself.
 */
package syvivik.UtilsLIB.API;

import syvivik.UtilsLIB.UtilsLIB;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class AbstractLobbyPlugin extends AbstractPlugin{
	
	public static AbstractLobbyPlugin instance = null;

	@Override
	public void onEnable() {
		if(instance != null){
			UtilsLIB.getUtilsLogger().warning("The Plugin '" + getDescription().getName() + "' tryed to register themself as the instance of the Lobby-system, but another plugin had done it already!");
			getLogger().warning("Cannot register this Plugin as LobbyPlugin because another one is already loaded!");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		instance = this;
	}

	@Override
	public void onDisable() {
		// The identity check means a rejected duplicate, when it is disabled, leaves the active
		// holder in place.
		if(instance==this)
			instance = null;
	}
	
	public abstract void sendPlayer(Player p, String data);
}
