/*
 * A CraftBukkit custom inventory that also carries a fixed integer screen id set at construction.
 */
package syvivik.UtilsLIB.utils.gui;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryCustom;
import org.bukkit.inventory.InventoryHolder;

public class UtilsCustomInventory extends CraftInventoryCustom {

	public final int screenID;
	
	public UtilsCustomInventory(InventoryHolder owner, int size, String title, int screenID) {
		super(owner, size, title);
		this.screenID = screenID;
	}
	
}
