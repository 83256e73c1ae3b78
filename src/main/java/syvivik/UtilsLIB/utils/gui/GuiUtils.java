/*
 * Static helpers that build named ItemStacks. Each helper fetches the meta, edits it and sets it
 * back, because changes to the fetched meta only apply once they are written back to the stack.
 */
package syvivik.UtilsLIB.utils.gui;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class GuiUtils {

	public static ItemStack createItem(Material mat, String name) {
		ItemStack stack = new ItemStack(mat);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		stack.setItemMeta(meta);
		return stack;
	}
	
	@SuppressWarnings("deprecation")
	public static ItemStack createWoolItem(Material mat, int data, String displayedName, int anz) {	
		// The data value is passed as the stack's short damage value to choose the variant, and
		// anz is the stack size.
		ItemStack input = new ItemStack(mat, anz, (short)data);
		ItemMeta meta = input.getItemMeta();
		meta.setDisplayName(displayedName);
		input.setItemMeta(meta);
		return input;
	}
	
	public static ItemStack createLetherItem(Material mat, String name, Color col) {
		ItemStack stack = new ItemStack(mat);
		// Throws ClassCastException if mat's meta is not leather armour meta.
		LeatherArmorMeta meta = (LeatherArmorMeta) stack.getItemMeta();
		meta.setDisplayName(name);
		meta.setColor(col);
		stack.setItemMeta(meta);
		return stack;
	}
	
}
