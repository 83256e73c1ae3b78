/*
 * Fills placeholder templates held in private string fields. Each method copies one template and
 * substitutes {player} with the uuid, along with the matching {coinSQL}, {statsSQL} or {option}
 * values.
 */
package syvivik.UtilsLIB.storage.sql;

public class QueryFactory_statsOld extends QueryFactory {

	private String createNewPlayerData;
	private String updatePlayerData;

	private String updatePlayerData_coins;
	private String updatePlayerData_stats;
	private String updatePlayerData_op;

	private String getPlayerData;

	private String updateStats;
	private String getStats;

	@Override
	public void queryCreateNewPlayerData(String uuid, String coinSQL,
			String statsSQL, int op) {
		String query = createNewPlayerData;
		// String.replace swaps every occurrence, so a placeholder used more than once in a
		// template is filled each time.
		query = query.replace("{player}", uuid);
		query = query.replace("{coinSQL}", coinSQL);
		query = query.replace("{statsSQL}", statsSQL);
		// The int option becomes text by concatenation with an empty string before it is
		// substituted.
		query = query.replace("{option}", "" + op);
	}

	@Override
	public void queryUpdatePlayerData_coins(String uuid, String coinSQL) {
		String query = updatePlayerData_coins;
		query = query.replace("{player}", uuid);
		query = query.replace("{coinSQL}", coinSQL);
	}
	
	@Override
	public void queryUpdatePlayerData_stats(String uuid, String statsSQL) {
		String query = updatePlayerData_stats;
		query = query.replace("{player}", uuid);
		query = query.replace("{statsSQL}", statsSQL);
	}

	@Override
	public void queryUpdatePlayerData_options(String uuid, int op) {
		String query = updatePlayerData_op;
		query = query.replace("{player}", uuid);
		query = query.replace("{option}", "" + op);
	}

}
