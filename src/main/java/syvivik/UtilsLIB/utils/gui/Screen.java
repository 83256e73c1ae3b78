package syvivik.UtilsLIB.utils.gui;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Title and slot count are fixed at construction; subclasses open the inventory and handle its
 * clicks.
 */
public abstract class Screen {

	public final String title;
	
	public final int slots;
	
	public Screen(String title, int slots) {
		this.title = title;
		this.slots = slots;
	}
	
	public abstract void onDisplay(CraftPlayer p);
	
	public abstract void onInteract(InventoryClickEvent e);
	
}
