/*
 * A fixed inventory screen that maps clicked slot ids to one of three actions: run a command, open
 * another screen, or close. Items are placed with setInv or addInv and actions with the addAction
 * methods. onDisplay then builds a fresh inventory from the item map each time, so changes show
 * the next time the screen opens. Every click is cancelled in onInteract, then resolved against
 * the action map.
 */
package syvivik.UtilsLIB.utils.gui;

import syvivik.UtilsLIB.UtilsLIB;

import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Java15Compat;

public class DefScreen extends Screen {

	public static enum ScreenAction {
		RUNCMD, OPENSCREEN, CLOSESCREEN;
	}
	
	public static class ActionData {
		
		public final ScreenAction action;
		public final Object[] args;
		
		public ActionData(ScreenAction action, Object[] args) {
			this.action = action;
			if (action == ScreenAction.OPENSCREEN)
				Java15Compat.Arrays_copyOfRange(args, 0, 1);
			else if (action == ScreenAction.CLOSESCREEN)
				args = null;
			this.args = args;
		}
	}
	
	/**
	 * Keyed by raw slot id, and the first action added for an id is kept.
	 */
	private HashMap<Integer, ActionData> actions = new HashMap<Integer, ActionData>();
	private HashMap<Integer, ItemStack> inv = new HashMap<Integer, ItemStack>();
	
	public DefScreen(String title, int slots) {
		super(title, slots);
	}
	
	/**
	 * On click the class is created through its no-argument constructor and cast to Screen.
	 */
	public void addActionOpenScreen(int id, Class screen) {
		addAction(id, ScreenAction.OPENSCREEN, screen);
	}
	
	public void addActionCloseScreen(int id) {
		addAction(id, ScreenAction.CLOSESCREEN);
	}
	
	public void addActionCmd(int id, String...args) {
		addAction(id, ScreenAction.RUNCMD, (Object[])args);
	}
	
	protected void addAction(int id, ScreenAction action, Object...args) {
		ActionData adata = new ActionData(action, args);
		if (!actions.containsKey(id))
			actions.put(id, adata);
	}

	@Override
	public void onInteract(InventoryClickEvent e) {
		int id = e.getRawSlot();
		// Cancelling before the lookup stops items being taken even from slots without an action.
		e.setCancelled(true);
		CraftPlayer p = (CraftPlayer) e.getWhoClicked();
		if (actions.containsKey(id)) {
			ActionData adata = actions.get(id);
			switch (adata.action) {
			case RUNCMD:
				String cmd = "";
				for (Object arg : adata.args) {
					cmd += " " + (String)arg;
				}
				// Removes the leading space added before the first word.
				cmd = cmd.trim();
				UtilsLIB.getUtilsLogger().info("parse args for runcmd action: " + cmd);
				Bukkit.getServer().dispatchCommand(p, cmd);
				p.closeInventory();
				break;
			case OPENSCREEN:
				Class clazz = (Class)adata.args[0];
				try {
					Screen s = (Screen)clazz.newInstance();
					s.onDisplay(p);
				} catch (InstantiationException ex) {
					ex.printStackTrace();
				} catch (IllegalAccessException ex) {
					ex.printStackTrace();
				}
				break;
			case CLOSESCREEN:
				p.closeInventory();
				break;
			default:
				break;
			}
		}
		else p.sendMessage(ChatColor.RED + "[ScreenAPI] Invalid Action!");
	}

	@Override
	public void onDisplay(CraftPlayer p) {
		// Slot counts for chest inventories must be a multiple of 9.
		Inventory i = Bukkit.createInventory(null, slots, title);
		for (int slot : inv.keySet()) {
			ItemStack stack = inv.get(slot);
			i.setItem(slot, stack);
		}
		p.openInventory(i);
	}

	// Expects alternating slot ids and item stacks.
	public void setInv(Object...objects) {
		// Pairs are read two at a time, so setInv(0, a, 8, b) puts a in slot 0 and b in slot 8. An
		// odd trailing element throws, and a repeated slot replaces the earlier item.
		for (int i = 0; i < objects.length; i+=2) {
			int id = (Integer)objects[i];
			ItemStack stack = (ItemStack)objects[i + 1];
			inv.put(id, stack);
		}
	}
	
	public void addInv(ItemStack...itemStacks) {
		for (ItemStack stack : itemStacks) {
			// The slot is the current entry count, or the next free slot after it, so after
			// setInv(5, x) the next stack lands in slot 1, and after setInv(1, x) in slot 2.
			int s = inv.size();
			while (inv.containsKey(s)) s++;
			inv.put(s++, stack);
		}
	}
	
}
