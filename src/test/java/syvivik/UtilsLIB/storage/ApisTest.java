/*
 * Calls LanguageAPI, OptionAPI, CoinAPI, StatsAPI and DataManager directly with one joined player,
 * and rereads the storage before checking a write, so a value held only in memory would fail.
 * Setting an API's enable flag to false in plugin().conf turns its reads into false, -1 or null.
 * For options and coins, the test also checks that writes made while disabled never reach the
 * storage.
 */
package syvivik.UtilsLIB.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.craftbukkit.v1_8_R3.Console;
import org.junit.Before;
import org.junit.Test;

import syvivik.UtilsLIB.CoinAPI;
import syvivik.UtilsLIB.LanguageAPI;
import syvivik.UtilsLIB.OptionAPI;
import syvivik.UtilsLIB.ServerFixture;
import syvivik.UtilsLIB.StatsAPI;

/** The APIs as another plug-in calls them, each write checked after the storage is read again. */
public class ApisTest extends ServerFixture {

	/**
	 * UUID string of the player joined before each test; storage entries are keyed by it.
	 */
	private String steve;

	@Before
	public void joinSteve() throws Exception {
		run("join Steve");
		steve = uuid(player("Steve"));
	}

	private void reloadStorage() {
		plugin().getManager().storage.reload();
	}

	@Test
	public void languageApiAnswersInThePlayersLanguage() throws Exception {
		assertEquals(Arrays.asList("en_US", "de_DE"), LanguageAPI.getLoadedLanguages());
		assertEquals("§cOnly a player can use this!", LanguageAPI.getText("UtilsLIB.noPlayer", "en_US"));
		// A missing key gives the brokenLangfile constant rather than null or the key itself.
		assertEquals(LanguageAPI.brokenLangfile, LanguageAPI.getText("no.such.key", "en_US"));
		assertEquals("en_US", LanguageAPI.getPlayerLang(steve));
		// The language is ranged option 0 with width 4. Value 1 picks de_DE, the second loaded
		// language, so getPlayerLang follows the option.
		OptionAPI.setRangedOption(0, 4, steve, 1);
		assertEquals("de_DE", LanguageAPI.getPlayerLang(steve));
		assertEquals("§cNur ein Spieler kann das benutzen!", LanguageAPI.getTextForPlayer("UtilsLIB.noPlayer", steve));
		printed();
		// Both calls with a player use that player's language, while the console sender gets
		// en_US.
		LanguageAPI.sendTextToPlayer("UtilsLIB.option.lang", player("Steve"));
		LanguageAPI.sendTextToSender("UtilsLIB.option.lang", player("Steve"));
		LanguageAPI.sendTextToSender("UtilsLIB.option.lang", console.getServer().getConsoleSender());
		assertEquals("[Steve] §6Sprache\n[Steve] §6Sprache\n§6Language\n", printed());

		// An empty value appended to the file and reloaded reads back as "", so an empty text
		// stays distinct from a missing key.
		Files.write(Paths.get("plugins/UtilsLIB/lang/en_US.lang"), "UtilsLIB.empty=\n".getBytes(), StandardOpenOption.APPEND);
		LanguageAPI.loadAllLanguages();
		assertEquals("", LanguageAPI.getText("UtilsLIB.empty", "en_US"));
	}

	@Test
	public void optionApiSetsAndReadsBits() {
		OptionAPI.setOption(5, steve, true);
		// Value 6 starting at bit 1 with width 3 sets bits 2 and 3, and bit 5 comes from
		// setOption.
		OptionAPI.setRangedOption(1, 3, steve, 6);
		reloadStorage();
		assertTrue(OptionAPI.getOption(5, steve));
		assertFalse(OptionAPI.getOption(0, steve));
		assertEquals(6, OptionAPI.getRangedOption(1, 3, steve));
		OptionAPI.setRangedOption(1, 3, steve, 1);
		reloadStorage();
		assertEquals(1, OptionAPI.getRangedOption(1, 3, steve));
		// Rewriting the range with 1 clears bits 2 and 3 and sets bit 1, leaving 32 | 2 = 34.
		assertEquals((1 << 5) | (1 << 1), plugin().getManager().getUserData(steve).getOptions());
		OptionAPI.setOption(5, steve, false);
		reloadStorage();
		assertEquals(1 << 1, plugin().getManager().getUserData(steve).getOptions());
	}

