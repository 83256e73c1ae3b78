/* Stand-in for the Bukkit 1.8 API, which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {

	private final Inventory inventory;
	private final HumanEntity whoClicked;
	private final int rawSlot;
	private boolean cancelled;

	public InventoryClickEvent(Inventory inventory, HumanEntity whoClicked, int rawSlot) {
		this.inventory = inventory;
		this.whoClicked = whoClicked;
		this.rawSlot = rawSlot;
	}

	/** The inventory open at the top of the view. */
	public Inventory getInventory() {
		return inventory;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
