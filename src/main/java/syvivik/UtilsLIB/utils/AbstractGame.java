/*
 * Runs a round-based arena game over a player list keyed by profile name. Players join while the
 * state is LOBBY, which turns into LOBBY_FULL at maxTeams players. startGame gives each player a
 * distinct random spawn index, teleports them, calls onCustomStart and schedules a once-per-second
 * task that ends the game on timeout or when one player remains. stopGame runs onCustomLeave for
 * everyone, clears the list and calls setupGame. Subclasses supply the validity check that forces
 * INVALID.
 */
package syvivik.UtilsLIB.utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.WeatherType;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class AbstractGame {
	
	/**
	 * Shared plugin used to schedule the game task; it must be assigned before startGame runs.
	 */
	public static Plugin pl;
	
	public static enum State {
		INVALID, LOBBY, LOBBY_FULL, RUNNING, SETUP
	}

	protected LinkedList<String> player;
	protected Location lobby;
	protected Location loc1;
	protected Location loc2;

	protected State state;

	protected LinkedList<Location> spawns;
	protected int maxTeams;
	/** How many seconds a game runs at most; set, like lobby and spawns, by the game. */
	protected int gameTime;

	private int gameTask;

	public AbstractGame(int maxTeams) {
		this.maxTeams = maxTeams;
		player = new LinkedList<String>();
	}

	public void changeLobby(Location newLoc) {
		lobby = newLoc;
	}

	/**
	 * Ids run from 0 to maxTeams-1, and any larger id is ignored without notice.
	 */
	public void setSpawn(int id, Location loc) {
		if (id > maxTeams - 1)
			return;
		spawns.set(id, loc);
	}

	public List<Location> getSpawns() {
		return spawns;
	}

	public Location getLobby() {
		return lobby;
	}

	public Location getBorder0() {
		return loc1;
	}

	public Location getBorder1() {
		return loc2;
	}

	public int getMaxTeams() {
		return maxTeams;
	}

	public void startGame() {
		if (state == State.LOBBY) {
			state = State.RUNNING;
			HashMap<Integer, String> teams = new HashMap<Integer, String>();
			Random r = new Random();
			for (String n : player) {
				int team;
				// Draws again until a free index comes up. With maxTeams 4 and three players, each
				// player gets a different index from 0 to 3, which selects their spawn.
				do {
					team = r.nextInt(maxTeams);
				} while (teams.containsKey(team));
				teams.put(team, n);
			}
			for (int id : teams.keySet()) {
				Player p = Bukkit.getPlayer(teams.get(id));
				p.teleport(spawns.get(id));
			}
			onCustomStart();
			// Delay and period are both 20 ticks, one second at the normal server tick rate, so
			// timer counts seconds down from gameTime.
			gameTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl,
					new Runnable() {

						int timer = gameTime;

						@Override
						public void run() {
							for (String pName : player) {
								Player p = Bukkit.getPlayer(pName);
								p.setPlayerWeather(WeatherType.CLEAR);
							}

							// With gameTime 60, the game stops on the task's 61st run, when timer
							// has gone from 60 down to 0.
							if (timer <= 0 || player.size() == 1) {
								stopGame();
							}
							timer--;
						}
					}, 20L, 20L);
		}
	}
	
	public void stopGame(){
		if(state != State.RUNNING)
			return;
		// The state changes to SETUP first, so joins are refused while the leave handlers and
		// setupGame run.
		state = State.SETUP;
		if(gameTask != 0)
			Bukkit.getScheduler().cancelTask(gameTask);
		for(String name : player){
			onCustomLeave((CraftPlayer)Bukkit.getPlayer(name));
		}
		player.clear();
		setupGame();
	}
	
	public abstract void setupGame();
	
	public abstract void onCustomStart();
	
	public abstract void onCustomLeave(CraftPlayer p);

	public void joinGame(CraftPlayer p) {

		State s = getState();

		if (s == State.INVALID) {
			p.sendMessage(ChatColor.RED
					+ "Das spiel ist nicht fertig configuriert! Bitte wende dich an einen Administrator!");
			return;
		}

		if (s == State.RUNNING) {
			p.sendMessage(ChatColor.RED + "Das spiel ist schon ingame!");
			return;
		}

		if (s == State.SETUP) {
			p.sendMessage(ChatColor.RED
					+ "Das spiel ist noch in der vorbereitungsphase!");
			return;
		}

		if (s == State.LOBBY && (player.size() < maxTeams)) {
			player.add(p.getProfile().getName());
			p.teleport(lobby);
			p.sendMessage("[SkyWars] Du bist nun in der Lobby!");
			if (player.size() == maxTeams)
				state = State.LOBBY_FULL;
		}
	}

	public void leaveGame(CraftPlayer p) {
		int index = player.indexOf(p.getProfile().getName());
		player.remove(index);
		sendToAllPlayers("'" + p.getDisplayName() + "' hat das spiel verlassen!");
		onCustomLeave(p);

		// Freeing a slot in a full lobby opens it to joins again.
		if (getState() == State.LOBBY_FULL)
			state = State.LOBBY;
	}

	public void sendToAllPlayers(String msg) {
		for (String s : player)
			Bukkit.getPlayer(s).sendMessage(getPrefix() + " " + msg);
	}
	
	public abstract String getPrefix();

	public boolean hasPlayer(CraftPlayer p) {
		return player.contains(p.getProfile().getName());
	}

	public abstract boolean isInvalid();

	public State getState() {
		// isInvalid overrides the stored state, so an incomplete setup always reports INVALID.
		if (isInvalid())
			return State.INVALID;
		return state;
	}

}
