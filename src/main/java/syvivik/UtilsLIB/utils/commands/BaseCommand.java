/*
 * Routes one plugin command to subcommands chosen by the first argument, compared without regard
 * to case. Subcommands must be added with registerCommand before the command runs. Execution and
 * tab completion both look up the first argument and pass only the remaining arguments to the
 * chosen SubCommand. When nothing matches, tab completion offers every registered name and
 * execution prints the plugin version.
 */
package syvivik.UtilsLIB.utils.commands;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Java15Compat;

public class BaseCommand implements CommandExecutor, TabCompleter {

	private String label, version;

	public BaseCommand(JavaPlugin plugin) {
		this.label = plugin.getDescription().getName();
		this.version = plugin.getDescription().getVersion();
	}

	/**
	 * Keys are stored in lower case, so "Help" and "help" are the same entry.
	 */
	private HashMap<String, SubCommand> commandMap = new HashMap<>();

	/**
	 * The first handler registered for a name is kept, and later ones with the same name are
	 * ignored.
	 */
	public void registerCommand(String name, SubCommand commandExecutor) {
		if (!commandMap.containsKey(name.toLowerCase()))
			commandMap.put(name.toLowerCase(), commandExecutor);
	}

	private boolean hasCommand(String name) {
		return commandMap.containsKey(name.toLowerCase());
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label,
			String[] args) {
		if (args.length >= 1) {
			if (hasCommand(args[0])) {
				SubCommand subCmd = commandMap.get(args[0].toLowerCase());
				return subCmd.onTabComplete(sender, command, label, popArray(args));
			}
		}
		// No arguments or an unknown first word: every registered name is offered, not filtered by
		// what was typed.
		List<String> l = new LinkedList<>();
		l.addAll(commandMap.keySet());
		return l;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length >= 1) {
			if (hasCommand(args[0])) {
				SubCommand subCmd = commandMap.get(args[0].toLowerCase());
				subCmd.onCommand(sender, cmd, label, popArray(args));
				return true;
			}
		}
		sender.sendMessage("Plugin version " + version + " by exampledev");
		// Returning false makes Bukkit also show the command's usage text.
		return false;
	}

	// Returns the given array without its first element.
	public static final <T> T[] popArray(T[] args) {
		// For example ["give","x"] becomes ["x"], while ["give"] becomes an empty array of the
		// same component type.
		return args.length >= 2 ? Java15Compat.Arrays_copyOfRange(args, 1, args.length)
				: (T[]) Array.newInstance(args.getClass().getComponentType(), 0);
	}

}
