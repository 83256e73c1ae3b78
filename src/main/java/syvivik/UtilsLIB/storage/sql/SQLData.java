/*
 * Per-player view of the playerdata row, keyed by the uuid given at construction. Every getter and
 * setter runs its own SQLAPI statement and keeps no local copy.
 */
package syvivik.UtilsLIB.storage.sql;

import syvivik.UtilsLIB.storage.SQLAPI;
import syvivik.UtilsLIB.storage.UserData;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class SQLData extends UserData {
	
	private String uuid;
	
	public SQLData(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public int getOptions() {
		ResultSet rs = SQLAPI.query("SELECT `options` FROM `playerdata` WHERE UUID = '" + uuid + "'");
		try {
			// -1 covers both a missing row and an SQL error, so it cannot be told apart from a
			// stored -1.
			if(!rs.next())
				return -1;
			return rs.getInt("options");
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void setOptions(int v) {
		SQLAPI.update("UPDATE `playerdata` SET `options`=" + v + " WHERE UUID = '" + uuid + "'");
	}

	@Override
	public void setCoins(Map<Integer, Integer> coins) {
		String coinsSQL = "";
		for(int id : coins.keySet())
			coinsSQL += id + "=" + coins.get(id) + ",";
		// Uses the same comma trimming as the storage class: {1=50, 2=0} is written as "1=50,2=0",
		// and an empty map writes an empty string.
		coinsSQL = coinsSQL.substring(0, Math.max(0, coinsSQL.lastIndexOf(",")));
		SQLAPI.update("UPDATE `playerdata` SET `coins`='"+coinsSQL+"' WHERE UUID = '" + uuid + "'");
	}

	@Override
	public Map<Integer, Integer> getCoins() {
		ResultSet rs = SQLAPI.query("SELECT `coins` FROM `playerdata` WHERE UUID = '" + uuid + "'");
		try {
			if(rs.next()){
				String[] coins = rs.getString("coins").split(",");
				Map<Integer, Integer> map = new HashMap<Integer, Integer>();
				for(String c : coins){
					// Empty pieces are skipped, so an empty coins string gives an empty map rather
					// than a parse error. "1=50,2=0" gives {1=50, 2=0}.
					if(!c.isEmpty()){
						String[] d = c.split("=");
						map.put(Integer.parseInt(d[0]), Integer.parseInt(d[1]));
					}
				}		
				return map;
			}		
			return null;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void save() {
		
	}

}
