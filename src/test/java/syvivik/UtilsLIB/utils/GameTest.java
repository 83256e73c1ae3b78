/*
 * Tests AbstractGame through Game, a subclass that counts setupGame calls, records the players
 * passed to onCustomLeave and can be flagged invalid. Joins fill the lobby up to maxTeams and a
 * leave reopens it. Joins are refused while the game is invalid, RUNNING or in SETUP. After
 * startGame, players stand on different spawns, and once the game time is up the game ends,
 * removes its players and calls setupGame again.
 */
package syvivik.UtilsLIB.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

import syvivik.UtilsLIB.ServerFixture;

public class GameTest extends ServerFixture {

	/** A minigame as a plug-in would write it. */
	static class Game extends AbstractGame {
		final List<String> left = new ArrayList<String>();
		/**
		 * The test's polling loop reads this field while the task that ends the game may increment
		 * it from another thread.
		 */
		volatile int setups;
		boolean invalid;

		Game(int maxTeams) {
			super(maxTeams);
			// Calling setupGame from the constructor gives every Game a lobby, three spawns and
			// state LOBBY, with setups at 1.
			setupGame();
		}

		@Override
		public void setupGame() {
			lobby = new Location(Bukkit.getWorld("world"), 100, 70, 100);
			spawns = new LinkedList<Location>(Arrays.asList(new Location(Bukkit.getWorld("world"), 10, 70, 0),
					new Location(Bukkit.getWorld("world"), -10, 70, 0), new Location(Bukkit.getWorld("world"), 0, 70, 10)));
			state = State.LOBBY;
			gameTime = 1;
			setups++;
		}

		@Override
		public void onCustomStart() {
		}

		@Override
		public void onCustomLeave(CraftPlayer p) {
			left.add(p.getName());
		}

		@Override
		public String getPrefix() {
			return "[Game]";
		}

		@Override
		public boolean isInvalid() {
			return invalid;
		}
	}

	@Test
	public void joinFillsTheLobbyAndLeaveReopensIt() throws Exception {
		run("join Steve", "join Alex", "join Bob");
		Game game = new Game(2);
		printed();
		game.joinGame(player("Steve"));
		assertEquals("[Steve] teleported to world 100.0,70.0,100.0\n[Steve] [SkyWars] Du bist nun in der Lobby!\n", printed());
		game.joinGame(player("Alex"));
		// With maxTeams 2, the second join makes the state LOBBY_FULL, and the third join is
		// ignored without a message.
		assertEquals(AbstractGame.State.LOBBY_FULL, game.getState());
		printed();
		game.joinGame(player("Bob"));
		assertEquals("", printed());

		// A leave tells the remaining players, calls onCustomLeave, and returns the state to LOBBY
		// because there is room again.
		game.leaveGame(player("Steve"));
		assertEquals("[Alex] [Game] 'Steve' hat das spiel verlassen!\n", printed());
		assertEquals(Arrays.asList("Steve"), game.left);
		assertEquals(AbstractGame.State.LOBBY, game.getState());
		assertTrue(game.hasPlayer(player("Alex")));
	}

	@Test
	public void joinRefusesAnInvalidRunningOrSetupGame() throws Exception {
		run("join Steve");
		Game game = new Game(2);
		// Each refused join sends one message, and the three messages are expected in the same
		// order as the cases set here: invalid, RUNNING, SETUP.
		game.invalid = true;
		game.joinGame(player("Steve"));
		game.invalid = false;
		game.state = AbstractGame.State.RUNNING;
		game.joinGame(player("Steve"));
		game.state = AbstractGame.State.SETUP;
		game.joinGame(player("Steve"));
		assertEquals("[Steve] §cDas spiel ist nicht fertig configuriert! Bitte wende dich an einen Administrator!\n"
				+ "[Steve] §cDas spiel ist schon ingame!\n[Steve] §cDas spiel ist noch in der vorbereitungsphase!\n", printed());
	}

	@Test
	public void startSendsPlayersToSpawnsAndTheTaskStopsTheGameWhenItsTimeIsUp() throws Exception {
		run("join Steve", "join Alex");
		// Sets the static plugin that AbstractGame uses, before startGame is called.
		AbstractGame.pl = plugin();
		Game game = new Game(3);
		game.joinGame(player("Steve"));
		game.joinGame(player("Alex"));
		game.startGame();
		assertEquals(AbstractGame.State.RUNNING, game.getState());
		Location steve = player("Steve").getLocation();
		Location alex = player("Alex").getLocation();
		assertEquals(70, steve.getY(), 0);
		assertEquals(70, alex.getY(), 0);
		// Two players on three spawns must not share a spot; only X and Z are compared because
		// every spawn has Y 70.
		assertTrue(steve.getX() != alex.getX() || steve.getZ() != alex.getZ());

		// At 1.5 s the game is still RUNNING. The loop then waits up to 100 × 50 ms = 5 s for the
		// second setupGame, which marks the end.
		Thread.sleep(1500);
		assertEquals(AbstractGame.State.RUNNING, game.getState());
		for (int i = 0; i < 100 && game.setups < 2; i++)
			Thread.sleep(50);
		assertEquals(2, game.setups);
		assertEquals(AbstractGame.State.LOBBY, game.getState());
		assertEquals(2, game.left.size());
		assertTrue(game.left.containsAll(Arrays.asList("Steve", "Alex")));
	}
}
