package syvivik.UtilsLIB;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

@SuppressWarnings("deprecation")
public class LanguageAPI {

	/**
	 * Holds the given key-to-text map as is; it is not copied.
	 */
	public static final class Language {

		public Language(HashMap<String, String> text) {
			this.text = text;
		}

		private final HashMap<String, String> text;

		/**
		 * Get tanslated message
		 * 
		 * @param key
		 * @return Translated message
		 */
		public String getText(String key) {
			return this.text.get(key);
		}

		/**
		 * Get list of all message keys
		 * 
		 * @return List of all keys
		 */
		public List<String> getAllKeys() {
			return new ArrayList<String>(this.text.keySet());
		}

	}

	/**
	 * Bit offset and width inside the player's options int where the language index is stored.
	 * getPlayerLang reads them.
	 */
	static int optionID = 0;

	static int optionLength = 0;

	static final HashMap<String, Language> languages = new HashMap<String, LanguageAPI.Language>();

	/**
	 * Get all languages that are in the config.yml
	 * 
	 * @return List of all languages!
	 */
	public static List<String> getLoadedLanguages() {
		// The order matters: the number stored in the options bits is a position in this list.
		return UtilsLIB.plugin.conf.getStringList("LanguageAPI.langs");
	}

	/**
	 * Load all lang files and add it to {@link #languages}
	 * <br>load language files from the {@code lang} directory in the plugin data folder
	 */
	public static void loadAllLanguages() {
		// Nothing loads unless OptionAPI is enabled as well.
		if (!isEnabled())
			return;
		List<String> langs = UtilsLIB.plugin.conf.getStringList("LanguageAPI.langs");
		for (String s : langs) {
			// For example, en_US is read from <data folder>/lang/en_US.lang.
			File f = new File(UtilsLIB.plugin.getDataFolder() + "/lang/" + s + ".lang");
			try {
				loadLangFile(s, f);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Load Language file to an {@link Language} and put it to {@link #languages}
	 * 
	 * @param s - the name of the lang file
	 * @param f - the lang file
	 * @throws IOException
	 */
	private static void loadLangFile(String s, File f) throws IOException {
		UtilsLIB.getUtilsLogger().info("Try to load langfile: " + s);
		HashMap<String, String> text = new HashMap<String, String>();
		FileReader fr = new FileReader(f);
		BufferedReader br = new BufferedReader(fr);
		String line = "";
		try {
			// One key=value pair per line. Blank lines and lines starting with // are skipped.
			while ((line = br.readLine()) != null) {
				line = line.trim();

				if (line.equals("")) {
					continue;
				} else if (line.startsWith("//")) {
					continue;
				}
				// Only the text between the first and second '=' is kept, e.g. "a=b=c" stores a -> b,
				// and "a=" stores an empty text. Every other line needs an '='.
				String[] d = line.split("=", -1);
				text.put(d[0], d[1]);
			}
		} finally {
			br.close();
		}
		Language lang = new Language(text);
		// Loading the same code again replaces the earlier Language.
		languages.put(s, lang);
	}

	/**
	 * Send a message to the Player
	 * <br>automatic select the user language
	 * 
	 * @param key
	 * @param p
	 */
	public static void sendTextToPlayer(String key, CraftPlayer p) {
		p.sendMessage(getTextForPlayer(key, p.getProfile().getId().toString()));
	}

	public static final String brokenLangfile = "Your Languagefile is broken! Please notify an Administrator!";

	/**
	 * Get translated text
	 * 
	 * @param key
	 * @param lang
	 * @return
	 */
	public static String getText(String key, String lang) {
		// The language must be loaded. A missing key gives brokenLangfile. Found text has '&'
		// codes turned into colours, e.g. "&cHi" becomes red "Hi".
		String text = languages.get(lang).text.get(key);
		if (text == null) {
			text = brokenLangfile;
		} else
			text = ChatColor.translateAlternateColorCodes('&', text);
		return text;

	}

	/**
	 * Send a message to the Sender
	 * <p>
	 * if player, send text with {@link #sendTextToPlayer(String, CraftPlayer)}<br>
	 * if something else default lang will be used
	 * 
	 * @param key
	 * @param sender
	 */
	public static void sendTextToSender(String key, CommandSender sender) {
		// Senders that are not players always get en_US, so en_US must be loaded.
		if (sender instanceof CraftPlayer)
			sendTextToPlayer(key, (CraftPlayer) sender);
		else
			sender.sendMessage(LanguageAPI.getText(key, "en_US"));
	}

	/**
	 * Get the translated text of a player
	 * 
	 * @param key
	 * @param uuid from player
	 * @return translated message
	 */
	public static String getTextForPlayer(String key, String uuid) {
		String lang = getPlayerLang(uuid);
		String text = getText(key, lang);
		UtilsLIB.getUtilsLogger().info("[LangAPI] text: " + ChatColor.stripColor(text));
		return text;
	}

	/**
	 * Get player language
	 * 
	 * @param uuid from user who language should checked
	 * @return player laguage
	 */
	public static String getPlayerLang(String uuid) {
		int lang = OptionAPI.getRangedOption(optionID, optionLength, uuid);
		List<String> langs = UtilsLIB.plugin.conf.getStringList("LanguageAPI.langs");
		// The stored index must be below the number of configured languages.
		return langs.get(lang);
	}

	/**
	 * Check if this API enabled in the config.yml<br>
	 * note this API need option API to store the player language
	 * 
	 * @return
	 */
	public static boolean isEnabled() {
		// Needs OptionAPI because the player's language choice lives in the options bits.
		if (UtilsLIB.plugin.conf.getBoolean("LanguageAPI.enable") && OptionAPI.isEnabled() == true)
			return true;
		return false;
	}
}
