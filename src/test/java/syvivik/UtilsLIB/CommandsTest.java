/*
 * Drives UtilsLIB's commands through the fixture's console, using lines such as "join Steve", "as
 * Steve /stats bedwars", "click Steve 0" and "tab utilslib ", and checks the text that run
 * collects. Player data is set through the APIs and read back from the storage file on disk, so
 * each check sees what the plugin actually wrote. Before each test, ServerFixture clears plugins/
 * and starts the console again, so a flag set in plugin().conf does not carry into other tests.
 */
package syvivik.UtilsLIB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.junit.Test;

import syvivik.UtilsLIB.utils.gui.UtilsCustomInventory;

public class CommandsTest extends ServerFixture {

	@Test
	public void firstJoinCreatesTheEntryAndASecondJoinKeepsIt() throws Exception {
		// A first join writes the defaults: options 0, an entry of 0 for each of coin types 0 and
		// 1, and one stats line of six zeros for mode 1.
		run("join Steve");
		String uuid = uuid(player("Steve"));
		assertEquals(0, storageFile().getInt(uuid + ".options"));
		assertEquals(Arrays.asList("0=0", "1=0"), storageFile().getStringList(uuid + ".coins"));
		assertEquals(Arrays.asList("1=0/0/0/0/0/0"), storageFile().getStringList(uuid + ".stats"));

		// The coins are added between the two joins so the second join can be seen to keep the
		// stored 5 rather than write the defaults again.
		CoinAPI.addCoins(0, uuid, 5);
		run("quit Steve", "join Steve");
		assertEquals(Arrays.asList("0=5", "1=0"), storageFile().getStringList(uuid + ".coins"));
	}

	@Test
	public void statsShowsOwnAndOthersStatsThroughTheParser() throws Exception {
		run("join Steve", "join Alex");
		// The order of the six values follows from the checks below: wins 3, losses 1, points 40,
		// kills 8, deaths 4, beds 2. The games count is 3 + 1 = 4, K/D is 8 / 4 = 2 and W/L is 3 /
		// 1 = 3.
		StatsAPI.addStats(1, uuid(player("Alex")), new String[] { "3", "1", "40", "8", "4", "2" });
		// Mode names match without regard to case, so "bedwars" and "BedWars" reach the same
		// parser; with no name, the sender's own stats are shown.
		String own = run("as Steve /stats bedwars");
		assertTrue(own, own.contains("[Steve] §6§lBedWars Statistik von Steve"));
		String other = run("as Steve /stats BedWars Alex");
		assertTrue(other, other.contains("[Steve] §fPunkte: §640"));
		assertTrue(other, other.contains("§fSpiele: §64 §f(Gewonnen: §63§f | Verloren: §61§f)"));
		assertTrue(other, other.contains("§fK/D: §62§f | W/L: §63"));
		assertTrue(other, other.contains("§fAbgebauten Betten: §62"));
	}

	@Test
	public void statsUsageUnknownModeConsoleAndDisabled() throws Exception {
		run("join Steve");
		assertTrue(run("as Steve /stats").contains("[Steve] §cSynax: /stats <modus|id> aviable modes: BedWars"));
		assertTrue(run("as Steve /stats SkyWars").contains("[Steve] §cThere is no such mode!"));
		// Without "as", the line runs as the console, which gets the player-only message and no
		// [name] prefix.
		assertEquals("§cOnly a player can use this!\n", run("stats BedWars"));
		assertEquals("[Steve] §cNo stats stored for the player:Nobody\n", run("as Steve /stats BedWars Nobody"));
		// The enable flag is read at each command, so the change applies without a restart.
		plugin().conf.set("StatsAPI.enable", false);
		assertTrue(run("as Steve /stats BedWars").contains("[Steve] §cThe stats system is disabled!"));
	}

