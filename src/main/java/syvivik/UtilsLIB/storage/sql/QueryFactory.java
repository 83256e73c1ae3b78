/*
 * Contract for player-data queries: create a row from a uuid, coin and stats SQL fragments and an
 * options value, or update each of those parts separately.
 */
package syvivik.UtilsLIB.storage.sql;

public abstract class QueryFactory {

	public abstract void queryCreateNewPlayerData(String uuid, String coinSQL,
			String statsSQL, int op);

	public abstract void queryUpdatePlayerData_coins(String uuid, String coinSQL);

	public abstract void queryUpdatePlayerData_stats(String uuid, String statsSQL);
	
	public abstract void queryUpdatePlayerData_options(String uuid, int op);

}
