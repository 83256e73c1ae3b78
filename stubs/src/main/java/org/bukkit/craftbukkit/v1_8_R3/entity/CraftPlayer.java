/* Stand-in for CraftBukkit 1.8 (v1_8_R3), which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.WeatherType;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

import com.mojang.authlib.GameProfile;

/** An online player with an offline-mode UUID. What they are sent, open and do is printed as "[NAME] ...". */
public class CraftPlayer implements Player {

	private final CraftServer server;
	private final GameProfile profile;
	private Location location;
	private Inventory openInventory;

	public CraftPlayer(CraftServer server, String name) {
		this.server = server;
		this.profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
		this.location = new Location(server.getWorld("world"), 0, 64, 0);
	}

	public GameProfile getProfile() {
		return profile;
	}

	@Override
	public String getName() {
		return profile.getName();
	}

	@Override
	public String getDisplayName() {
		return profile.getName();
	}

	@Override
	public UUID getUniqueId() {
		return profile.getId();
	}

	@Override
	public void sendMessage(String message) {
		for (String line : message.split("\n"))
			server.print("[" + getName() + "] " + line);
	}

	@Override
	public void openInventory(Inventory inventory) {
		// Unlike Bukkit, this stub fires no InventoryOpenEvent before the inventory is shown, and
		// closeInventory below fires no InventoryCloseEvent.
		openInventory = inventory;
		server.print("[" + getName() + "] opens '" + inventory.getTitle() + "'");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item == null)
				continue;
			ItemMeta meta = item.getItemMeta();
			server.print("[" + getName() + "]   " + slot + ": " + item.getType() + " '" + meta.getDisplayName() + "'"
					+ (meta.getLore() == null ? "" : " " + meta.getLore()));
		}
	}

	@Override
	public void closeInventory() {
		if (openInventory == null)
			return;
		openInventory = null;
		server.print("[" + getName() + "] closes the inventory");
	}

	/** Clicks a raw slot of the open inventory. */
	public void click(int rawSlot) {
		if (openInventory == null)
			throw new IllegalStateException(getName() + " has no inventory open");
		server.getPluginManager().callEvent(new InventoryClickEvent(openInventory, this, rawSlot));
	}

	@Override
	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(),
				location.getPitch());
	}

	@Override
	public boolean teleport(Location to) {
		// This stub fires no PlayerTeleportEvent and the move always succeeds; in Bukkit a plug-in
		// can cancel that event, which makes teleport return false.
		location = to;
		server.print("[" + getName() + "] teleported to " + (to.getWorld() == null ? null : to.getWorld().getName())
				+ " " + to.getX() + "," + to.getY() + "," + to.getZ());
		return true;
	}

	/** The stand-in shows no weather. */
	@Override
	public void setPlayerWeather(WeatherType type) {
	}

	/** Prints the message's strings, as written by writeUTF. */
	@Override
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		List<String> strings = new ArrayList<String>();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			while (in.available() > 0)
				strings.add(in.readUTF());
		} catch (IOException e) {
			strings.add("(the rest is not readable as strings)");
		}
		server.print("[" + getName() + "] plugin message on " + channel + ": " + strings);
	}
}
