/* Stand-in for the Bukkit 1.8 API, which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
