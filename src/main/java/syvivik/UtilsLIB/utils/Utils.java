package syvivik.UtilsLIB.utils;

import java.lang.reflect.Array;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.util.Java15Compat;

public class Utils {

	/**
	 * Removes the first len elements of an array.<br>
	 * Arrays with less than 2 elements give an empty array.
	 * @param args the array
	 * @param len number of elements to remove
	 * @return the remaining elements
	 */
	public static final <T> T[] popArray(T[] args, int len)
	{
		// A negative count is treated as 0, so the whole array is copied.
		if (len < 0)
		{
			len = 0;
		}
		// A length below 2 gives an empty array whatever len is. For example, 3 elements with len
		// 1 leave the last 2, and len 0 copies all 3.
		return args.length >= 2 ? Java15Compat.Arrays_copyOfRange(args, len, args.length) : (T[])Array.newInstance(args.getClass().getComponentType(), 0);
	}
	
	/**
	 * Checks if a entity is in a specific area<br>
	 * This function only checks the x and z coords, not the y coords!
	 * @param loc1 pos A
	 * @param loc2 pos B
	 * @param e entity position
	 * @return is in area
	 */
	public static boolean isInArea(Location loc1, Location loc2, Location e) {
        // Worlds are compared by name, and a different world is always outside the area.
        if (!loc1.getWorld().getName().equals(e.getWorld().getName())) {
        	return false;
        }

    	int x = e.getBlockX();
    	int z = e.getBlockZ();

    	// Min and max let the two corners be given in any order. Block coordinates are floored and
    	// both bounds are inclusive. For example, corners at x=10 and x=-5 accept x from -5 to 10.
    	int xMin = Math.min(loc1.getBlockX(), loc2.getBlockX());
    	int zMin = Math.min(loc1.getBlockZ(), loc2.getBlockZ());

        int xMax = Math.max(loc1.getBlockX(), loc2.getBlockX());
    	int zMax = Math.max(loc1.getBlockZ(), loc2.getBlockZ());

        if (x >= xMin && x <= xMax) {
            if (z >= zMin && z <= zMax) {
            	return true;
            }
        }

    	return false;
    }
	
	/**
	 * Speichert ein Location-Objekt in eine Config-Section<br>
	 * | World - Die Welt<br>
	 * | X - Die X-Position<br>
	 * | Y - Die Y-Position<br>
	 * | Z - Die Z-Position<br>
	 * | Yaw - Die Yaw<br>
	 * | Pitch - Die Pitch<br>
	 * @param config - Die ConfigurationSection
	 * @param loc - Das Location-Objekt
	 */
	public static void saveLocation(ConfigurationSection config, Location loc) {
		// A null location writes nothing and leaves any existing keys untouched.
		if(loc == null) return;
		
		config.set("World", loc.getWorld().getName());
		config.set("X", loc.getX());
		config.set("Y", loc.getY());
		config.set("Z", loc.getZ());
		config.set("Yaw", loc.getYaw());
		config.set("Pitch", loc.getPitch());
	}

	/**
	 * Speichert ein Location-Objekt in eine Config<br>
	 * | World - Die Welt<br>
	 * | X - Die X-Position<br>
	 * | Y - Die Y-Position<br>
	 * | Z - Die Z-Position<br>
	 * | Yaw - Die Yaw<br>
	 * | Pitch - Die Pitch<br>
	 * @param config - Die Config
	 * @param loc - Das Location-Objekt
	 * @param name - Der Name unter dem das Location-Objekt gespeichert wird.
	 */
	public static void saveLocation(FileConfiguration config, Location loc, String name) {
		if(loc == null) return;
		
		// Keys are nested under name with a dot, so name "spawn" gives "spawn.World", "spawn.X"
		// and so on.
		config.set(name+".World", loc.getWorld().getName());
		config.set(name+".X", loc.getX());
		config.set(name+".Y", loc.getY());
		config.set(name+".Z", loc.getZ());
		config.set(name+".Yaw", loc.getYaw());
		config.set(name+".Pitch", loc.getPitch());
	}
	
	/**
	 * Lädt ein Location-Objekt aus einer config<br>
	 * | World<br>
	 * | X<br>
	 * | Y<br>
	 * | Z<br>
	 * | Yaw - OPTIONAL<br>
	 * | Pitch - OPTIONAL<br>
	 * 
	 * @param config - Die config
	 * @param name - Der Name unter dem das Location-Objekt gespeichert ist.
	 */
	public static Location loadLocation(FileConfiguration config, String name) {
		// If any of World, X, Y or Z is missing, nothing is built and null is returned. Yaw and
		// Pitch each default to "0" separately.
		if(!(config.contains(name+".World") && config.contains(name+".X") && config.contains(name+".Y") && config.contains(name+".Z"))) return null;
		
		// Bukkit.getWorld returns null for an unknown or unloaded world, so the Location can carry
		// a null world.
		return new Location(Bukkit.getWorld(config.getString(name+".World")),
				config.getDouble(name+".X"), config.getDouble(name+".Y"),
				config.getDouble(name+".Z"), Float.parseFloat(config.getString(name+".Yaw", "0")),
				Float.parseFloat(config.getString(name+".Pitch", "0"))
				);
	}
	
