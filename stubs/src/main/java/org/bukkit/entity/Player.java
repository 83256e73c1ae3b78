/* Stand-in for the Bukkit 1.8 API, which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.WeatherType;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity {

	String getDisplayName();

	Location getLocation();

	boolean teleport(Location location);

	void setPlayerWeather(WeatherType type);

	void sendPluginMessage(Plugin source, String channel, byte[] message);
}
