/* Stand-in for the Bukkit 1.8 API, which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

	List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
