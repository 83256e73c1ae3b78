/*
 * Keeps player coins, options and stats in MySQL through SQLAPI. The constructor creates a
 * playerdata table and one stats_<id> table per stat type, with one column for each
 * slash-separated part of that type's default. createNewdata fills both tables with starting
 * values, addStat overwrites a stat row, and per-player reads go through SQLData handles. Coins
 * are stored as one comma-joined id=value string.
 */
package syvivik.UtilsLIB.storage.sql;

import syvivik.UtilsLIB.CoinAPI;
import syvivik.UtilsLIB.StatsAPI;
import syvivik.UtilsLIB.UtilsLIB;
import syvivik.UtilsLIB.storage.DataManager;
import syvivik.UtilsLIB.storage.SQLAPI;
import syvivik.UtilsLIB.storage.Storage;
import syvivik.UtilsLIB.storage.UserData;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.bukkit.configuration.ConfigurationSection;

public class MySQLStorage extends Storage {

	public MySQLStorage(DataManager d, ConfigurationSection conf) {
		super(d, conf);
		SQLAPI.update(
				"CREATE TABLE IF NOT EXISTS playerdata (UUID varchar(64), coins text, options int(11));");
		HashMap<Integer, StatsAPI.StatType> stats = StatsAPI.getStatTypes();
		for (int id : stats.keySet()) {
			StatsAPI.StatType st = stats.get(id);
			String[] data = st.def.split("/");
			String dataString = "";
			for (int i = 0; i < data.length; i++) {
				// For a default of "0/5" this builds ", data_0 INT, data_1 INT", which is placed
				// after the UUID column.
				dataString += ", data_" + i + " INT";
			}
			UtilsLIB.getUtilsLogger().info(
					"try to create Table 'stats_" + id + "' whith vars: "
							+ dataString);
			SQLAPI.update("CREATE TABLE IF NOT EXISTS stats_" + id
					+ " (UUID varchar(64)" + dataString + ");");
		}
	}

	@Override
	public void reload() {
	}

	@Override
	public void createNewdata(String uuid, int options) {
		HashMap<Integer, String> coins = CoinAPI.getCoinTypes();
		String coinsSQL = "";
		for (int id : coins.keySet())
			coinsSQL += id + "=0,";
		// Drops the trailing comma: with coin ids 1 and 2, "1=0,2=0," becomes "1=0,2=0". With no
		// coin types, lastIndexOf gives -1, which is clamped to 0 and leaves an empty string.
		coinsSQL = coinsSQL.substring(0, Math.max(0, coinsSQL.lastIndexOf(",")));
		SQLAPI.update("INSERT INTO playerdata(UUID, coins, options) VALUES ('"
				+ uuid + "', '" + coinsSQL + "', " + options + ")");
		HashMap<Integer, StatsAPI.StatType> stats = StatsAPI.getStatTypes();
		for (int id : stats.keySet()) {
			StatsAPI.StatType st = stats.get(id);
			String[] data = st.def.split("/");
			String dataString = "";
			for (int i = 0; i < data.length; i++) {
				dataString += "'" +data[i] + "', ";
			}
			dataString = dataString.trim();
			// Trimming removes the final space and the substring then cuts the comma, so "'0',
			// '5', " becomes "'0', '5'", in the same column order as the table.
			dataString = dataString.substring(0, dataString.length() - 1);
			UtilsLIB.getUtilsLogger().info(
					"try to create new playerdata 'stats_" + id
							+ "' whith vars: " + dataString);
			SQLAPI.update("INSERT INTO stats_" + id + " VALUES ('" + uuid + "', "
					+ dataString + ")");
		}
	}

	@Override
	public UserData getUserdata(String uuid) {
		// No lookup happens here. Each SQLData getter queries on demand and returns -1 or null
		// when the row is missing.
		return new SQLData(uuid);
	}

	@Override
	public boolean hasPlayer(String uuid) {
		ResultSet rs = SQLAPI.query("SELECT * FROM `playerdata` WHERE UUID = '"
				+ uuid + "'");
		try {
			// True when at least one playerdata row matches. On an SQLException the trace is
			// printed and false is returned.
			return rs.next();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void addStats(String uuid, int stat, String stats) {
	}

	@Override
	public HashMap<Integer, String> getStats(String uuid) {
		return null;
	}

	@Override
	public void addStat(int id, String uuid, String stat) {
		String[] data = stat.split("/");
		String dataString = "";
		for (int i = 0; i < data.length; i++) {
			// Each part updates its own column: "3/7" becomes data_0='3', data_1='7' once the
			// trailing comma is cut.
			dataString += "data_" + i + "='" +data[i] + "', ";
		}
		dataString = dataString.trim();
		dataString = dataString.substring(0, dataString.length() - 1);
		SQLAPI.update("UPDATE stats_" + id + " SET " + dataString
				+ " WHERE UUID = '" + uuid + "'");		
	}

	@Override
	public String getStat(int id, String uuid) {
		return null;
	}

}
