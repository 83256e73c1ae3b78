/* Stand-in for the Bukkit 1.8 API, which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	String getName();
}
