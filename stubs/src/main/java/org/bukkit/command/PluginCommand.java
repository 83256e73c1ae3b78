/* Stand-in for the Bukkit 1.8 API, which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

/** A command of plugin.yml. Its executor starts as the owning plug-in. */
public class PluginCommand extends Command {

	private final String name;
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, Plugin owner) {
		this.name = name;
		this.usage = usage;
		this.executor = (CommandExecutor) owner;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false, the sender is shown the usage. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success && usage != null)
			for (String line : usage.replace("<command>", label).split("\n"))
				sender.sendMessage(line);
		return success;
	}

	/** Completions from the executor when it is also a TabCompleter, else null. */
	public List<String> tabComplete(CommandSender sender, String label, String[] args) {
		if (executor instanceof TabCompleter)
			return ((TabCompleter) executor).onTabComplete(sender, this, label, args);
		return null;
	}
}
