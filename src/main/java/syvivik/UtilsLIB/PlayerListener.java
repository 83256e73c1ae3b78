/*
 * Registers itself for events when constructed, creates stored data for a player on their first
 * join, and passes inventory clicks to the screen registered under that inventory's title.
 */
package syvivik.UtilsLIB;

import syvivik.UtilsLIB.utils.gui.Screen;
import syvivik.UtilsLIB.utils.gui.UtilsCustomInventory;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

	public PlayerListener(UtilsLIB plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		String uuid = event.getPlayer().getUniqueId().toString();
		// Data is created only when the manager reports none, so existing player data is left as
		// it is.
		if (!UtilsLIB.plugin.getManager().playerExist(uuid)) {
			UtilsLIB.plugin.getManager().createNewPlayerData(uuid);
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {

	}

	@EventHandler
	public void onPlayerInvClick(InventoryClickEvent e) {
		String title = e.getInventory().getTitle();
		Screen screen = ScreenAPI.screens.get(title);
		if (screen != null) {
			// Raw slots below the screen's slot count are in the top inventory. Clicks in the
			// player's own inventory, and negative slots from clicks outside the window, are not
			// passed on.
			if (e.getRawSlot() < screen.slots && e.getRawSlot() > -1) {
				screen.onInteract(e);
			}
		} else if (e.getInventory() instanceof UtilsCustomInventory) {
			// Sent for a click in a screen's inventory whose title is not registered; other
			// inventories, such as chests and the player's own, are left alone.
			e.getWhoClicked().sendMessage("Screen '" + title + "' doesnt existst!");
		}
	}

}