	@Test
	public void optionApiDisabledReadsFalseAndWritesNothing() {
		plugin().conf.set("OptionAPI.enable", false);
		OptionAPI.setOption(2, steve, true);
		assertFalse(OptionAPI.getOption(2, steve));
		reloadStorage();
		assertEquals(0, plugin().getManager().getUserData(steve).getOptions());
	}

	@Test
	public void coinApiAddsAndTakesCoins() {
		CoinAPI.addCoins(0, steve, 10);
		// A negative amount takes coins away: 10 - 3 = 7.
		CoinAPI.addCoins(0, steve, -3);
		reloadStorage();
		assertEquals(7, CoinAPI.getCoins(0, steve));
		assertEquals(0, CoinAPI.getCoins(1, steve));
		// Clearing the returned map leaves the API's own coin types in place, as the next lookup
		// shows.
		HashMap<Integer, String> types = CoinAPI.getCoinTypes();
		assertEquals("Coins", types.get(0));
		types.clear();
		assertEquals("Gems", CoinAPI.getCoinTypes().get(1));
		plugin().conf.set("CoinAPI.enable", false);
		CoinAPI.addCoins(0, steve, 5);
		// Reads give -1 while disabled. After enabling again and reloading, the stored value is
		// still 7, so the disabled add was never written.
		assertEquals(-1, CoinAPI.getCoins(0, steve));
		plugin().conf.set("CoinAPI.enable", true);
		reloadStorage();
		assertEquals(7, CoinAPI.getCoins(0, steve));
	}

	@Test
	public void statsApiAddsReadsAndParses() {
		StatsAPI.addStats(1, steve, new String[] { "1", "0", "10", "2", "1", "1" });
		StatsAPI.addStats(1, steve, new String[] { "1", "1", "5", "2", "0", "0" });
		reloadStorage();
		// addStats sums element by element: {1,0,10,2,1,1} + {1,1,5,2,0,0} = {2,1,15,4,1,1}.
		assertArrayEquals(new String[] { "2", "1", "15", "4", "1", "1" }, StatsAPI.getStats(1, steve));
		// A second parser registered for mode 1 does not replace the first: parseStats still gives
		// the BedWars text with 15 points.
		StatsAPI.registerParser(1, new StatsAPI.StatsParser() {
			@Override
			public String parseStats(String[] s, String pname) {
				return "second parser";
			}
		});
		String parsed = StatsAPI.parseStats(1, steve, "Steve");
		assertTrue(parsed, parsed.startsWith("§6§lBedWars Statistik von Steve\n§fPunkte: §615\n"));
		assertEquals("§cNo stats stored for the player:" + steve, StatsAPI.parseStats(2, steve, "Steve"));
		// An empty stats string stored for mode 2 reads back as null after the reload.
		plugin().getManager().addStats(steve, 2, "");
		reloadStorage();
		assertNull(StatsAPI.getStats(2, steve));
		plugin().conf.set("StatsAPI.enable", false);
		assertNull(StatsAPI.getStats(1, steve));
	}

	@Test
	public void aStorageFileThatCannotBeParsedStopsTheStartAndIsKept() throws Exception {
		// Appends unparsable YAML while the server is stopped. The next start must throw
		// IllegalStateException and leave the file byte for byte as it was.
		console.stop();
		Path storage = Paths.get("plugins/UtilsLIB/storage.yml");
		Files.write(storage, "broken: [\n".getBytes(), StandardOpenOption.APPEND);
		byte[] broken = Files.readAllBytes(storage);
		console = new Console(System.out);
		try {
			console.start();
			fail("UtilsLIB started on a storage file it cannot parse");
		} catch (IllegalStateException e) {
			assertArrayEquals(broken, Files.readAllBytes(storage));
		}
	}

	@Test
	public void dataManagerCreatesAMissingPlayerBeforeReading() {
		DataManager manager = plugin().getManager();
		// These two UUIDs never joined; reading them creates their entries with the defaults, and
		// the reload shows both entries were written.
		String alex = "00000000-0000-0000-0000-00000000a1e5";
		String bob = "00000000-0000-0000-0000-000000000b0b";
		assertEquals(0, manager.getUserData(alex).getOptions());
		assertEquals("0/0/0/0/0/0", manager.getStats(bob).get(1));
		reloadStorage();
		assertTrue(manager.playerExist(alex));
		assertTrue(manager.playerExist(bob));
	}
}