	@Test
	public void coinsShowsEachCoinType() throws Exception {
		run("join Steve");
		CoinAPI.addCoins(1, uuid(player("Steve")), 12);
		String out = run("as Steve /coins");
		// Each coin type prints one line with its name and amount; type 1 prints as Gems.
		assertTrue(out, out.contains("[Steve] Coins: 0\n") && out.contains("[Steve] Gems: 12\n"));
		assertEquals("§cOnly a player can use this!\n", run("coins"));
		plugin().conf.set("CoinAPI.enable", false);
		assertTrue(run("as Steve /coins").contains("[Steve] §cThe coin system is disabled!"));
	}

	@Test
	public void confOpensTheOptionsAndAClickSwitchesTheLanguage() throws Exception {
		run("join Steve");
		String shown = run("as Steve /conf");
		assertTrue(shown, shown.contains("[Steve] opens 'Options'\n[Steve]   0: BOOK '§6Language' [§7Your language: en_US]"));
		// With two loaded languages, a click on slot 0 switches the option to de_DE and redraws
		// the book in German, and a second click goes back to en_US.
		String german = run("click Steve 0");
		assertTrue(german, german.contains("[Steve]   0: BOOK '§6Sprache' [§7Deine Sprache: de_DE]"));
		String english = run("click Steve 0");
		assertTrue(english, english.contains("[Steve]   0: BOOK '§6Language' [§7Your language: en_US]"));
	}

	@Test
	public void aClickInAnUnknownScreenIsReportedAndInAChestIsNot() throws Exception {
		run("join Steve");
		// Clicking in a custom inventory whose screen cannot be found reports that screen's title,
		// while a click in a plain chest prints nothing.
		player("Steve").openInventory(new UtilsCustomInventory(null, 9, "Gone", 0));
		assertTrue(run("click Steve 3").contains("[Steve] Screen 'Gone' doesnt existst!"));
		player("Steve").openInventory(Bukkit.createInventory(null, 9, "Chest"));
		assertEquals("", run("click Steve 3"));
	}

	@Test
	public void utilslibAnswersVersionUsageAndLanguages() throws Exception {
		assertEquals("Plugin version 1.0 by exampledev\n/utilslib <langs|showDebug>\n", run("utilslib"));
		assertEquals("Plugin version 1.0 by exampledev\n/utilslib <langs|showDebug>\n", run("utilslib nothing"));
		// The command prints the stored text with & codes, whereas LanguageAPI.getText returns it
		// with § codes. A missing key prints the usage, and an unknown language code prints the
		// null-language error.
		assertEquals("Translatet: &cOnly a player can use this!\n", run("utilslib langs get en_US UtilsLIB.noPlayer"));
		assertEquals("/utilslib lang get <langCode> <key>\n", run("utilslib langs get en_US"));
		assertEquals("§cLanguage is null!\n", run("utilslib langs get xx_XX UtilsLIB.noPlayer"));
	}

	@Test
	public void showDebugAnswersPlayersOnly() throws Exception {
		run("join Steve");
		// The sub-command matches without regard to case, and any value other than true or false
		// prints the usage.
		assertEquals("[Steve] Now showing debug Messages!\n", run("as Steve /utilslib showDebug true"));
		assertEquals("[Steve] Now showing no debug messages!\n", run("as Steve /utilslib showdebug false"));
		assertEquals("[Steve] usage: /utilslib showDebug <true|false>\n", run("as Steve /utilslib showDebug maybe"));
		assertEquals("You are not a player. You cannot use this command!\n", run("utilslib showDebug true"));
	}

	@Test
	public void tabCompletesSubCommandsAndLangs() throws Exception {
		// The first word completes to lower-case sub-command names, and an unknown first word gets
		// the same list. After langs the list is an empty entry, get and reload; after get it is
		// the loaded codes; after a code it is that language's keys.
		String names = run("tab utilslib ");
		assertTrue(names, names.contains("langs") && names.contains("showdebug"));
		assertEquals(names, run("tab utilslib unknown"));
		assertEquals("[, get, reload]\n", run("tab utilslib langs "));
		assertEquals("[en_US, de_DE]\n", run("tab utilslib langs get "));
		String keys = run("tab utilslib langs get en_US ");
		assertTrue(keys, keys.contains("UtilsLIB.stats.noModi"));
		assertFalse(keys, keys.contains("get"));
	}
}
