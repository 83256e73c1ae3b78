package syvivik.UtilsLIB;

import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

public class StatsAPI {

	public static abstract class StatsParser {

		public abstract String parseStats(String[] s, String pname);

	}

	/**
	 * Holds one parser per stat id.
	 */
	static HashMap<Integer, StatsParser> parser = new HashMap<Integer, StatsParser>();

	/**
	 * Parse the stats to readbale stats
	 * 
	 * @param id
	 * @param uuid
	 * @param pname
	 * @return
	 */
	public static String parseStats(int id, String uuid, String pname) {
		String[] stats = getStats(id, uuid);
		if (stats == null)
			return ChatColor.RED + LanguageAPI.getTextForPlayer("UtilsLIB.stats.noData", uuid) + uuid;
		// A parser must be registered for this id.
		return parser.get(id).parseStats(stats, pname);
	}

	/**
	 * Register a StatsParser
	 * 
	 * @param p - statsparser
	 */
	public static void registerParser(int id, StatsParser p) {
		// The first parser for an id is kept; later ones are only logged.
		if (parser.containsKey(id)) {
			UtilsLIB.plugin.getLogger().info("Statsparser mit der id '" + id + "' wurde schon registriert!");
			return;
		}
		parser.put(id, p);
	}

	static final HashMap<Integer, String> statTypes = new HashMap<Integer, String>();

	/**
	 * Get a copy of the {@link #statTypes} HashMap
	 * 
	 * @return
	 */
	public static HashMap<Integer, String> getStatTypes() {
		@SuppressWarnings("unchecked")
		HashMap<Integer, String> copy = (HashMap<Integer, String>) statTypes.clone();
		return copy;
	}

	/**
	 * Check if this API enabled in the {@code config.yml}
	 * 
	 * @return
	 */
	public static boolean isEnabled() {
		return UtilsLIB.plugin.conf.getBoolean("StatsAPI.enable");
	}

	/**
	 * Get specific stats from a player
	 * <p>
	 * the String[] is the stats seperatet! String[] = String.split("/");
	 * 
	 * @param id        of the stat
	 * @param uuid      of the player
	 * @return
	 */
	public static String[] getStats(int id, String uuid) {
		if (!isEnabled())
			return null;
		if (!UtilsLIB.plugin.getManager().playerExist(uuid))
			return null;
		// Returns null when the API is off, the player is unknown, or the entry is missing or
		// empty.
		if (UtilsLIB.plugin.getManager().getStats(uuid).get(id) == null
				|| UtilsLIB.plugin.getManager().getStats(uuid).get(id).isEmpty())
			return null;
		// Stats are stored "/"-separated, e.g. "3/1/7" becomes ["3", "1", "7"].
		return UtilsLIB.plugin.getManager().getStats(uuid).get(id).split("/");
	}

	/**
	 * Add stats to the stats of the player
	 * 
	 * @param id    of the stat
	 * @param uuid  of the player
	 * @param stats stats for the player
	 */
	public static void addStats(int id, String uuid, String[] stats) {
		if (!isEnabled())
			return;
		// The entry must already exist and not be empty. stats needs at least as many fields, and
		// all of them must be integers.
		String[] oldStats = getStats(id, uuid);
		String newStats = "";
		for (int i = 0; i < oldStats.length; i++) {
			// Adds field by field, e.g. old "3/1" plus ["2", "5"] gives "5/6". Extra fields in
			// stats are ignored.
			int res = Integer.parseInt(oldStats[i]) + Integer.parseInt(stats[i]);
			if (i == 0)
				newStats = String.valueOf(res);
			else
				newStats = newStats + "/" + String.valueOf(res);
		}
		UtilsLIB.plugin.getManager().addStats(uuid, id, newStats);
	}

}
