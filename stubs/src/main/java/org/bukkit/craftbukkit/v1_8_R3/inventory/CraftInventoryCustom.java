/* Stand-in for CraftBukkit 1.8 (v1_8_R3), which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/** The inventory that Bukkit.createInventory hands out. */
public class CraftInventoryCustom implements Inventory {

	private final String title;
	private final ItemStack[] items;

	public CraftInventoryCustom(InventoryHolder owner, int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int slot) {
		return items[slot];
	}

	@Override
	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
