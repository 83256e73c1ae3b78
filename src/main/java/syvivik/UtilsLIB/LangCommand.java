/*
 * Handles the lang subcommand. With no arguments it lists the language codes named in the config.
 * With get <langCode> <key> it prints the stored text for that key. Tab completion offers the
 * subcommand words first, then the configured codes, then the keys of the chosen loaded language.
 */
package syvivik.UtilsLIB;

import syvivik.UtilsLIB.utils.commands.SubCommand;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class LangCommand extends SubCommand {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 0) {
			// display all languages
			String langs = "[";
			for (String lang : LanguageAPI.getLoadedLanguages()) {
				langs = langs + lang + ",";
			}
			// Drops the trailing comma before closing the bracket, so codes a and b give "[a,b]";
			// an empty list leaves only "]".
			langs = langs.substring(0, langs.length() - 1) + "]";
			sender.sendMessage("[LangAPI] languages: " + langs);
		} else if (args.length >= 1) {
			String sub = args[0];

			if (sub.equalsIgnoreCase("get")) {
				if (args.length < 3) {
					sender.sendMessage("/utilslib lang get <langCode> <key>");
					return true;
				} else if (LanguageAPI.languages.get(args[1]) != null) {
					sender.sendMessage("Translatet: " + LanguageAPI.languages.get(args[1]).getText(args[2]));
					return true;
				} else {
					sender.sendMessage(ChatColor.RED + "Language is null!");
					return true;
				}
			}
		}
		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		ArrayList<String> list = new ArrayList<String>();
		if (args.length <= 1) {
			list.add("");
			list.add("get");
			list.add("reload");
		} else if (args.length >= 1) {
			if (args[0].equalsIgnoreCase("get")) {
				if (args.length == 2) {
					// These codes come from the config, so some may have no loaded language to
					// list keys for.
					list.addAll(LanguageAPI.getLoadedLanguages());
				} else if (args.length == 3) {
					LanguageAPI.Language language = LanguageAPI.languages.get(args[1]);
					if (language != null)
						list.addAll(language.getAllKeys());
				} else
					return null;
			} else
				return null;
		} else
			return null;
		return list;
	}

}
