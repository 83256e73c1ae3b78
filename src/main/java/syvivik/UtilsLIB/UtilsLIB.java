/*
 * Runs as the plugin's main class. On enable it writes the default config, stores itself in a
 * static field and logs the server version. It then runs load(), which copies the bundled language
 * files and fills the static coin, stat and option type tables from config, and builds a
 * DataManager on the same configuration. After that it may register a default stats parser, then
 * registers the options screen, a player listener and the utilslib subcommands. onCommand serves
 * the coins, stats and conf labels, reading the same stattypes list that load() parsed.
 */
package syvivik.UtilsLIB;

import syvivik.UtilsLIB.storage.DataManager;
import syvivik.UtilsLIB.utils.commands.BaseCommand;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.plugin.java.JavaPlugin;
import org.fusesource.jansi.Ansi;

public class UtilsLIB extends JavaPlugin {

	/**
	 * Set in onEnable and cleared in onDisable; getUtilsLogger reads it, so it can only be used
	 * while the plugin is enabled.
	 */
	static UtilsLIB plugin;
	private DataManager manager;
	public FileConfiguration conf;
	public Connection con;
	private PlayerListener listener;
	
	static public Logger getUtilsLogger() {
		return plugin.getLogger();
	}
	
	public void onEnable() {	
		saveDefaultConfig();
		plugin = this;
		String packageName = this.getServer().getClass().getPackage().getName();
	    // Takes the text after the last dot of the server class's package, e.g.
	    // org.bukkit.craftbukkit.v1_8_R3 gives v1_8_R3.
	    String version = packageName.substring(packageName.lastIndexOf('.') + 1);
		getLogger().info("Bukkit Version: "+Bukkit.getVersion()+"(class:"+version+")");
		getLogger().info("BLINKSLOW:"  + Ansi.ansi().a(Ansi.Attribute.BLINK_SLOW).toString());

		// Must run before conf is read below, because load() is what assigns conf.
		load();
		// The DataManager constructor picks and opens the storage backend at once, so the config
		// must already be loaded here.
		manager = new DataManager(getConfig());
		
		if (conf.getBoolean("StatsAPI.defaultBWparser")) {
			StatsAPI.registerParser(1, new StatsAPI.StatsParser() {
				
				@Override
				public String parseStats(String[] s, String pname) {
					// Reads s as wins, losses, points, kills, deaths, beds. For s = {6, 4, 120,
					// 30, 10, 2} this gives games 10, K/D 3 and W/L 1.5; the #.## format prints at
					// most two decimals, so 2/3 shows as 0.67.
					int games = Integer.parseInt(s[0]) + Integer.parseInt(s[1]);
					float kd = Float.parseFloat(s[3]) / Float.parseFloat(s[4]);
					float wl = Float.parseFloat(s[0]) / Float.parseFloat(s[1]);
					DecimalFormat d = new DecimalFormat("#.##");
					return "§6§lBedWars Statistik von " + pname
				    		+ "\n§fPunkte: §6" + s[2]
				    		+ "\n§fSpiele: §6" + games + " §f(Gewonnen: §6" + s[0] + "§f | Verloren: §6" + s[1] + "§f)"
				    		+ "\nKills: §6" + s[3] + "§f | Tode: §6" + s[4] 
				    		+ "\n§fK/D: §6" + d.format(kd) + "§f | W/L: §6" + d.format(wl)
				    		+ "\n§fAbgebauten Betten: §6" + s[5];
				}
			});
		}
		
		ScreenAPI.registerScreen(new OptionScreen());
		
		listener = new PlayerListener(this);
		
		BaseCommand base = new BaseCommand(this);
		base.registerCommand("langs", new LangCommand());
		base.registerCommand("showDebug", new ShowDebugCommand());
		// All /utilslib input goes to BaseCommand, which was given the langs and showDebug
		// subcommands above.
		getCommand("utilslib").setExecutor(base);
	}

	public void onDisable() {
		plugin = null;
		getLogger().warning("UtilsLIB is disabled!");
	}
	
