/*
 * Base for inventory screens, with title and slot count fixed at construction. The display, update
 * and destroy hooks do nothing by default, and only onInteract must be implemented.
 */
package syvivik.UtilsLIB.utils.gui;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public abstract class Screen {

	public final String title;
	
	public final int slots;
	
	public Screen(String title, int slots) {
		this.title = title;
		this.slots = slots;
	}
	
	public void onDisplay(CraftPlayer p) {
		// Forwards with an empty argument array.
		onDisplay(p, new Object[0]);
	}

	public void onDisplay(CraftPlayer p, Object... objects) {
	}

	public void onUpdate(CraftPlayer p, Inventory inv, Object... objects) {
	}

	public void onDestroy(CraftPlayer p) {
	}
	
	public abstract void onInteract(InventoryClickEvent e);
	
}
