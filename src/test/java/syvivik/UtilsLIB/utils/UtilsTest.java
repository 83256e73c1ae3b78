/*
 * Checks the Utils helpers for dropping leading array elements, testing whether a location lies in
 * an X/Z rectangle, writing locations to YAML and reading them back, and handling location-editing
 * commands. Locations are compared with assertAt, which checks x, y, z, yaw and pitch together
 * within 0.0001.
 */
package syvivik.UtilsLIB.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

import syvivik.UtilsLIB.ServerFixture;

public class UtilsTest extends ServerFixture {

	private static void assertAt(Location loc, double x, double y, double z, float yaw, float pitch) {
		assertArrayEquals(new double[] { x, y, z, yaw, pitch },
				new double[] { loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch() }, 0.0001);
	}

	@Test
	public void popArrayDropsTheFirstElements() {
		String[] abc = { "a", "b", "c" };
		// Dropping 2 of {a,b,c} leaves {c}, and a negative count gives the same contents back.
		assertArrayEquals(new String[] { "c" }, Utils.popArray(abc, 2));
		assertArrayEquals(abc, Utils.popArray(abc, -1));
		assertArrayEquals(new String[0], Utils.popArray(new String[] { "a" }, 0));
	}

	@Test
	public void isInAreaChecksXAndZOfTheSameWorld() {
		World world = Bukkit.getWorld("world");
		Location a = new Location(world, 10, 0, -5);
		Location b = new Location(world, -5, 200, 10);
		// The corners may be given in any order, giving x and z each from -5 to 10, and Y is
		// ignored. z 10.9 still counts as inside, while x 11, z -6 and any location in another
		// world do not.
		assertTrue(Utils.isInArea(a, b, new Location(world, -5, 64, 10.9)));
		assertFalse(Utils.isInArea(a, b, new Location(world, 11, 64, 0)));
		assertFalse(Utils.isInArea(a, b, new Location(world, 0, 64, -6)));
		assertFalse(Utils.isInArea(a, b, new Location(new World("other"), 0, 64, 0)));
	}

	@Test
	public void locationsAreSavedAndLoadedBack() throws Exception {
		File file = new File("plugins/locations.yml");
		YamlConfiguration config = new YamlConfiguration();
		// One call saves under a path and the other into a section. Both are read back from the
		// saved file, with the world resolved to the same World object.
		Utils.saveLocation(config, new Location(Bukkit.getWorld("world"), 1.5, 64, -3, 90, 10), "spawn");
		Utils.saveLocation(config.createSection("lobby"), new Location(Bukkit.getWorld("world"), 7, 70, 7, 45, 5));
		config.save(file);
		YamlConfiguration read = YamlConfiguration.loadConfiguration(file);
		Location spawn = Utils.loadLocation(read, "spawn");
		assertSame(Bukkit.getWorld("world"), spawn.getWorld());
		assertAt(spawn, 1.5, 64, -3, 90, 10);
		ConfigurationSection lobby = read.getConfigurationSection("lobby");
		assertAt(Utils.loadLocation(lobby), 7, 70, 7, 45, 5);

		// A missing Pitch reads as 0, and a missing X or a missing path makes loadLocation return
		// null.
		read.set("spawn.Pitch", null);
		assertAt(Utils.loadLocation(read, "spawn"), 1.5, 64, -3, 90, 0);
		lobby.set("Pitch", null);
		assertAt(Utils.loadLocation(lobby), 7, 70, 7, 0, 0);
		lobby.set("X", null);
		assertNull(Utils.loadLocation(lobby));
		assertNull(Utils.loadLocation(read, "nowhere"));
	}

	@Test
	public void cmdEditLocShowsAndEditsTheLocation() throws Exception {
		run("join Steve");
		CommandSender console = this.console.getServer().getConsoleSender();
		Location loc = new Location(Bukkit.getWorld("world"), 1, 2, 3);
		// With no arguments, cmdEditLoc prints the location and returns the same object unchanged.
		assertSame(loc, Utils.cmdEditLoc(console, new String[0], loc));
		assertEquals("[editLoc] loc: x=1.0,y=2.0,z=3.0,world=world,yaw=0.0,pitch=0.0\n", printed());
		// setPos and setYP change the passed location in place.
		Utils.cmdEditLoc(console, new String[] { "setPos", "4", "5", "6" }, loc);
		Utils.cmdEditLoc(console, new String[] { "setYP", "30", "-10" }, loc);
		assertAt(loc, 4, 5, 6, 30, -10);
		// setFace accepts German and English names in any case and sets pitch 0: north gives yaw
		// 180 and east gives -90. An unknown name prints the list of directions.
		Utils.cmdEditLoc(console, new String[] { "setFace", "Nord" }, loc);
		assertAt(loc, 4, 5, 6, 180, 0);
		Utils.cmdEditLoc(console, new String[] { "setFace", "east" }, loc);
		assertAt(loc, 4, 5, 6, -90, 0);
		printed();
		Utils.cmdEditLoc(console, new String[] { "setFace", "up" }, loc);
		assertEquals("[editLoc] Die angegebene richtung existiert nicht! (nord,süd,ost,west)\n", printed());
		// A null location is printed as null and returned as null, with no edit.
		assertNull(Utils.cmdEditLoc(console, new String[] { "setPos", "4", "5", "6" }, null));
		assertEquals("[editLoc] loc: null\n", printed());

		// set with coordinates, world, yaw and pitch returns a location at those values. An
		// unknown world prints an error and returns the passed location. A bare set takes a
		// player's own location (0,64,0 for a new player) and refuses the console.
		assertAt(Utils.cmdEditLoc(console, new String[] { "set", "7", "8", "9", "world", "10", "20" }, loc), 7, 8, 9, 10, 20);
		assertSame(loc, Utils.cmdEditLoc(console, new String[] { "set", "7", "8", "9", "nether", "10", "20" }, loc));
		assertEquals("[editLoc] Die angegebene Welt 'nether' existiert nicht!\n", printed());
		assertAt(Utils.cmdEditLoc(player("Steve"), new String[] { "set" }, loc), 0, 64, 0, 0, 0);
		assertSame(loc, Utils.cmdEditLoc(console, new String[] { "set" }, loc));
		assertEquals("§cYou are not a player! You cannot use that!\n", printed());
	}
}