	/**
	 * Dispatches on the label the sender typed, ignoring case; returning false for any other label
	 * makes Bukkit print the command's usage.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (label.equalsIgnoreCase("coins")) {
			if (!CoinAPI.isEnabled()) {
				LanguageAPI.sendTextToSender("UtilsLib.coins.disabled", sender);
				return true;
			}
			// The CraftPlayer cast is needed to read the game profile, whose id gives the uuid
			// string used as the coin key.
			if (!(sender instanceof CraftPlayer)) {
				LanguageAPI.sendTextToSender("UtilsLIB.noPlayer", sender);
				return true;
			}
			String uuid = ((CraftPlayer) sender).getProfile().getId().toString();
			for (Map.Entry<Integer, String> type : CoinAPI.getCoinTypes().entrySet())
				sender.sendMessage(type.getValue() + ": " + CoinAPI.getCoins(type.getKey(), uuid));
			return true;
		}else if (label.equalsIgnoreCase("stats")) {
			if (!StatsAPI.isEnabled()) {
				LanguageAPI.sendTextToSender("UtilsLIB.stats.disabled", sender);
				return true;
			}
			
			if (args.length == 0) {
				// Each stattypes entry has the form id=Name&Mode&Synonym, and the mode is the
				// second '&' part after the first '='; for 2=Kills&duel&d and 3=Time&race&r the
				// message lists duel,race.
				String modi = "";
				List<String> list = (List<String>) conf.getList("StatsAPI.stattypes");
				for (String s : list) {
					if (modi == "") {
						modi = s.split("=")[1].split("&")[1];
					}else {
						modi += "," + s.split("=")[1].split("&")[1];
					}
				}
				
				sender.sendMessage(ChatColor.RED + "Synax: /stats <modus|id> aviable modes: " + modi);
				
				return true;
			}
			
			String sub = args[0];
			int ID = -1;
			List<String> list = (List<String>) conf.getList("StatsAPI.stattypes");
			// Takes the first entry whose mode matches args[0] ignoring case and parses its id
			// from the text before '='; ID stays -1 when none matches.
			for (String s : list) {
				String modi = s.split("=")[1].split("&")[1];
				if (modi.equalsIgnoreCase(sub)) {
					ID = Integer.parseInt(s.split("=")[0]);
					break;
				}
			}
			
			if (ID == -1) {
				LanguageAPI.sendTextToSender("UtilsLIB.stats.noModi", sender);
				
				return true;
			}
			
			// One argument shows the sender's own stats and two show a named online player's; more
			// arguments send nothing but still return true.
			if (args.length == 1) {
				if (sender instanceof CraftPlayer) {
					CraftPlayer p = (CraftPlayer) sender;
					String sta = StatsAPI.parseStats(ID, p.getProfile().getId().toString(), p.getProfile().getName());
					p.sendMessage(sta);
				}else {
					LanguageAPI.sendTextToSender("UtilsLIB.noPlayer", sender);
				}
			}else if (args.length == 2) {
				CraftPlayer p = (CraftPlayer) Bukkit.getPlayer(args[1]);
				if (p == null) {
					// The named player is not online: answered like a player with no stats.
					String lang = sender instanceof CraftPlayer ? LanguageAPI.getPlayerLang(((CraftPlayer) sender).getProfile().getId().toString()) : "en_US";
					sender.sendMessage(ChatColor.RED + LanguageAPI.getText("UtilsLIB.stats.noData", lang) + args[1]);
					return true;
				}
				String sta = StatsAPI.parseStats(ID, p.getProfile().getId().toString(), p.getProfile().getName());
				sender.sendMessage(sta);
			}
			
			return true;
		}else if (label.equalsIgnoreCase("conf")) {
			if (sender instanceof CraftPlayer) {
				CraftPlayer p = (CraftPlayer)sender;
				ScreenAPI.displayScreen("Options", p);
			}
			
			return true;
		}
		return false;
	}
	
	/**
	 * Copies a bundled resource into the lang folder of the data folder once; an existing file is
	 * left alone, so edited language files survive restarts. The loop copies 1024-byte chunks
	 * until read returns -1 at end of stream.
	 */
	private void extractLangFile(String file) throws IOException {
		File f = new File(this.getDataFolder()+"/lang/"+file);
		if (f.exists())
			return;
		f.getParentFile().mkdirs();
		InputStream is = this.getResource(file);
		FileOutputStream fos = new FileOutputStream(f);
		byte[] buff = new byte[1024];
		int r;
		while ((r=is.read(buff)) > 0) {
			fos.write(buff, 0, r);
		}
		fos.flush();
		fos.close();
		is.close();
	}

	/**
	 * The language files are extracted before loadAllLanguages runs. Each type entry is parsed as
	 * id=value, so 1=Coins puts 1 -> Coins; only the text between the first and second '=' is
	 * kept.
	 */
	private void load() {
		try {
			extractLangFile("de_DE.lang");
			extractLangFile("en_US.lang");
		}catch (IOException e) {
			e.printStackTrace();
		}
		conf = getConfig();
		LanguageAPI.loadAllLanguages();
		List<String> coinTypes = (List<String>) conf.getList("CoinAPI.cointypes");
    	for (String s:coinTypes) {
    		String[] d = s.split("=");
    		CoinAPI.coinTypes.put(Integer.parseInt(d[0]), d[1]);
    	}
    	
    	List<String> statTypes = (List<String>) conf.getList("StatsAPI.stattypes");
    	for (String s:statTypes) {
    		String[] d = s.split("=");
    		StatsAPI.statTypes.put(Integer.parseInt(d[0]), d[1]);
    	}
    	
    	// getKeys(false) gives only the direct children; each key must be an integer and maps to
    	// its desc and type strings.
    	for (String key:conf.getConfigurationSection("OptionAPI.types").getKeys(false)) {
    		String path = "OptionAPI.types."+ key+".";
    		OptionAPI.types.put(Integer.parseInt(key), new String[] {conf.getString(path+"desc"),conf.getString(path+"type") });
    	}
    	
    	LanguageAPI.optionID = conf.getInt("LanguageAPI.optionID",0);
    	LanguageAPI.optionLength = conf.getInt("LanguageAPI.optionLength",4);
	}

	public DataManager getManager() {
		return manager;
	}
	
	
}
