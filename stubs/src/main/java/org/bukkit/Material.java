/* Stand-in for the Bukkit 1.8 API, which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit;

public enum Material {
	ARROW, BOOK, PAPER, STAINED_GLASS_PANE, WOOL, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS;

	/** The material of that exact name, or null. */
	public static Material getMaterial(String name) {
		for (Material m : values())
			if (m.name().equals(name))
				return m;
		return null;
	}
}
