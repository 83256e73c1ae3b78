package syvivik.UtilsLIB;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class OptionItemParser {

	/**
	 * Create an ItemStack from an OptionItem description
	 * <p>
	 * Note: lore are devidet by an new line
	 * 
	 * @param des
	 * @param p
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static ItemStack createOptionItem(String des, Player p) {
		// Format is "MATERIAL,name,lore". Commas cannot appear inside name or lore, and all three
		// parts are required.
		String[] data = des.split(",");
		String mat = data[0];
		String name = parseData(data[1], p.getUniqueId().toString());
		// Lore lines are split on a real newline character.
		String[] desc = parseData(data[2], p.getUniqueId().toString()).split("\n");

		// mat must be an exact Material name, e.g. STONE.
		ItemStack item = new ItemStack(Material.getMaterial(mat));
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(desc));
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Names may only use letters, digits, '.' and '_'.
	 */
	public static final Pattern varPattern = Pattern.compile("%v\\{[a-zA-Z._0-9]+\\}");
	public static final Pattern translatePattern = Pattern.compile("%t\\{[a-zA-Z._0-9]+\\}");

	/**
	 * Parse Data from an OptionItem description<br>
	 * <p>
	 * with: {@code %v{ <value> }} you get normal variable<br>
	 * with: {@code %t{ <langKey> }} you get translated value<br>
	 * 
	 * @param input
	 * @param uuid
	 * @return
	 */
	private static String parseData(String input, String uuid) {
		String ret = input;
		// find %v{(text)}
		Matcher varMatcher = OptionItemParser.varPattern.matcher(ret);
		while (varMatcher.find()) {
			String s = varMatcher.group();
			// Strips "%v{" and "}", e.g. "%v{playerLang}" becomes "playerLang".
			s = s.substring(3, s.length() - 1);
			String var = "";
			switch (s) {
			case "aviableLangs":
				var = "[";
				for (String lang : LanguageAPI.getLoadedLanguages()) {
					var = var + lang + ",";
				}
				var = var.substring(0, var.length() - 1) + "]";
				break;
			case "playerLang":
				var = LanguageAPI.getPlayerLang(uuid);
				break;
			default:
				var = "invalid";
				break;
			}
			// replace swaps every copy. The matcher keeps scanning the string it started with, so
			// a repeated variable is resolved once.
			ret = ret.replace("%v{" + s + "}", var);
		}
		// find %t{(text)}
		Matcher tMatcher = OptionItemParser.translatePattern.matcher(ret);
		while (tMatcher.find()) {
			String s = tMatcher.group();
			s = s.substring(3, s.length() - 1);
			String text = LanguageAPI.getTextForPlayer(s, uuid);
			// A missing key shows "Invalid" instead of the broken-langfile notice.
			if (text.equals(LanguageAPI.brokenLangfile))
				text = "Invalid";
			ret = ret.replace("%t{" + s + "}", text);
		}
		return ret;
	}
}
