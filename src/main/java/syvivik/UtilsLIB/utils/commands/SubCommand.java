/*
 * Common base type for the handlers that BaseCommand forwards to.
 */
package syvivik.UtilsLIB.utils.commands;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;

public abstract class SubCommand implements CommandExecutor, TabCompleter {
}
