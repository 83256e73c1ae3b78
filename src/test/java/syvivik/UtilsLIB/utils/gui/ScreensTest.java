/*
 * Exercises the screen GUI: DefScreen slots with click actions, PagedScreen paging a list over a
 * 54-slot inventory, and the GuiUtils item builders. Screens are registered with ScreenAPI, shown
 * with displayScreen, and clicked through the console's click line, whose output lists each filled
 * slot as number, material and name.
 */
package syvivik.UtilsLIB.utils.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.Test;

import syvivik.UtilsLIB.ScreenAPI;
import syvivik.UtilsLIB.ServerFixture;

public class ScreensTest extends ServerFixture {

	/**
	 * Public with a no-argument constructor, because addActionOpenScreen receives only the class;
	 * a click still opens 'Second' although this screen is never registered.
	 */
	public static class Second extends DefScreen {
		public Second() {
			super("Second", 9);
		}
	}

	/** Twelve numbered items, nine a page; a click on the first item asks to close. */
	static class Numbers extends PagedScreen {
		Numbers() {
			// 54 slots, 12 items and 9 per page: items fill slots 0 to 8, the bottom row 45 to 53
			// holds the navigation, and 12 items need two pages.
			super("Numbers", 54, 12, 9);
		}

		@Override
		public ItemStack onCreateListItem(String playerName, int slot) {
			// sites holds each player's page, counted from 0, so slot 2 on page 1 shows item 1 * 9
			// + 2 = 11.
			return GuiUtils.createItem(Material.PAPER, "Item " + (sites.get(playerName) * 9 + slot));
		}

		@Override
		public boolean onClickListItem(CraftPlayer player, int slot) {
			player.sendMessage("clicked " + slot);
			// Returning true asks the screen to close, which a click on slot 0 shows as 'closes
			// the inventory'.
			return slot == 0;
		}
	}

	@Test
	public void defScreenPlacesItemsAndRunsItsActions() throws Exception {
		run("join Steve");
		DefScreen menu = new DefScreen("Menu", 9);
		// Only filled slots are printed, in slot order: the added book appears at 1 and the placed
		// paper at 4.
		menu.setInv(4, GuiUtils.createItem(Material.PAPER, "Coins"));
		menu.addInv(GuiUtils.createItem(Material.BOOK, "Next"));
		// Actions are bound to slots and not to items. Slot 0 runs the coins command as the
		// player, slot 1 opens Second, slot 2 closes the screen, and slot 3 has no action and
		// prints the invalid-action error.
		menu.addActionCmd(0, "coins");
		menu.addActionOpenScreen(1, Second.class);
		menu.addActionCloseScreen(2);
		ScreenAPI.registerScreen(menu);
		ScreenAPI.displayScreen("Menu", player("Steve"));
		assertEquals("[Steve] opens 'Menu'\n[Steve]   1: BOOK 'Next'\n[Steve]   4: PAPER 'Coins'\n", printed());
		assertEquals("[Steve] Coins: 0\n[Steve] Gems: 0\n[Steve] closes the inventory\n", run("click Steve 0"));
		// The menu is shown again before each click because the previous action closed it or
		// replaced it.
		ScreenAPI.displayScreen("Menu", player("Steve"));
		assertEquals("[Steve] opens 'Second'\n", run("click Steve 1"));
		ScreenAPI.displayScreen("Menu", player("Steve"));
		assertEquals("[Steve] closes the inventory\n", run("click Steve 2"));
		ScreenAPI.displayScreen("Menu", player("Steve"));
		assertEquals("[Steve] §c[ScreenAPI] Invalid Action!\n", run("click Steve 3"));
	}

	@Test
	public void pagedScreenShowsOnePageAndTurnsPages() throws Exception {
		run("join Steve");
		ScreenAPI.registerScreen(new Numbers());
		ScreenAPI.displayScreen("Numbers", player("Steve"));
		String first = printed();
		assertTrue(first, first.contains("[Steve]   0: PAPER 'Item 0'\n") && first.contains("[Steve]   8: PAPER 'Item 8'\n"));
		// Slots 9 to 44 stay empty.
		assertFalse(first, first.contains("   9: ") || first.contains("   44: "));
		// Glass fills 45, 46, 48, 52 and 53, Back is at 47, the page counter at 49 and Forward at
		// 51; slot 50 is not checked.
		assertTrue(first, first.contains("[Steve]   45: STAINED_GLASS_PANE ''\n[Steve]   46: STAINED_GLASS_PANE ''\n"
				+ "[Steve]   47: ARROW 'Back'\n[Steve]   48: STAINED_GLASS_PANE ''\n[Steve]   49: PAPER 'SITE 1/2'\n"));
		assertTrue(first, first.contains("[Steve]   51: ARROW 'Forward'\n[Steve]   52: STAINED_GLASS_PANE ''\n"
				+ "[Steve]   53: STAINED_GLASS_PANE ''\n"));

		// Forward shows items 9 to 11 in slots 0 to 2. Forward on the last page stays there, and
		// Back returns to page 1.
		String second = run("click Steve 51");
		assertTrue(second, second.contains("[Steve]   0: PAPER 'Item 9'\n") && second.contains("[Steve]   2: PAPER 'Item 11'\n"));
		assertFalse(second, second.contains("   3: "));
		assertTrue(second, second.contains("'SITE 2/2'"));
		assertTrue(run("click Steve 51").contains("[Steve]   49: PAPER 'SITE 2/2'\n"));
		assertTrue(run("click Steve 47").contains("[Steve]   0: PAPER 'Item 0'\n"));
		// A list-item click that returns false prints only the click and leaves the screen open.
		assertEquals("[Steve] clicked 5\n", run("click Steve 5"));
		assertEquals("[Steve] clicked 0\n[Steve] closes the inventory\n", run("click Steve 0"));
	}

	@Test
	public void guiUtilsBuildItemsAndUtilsCustomInventoryKeepsItsScreen() {
		// createWoolItem's number becomes the durability (14) and its last argument the amount
		// (3).
		ItemStack wool = GuiUtils.createWoolItem(Material.WOOL, 14, "Red", 3);
		assertEquals(3, wool.getAmount());
		assertEquals(14, wool.getDurability());
		assertEquals("Red", wool.getItemMeta().getDisplayName());
		ItemStack cap = GuiUtils.createLetherItem(Material.LEATHER_HELMET, "Cap", Color.fromRGB(255, 0, 0));
		assertEquals("Cap", cap.getItemMeta().getDisplayName());
		assertEquals(Color.fromRGB(255, 0, 0), ((LeatherArmorMeta) cap.getItemMeta()).getColor());
		// UtilsCustomInventory keeps the screen ID passed in, its title and its items.
		UtilsCustomInventory inv = new UtilsCustomInventory(null, 9, "Custom", 7);
		inv.setItem(8, wool);
		assertEquals(7, inv.screenID);
		assertEquals("Custom", inv.getTitle());
		assertEquals(wool, inv.getItem(8));
	}
}
