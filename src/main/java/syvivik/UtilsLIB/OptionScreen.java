/*
 * A 27-slot screen titled Options that shows one item in slot 0, built from the first description
 * of option type 0, and toggles a player option when that slot is clicked.
 */
package syvivik.UtilsLIB;

import syvivik.UtilsLIB.utils.gui.Screen;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class OptionScreen extends Screen {

	public OptionScreen() {
		super("Options", 9 * 3);
	}

	@Override
	public void onDisplay(CraftPlayer p) {
		Inventory inv = Bukkit.createInventory(null, this.slots, this.title);
		inv.setItem(0, OptionItemParser.createOptionItem(OptionAPI.types.get(0)[0], p));
		p.openInventory(inv);
	}

	@Override
	public void onInteract(InventoryClickEvent e) {
		e.setCancelled(true);
		if (e.getRawSlot() == 0) {
			String uuid = e.getWhoClicked().getUniqueId().toString();
			int op = OptionAPI.getRangedOption(0, 4, uuid);
			UtilsLIB.getUtilsLogger().info("actual op: " + op);
			// Reads bits 0 to 3 as one value: 0 becomes 1 and any other value, such as 3, becomes
			// 0. The screen is then reopened by its title.
			if (op == 0)
				OptionAPI.setRangedOption(0, 4, uuid, 1);
			else
				OptionAPI.setRangedOption(0, 4, uuid, 0);
			ScreenAPI.displayScreen(this.title, (CraftPlayer) e.getWhoClicked());
		}
	}

}
