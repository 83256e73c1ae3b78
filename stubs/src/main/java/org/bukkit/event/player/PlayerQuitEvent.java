/* Stand-in for the Bukkit 1.8 API, which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent {

	private final Player player;

	public PlayerQuitEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