	/**
	 * Lädt ein Location-Objekt aus einer config<br>
	 * | World<br>
	 * | X<br>
	 * | Y<br>
	 * | Z<br>
	 * | Yaw - OPTIONAL<br>
	 * | Pitch - OPTIONAL<br>
	 * 
	 * @param config - Die config
	 */
	public static Location loadLocation(ConfigurationSection config) {
		if(!(config.contains("World") && config.contains("X") && config.contains("Y") && config.contains("Z"))) return null;
		
		// Both Yaw and Pitch must be present. If only one is stored, both end up as 0.
		if(!(config.contains("Yaw") && config.contains("Pitch"))) {
			return new Location(Bukkit.getWorld(config.getString("World")),
					config.getDouble("X"), config.getDouble("Y"),
					config.getDouble("Z"));
		}
		
		return new Location(Bukkit.getWorld(config.getString("World")),
				config.getDouble("X"), config.getDouble("Y"),
				config.getDouble("Z"), Float.parseFloat(config.getString("Yaw", "0")),
				Float.parseFloat(config.getString("Pitch", "0"))
				);
	}
	
	/**
	 * Location edit command.<br>
	 * <br>
	 * <strong>(no args)</strong> - Show loc.<br>
	 * <strong>set</strong> - Set loc to your position. (yaw,pitch set to yours)<br>
	 * <strong>set x y z world yaw pitch</strong> - Set loc position and yaw,pitch.<br>
	 * <strong>setPos x y z</strong> - Only set loc position. (Keep old yaw and pitch)<br>
	 * <strong>setYP yaw pitch</strong> - Only set loc yaw and pitch. (Keep old position)<br>
	 * <strong>setFace face</strong> - Set loc yaw and pitch by face. (nord,süd,ost,west or north,south,east,west)<br>
	 * <br>
	 * <strong>loc</strong> = Location to edit.<br>
	 * @return the edited location
	 */
	public static Location cmdEditLoc(CommandSender sender, String[] args, Location loc) {
        // With no arguments the location is only shown, never changed.
        if (args.length == 0) {
          if (loc == null) {
            sender.sendMessage("[editLoc] loc: null");
          } else {
            sender.sendMessage("[editLoc] loc: x=" + loc.getX() + ",y=" + loc.getY() + ",z=" + loc.getZ() + ",world=" + (loc.getWorld() == null ? null : loc.getWorld().getName()) + ",yaw=" + loc.getYaw() + ",pitch=" + loc.getPitch());
          }
        } else {
          double x;
          double y;
          double z;
          float yaw;
          float pitch;
          String name;
          if (args[0].equalsIgnoreCase("set")) {
            // All numbers are parsed before the world is checked, so a non-numeric value throws
            // NumberFormatException first. Argument counts other than 1 or 7 do nothing.
            if (args.length == 7) {
              x = Double.parseDouble(args[1]);
              y = Double.parseDouble(args[2]);
              z = Double.parseDouble(args[3]);
              name = args[4];
              yaw = Float.parseFloat(args[5]);
              pitch = Float.parseFloat(args[6]);
            
              if (Bukkit.getWorld(name) == null) {
                sender.sendMessage("[editLoc] Die angegebene Welt '" + name + "' existiert nicht!");
                return loc;
              }
              
              loc = new Location(Bukkit.getWorld(name), x, y, z);
              loc.setYaw(yaw);
              loc.setPitch(pitch);
            } else if (args.length == 1) {
              // A bare "set" copies the sender's own position and facing, which needs a player.
              if (sender instanceof CraftPlayer) {
                loc = ((CraftPlayer)sender).getLocation();
              } else {
                sender.sendMessage(ChatColor.RED + "You are not a player! You cannot use that!");
              }
            }
          } else if (loc == null) {
            // setPos, setYP and setFace change a location, so there must be one.
            sender.sendMessage("[editLoc] loc: null");
          } else if (args[0].equalsIgnoreCase("setPos")) {
            // Only exactly three coordinates are accepted. Any other count is ignored without a
            // message.
            if (args.length == 4) {
              x = Double.parseDouble(args[1]);
              y = Double.parseDouble(args[2]);
              z = Double.parseDouble(args[3]);
              loc.setX(x);
              loc.setY(y);
              loc.setZ(z);
            }
          } else if (args[0].equalsIgnoreCase("setYP")) {
            if (args.length == 3) {
              yaw = Float.parseFloat(args[1]);
              pitch = Float.parseFloat(args[2]);
              loc.setYaw(yaw);
              loc.setPitch(pitch);
            }
          } else if ((args[0].equalsIgnoreCase("setFace")) && 
            (args.length == 2)) {
            // Lowercasing makes the direction case-insensitive. German and English names map to
            // the same values.
            String faceing = args[1].toLowerCase();
            switch (faceing) {
            case "nord": 
            case "north": 
              // Minecraft yaw runs south 0, west 90, north 180, east -90. Pitch 0 is a level view.
              loc.setYaw(180.0F);
              loc.setPitch(0.0F);
              break;
            case "s\u00fcd": 
            case "south": 
              loc.setYaw(0.0F);
              loc.setPitch(0.0F);
              break;
            case "ost": 
            case "east": 
              loc.setYaw(-90.0F);
              loc.setPitch(0.0F);
              break;
            case "west": 
              loc.setYaw(90.0F);
              loc.setPitch(0.0F);
              break;
            default: 
              sender.sendMessage("[editLoc] Die angegebene richtung existiert nicht! (nord,s\u00fcd,ost,west)");
            }
          }
        }
        return loc;
	}
}
