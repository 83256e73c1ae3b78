/*
 * Subcommand that takes exactly one argument, true or false in any letter case, from a player
 * sender and answers with a confirmation. Any other input gets the usage text and a false result.
 */
package syvivik.UtilsLIB;

import syvivik.UtilsLIB.utils.commands.SubCommand;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class ShowDebugCommand extends SubCommand {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Only CraftPlayer senders get past this check, so console and command-block senders get
		// the refusal and fall through to false.
		if (!(sender instanceof CraftPlayer))
			sender.sendMessage("You are not a player. You cannot use this command!");
		else {
			if (args.length != 1) {
				sender.sendMessage("usage: /utilslib showDebug <true|false>");
				return false;
			}
			switch (args[0].toLowerCase()) {
			case "true":
				sender.sendMessage("Now showing debug Messages!");
				return true;
			case "false":
				sender.sendMessage("Now showing no debug messages!");
				return true;
			default:
				sender.sendMessage("usage: /utilslib showDebug <true|false>");
				return false;
			}
				
		}
		return false;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd,
			String label, String[] args) {
		return null;
	}

}
