/*
 * Shows maxItems list entries split into pages of itemsPerSite in an inventory, keeping each
 * player's zero-based page in sites, keyed by profile name. onDisplay sets the page to 0 the first
 * time, fills the list slots through onUpdate, which asks the subclass for each item, and then
 * draws a bottom row with Back, a page label and Forward. onInteract cancels every click, then
 * either moves the page and redraws or hands a list click to the subclass. onDestroy drops the
 * player's page.
 */
package syvivik.UtilsLIB.utils.gui;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class PagedScreen extends Screen {
	public HashMap<String, Integer> sites = new HashMap<String, Integer>();
	private int maxSites = 1;
	private int maxItems = 0;
	private int itemsPerSite = 0;
	
	public PagedScreen(String title, int slots, int maxItems, int itemsPerSite) {
		super(title, slots);
		this.maxItems = maxItems;
		this.itemsPerSite = itemsPerSite;
		// Rounds up, so maxItems 45 with itemsPerSite 20 gives (45+19)/20 = 3 pages, and maxItems
		// 0 still gives 1 page.
		this.maxSites = Math.max(1, (maxItems + itemsPerSite - 1) / itemsPerSite);
	}
	
	@Override
	public void onDisplay(CraftPlayer p, Object... objects) {
		Inventory inv = Bukkit.createInventory(null, slots, title);
		// Must run before onUpdate, which unboxes this entry.
		sites.putIfAbsent(p.getProfile().getName(), 0);
		
		onUpdate(p, inv, objects);
		
		int mSlot = slots-1;
		
		// With 54 slots, mSlot is 53. Slots 45 to 53 get panes, Back sits at 47, the page label at
		// 49 and Forward at 51.
		for(int i = mSlot - 8; i <= mSlot; i++) {
			inv.setItem(i, GuiUtils.createWoolItem(Material.STAINED_GLASS_PANE, 15, "", 1));
		}
		
		inv.setItem(mSlot-6, GuiUtils.createItem(Material.ARROW, "Back"));
		inv.setItem(mSlot-4, GuiUtils.createItem(Material.PAPER, "SITE "+(sites.get(p.getProfile().getName())+1)+"/"+maxSites));
		inv.setItem(mSlot-2, GuiUtils.createItem(Material.ARROW, "Forward"));
		p.openInventory(inv);
	}
	
	@Override
	public void onInteract(InventoryClickEvent e) {
		e.setCancelled(true);

		CraftPlayer p = (CraftPlayer)e.getWhoClicked();
		int slot = e.getRawSlot();
		int mSlot = slots-1;
		
		if(slot == mSlot-6) {
			int site = sites.remove(p.getProfile().getName());
			site--;
			
			// Clamped at 0, so Back on the first page just redraws it.
			if(site < 0) site = 0;
			
			sites.put(p.getProfile().getName(), site);
			onDisplay(p);
			return;
		} else if(slot == mSlot-2) {
			int site = sites.remove(p.getProfile().getName());
			site++;
			
			// The page never goes past the last one.
			if(site >= maxSites) site = maxSites - 1;
			
			sites.put(p.getProfile().getName(), site);
			onDisplay(p);
			return;
		} else if(slot >= mSlot - 8) return;
		if(slot >= itemsPerSite) return;
		
		boolean closeRequest = onClickListItem(p, slot);
		
		if(closeRequest) p.closeInventory();
	}
	
	@Override
	public void onUpdate(CraftPlayer p, Inventory inv, Object... objects) {
		int site = sites.get(p.getProfile().getName());
		
		int j = 0;
		
		// For page 2 with 20 per page and maxItems 45, i runs from 40 to 44 and fills slots 0 to
		// 4.
		for(int i=(site * itemsPerSite); i < maxItems; i++) {
			if(j == itemsPerSite) break;
			j++;
			
			// The subclass gets the slot within the page, not the item index, so it must add the
			// page offset itself.
			inv.setItem(i % itemsPerSite, onCreateListItem(p.getProfile().getName(), i % itemsPerSite));
		}
	}
	
	public abstract ItemStack onCreateListItem(String playerName, int slot);
	
	public abstract boolean onClickListItem(CraftPlayer player, int slot);
	
	@Override
	public void onDestroy(CraftPlayer p) {
		if(sites.containsKey(p.getProfile().getName())) sites.remove(p.getProfile().getName());
	}
	
}
