/*
 * Maps titles to screens, so code can open a screen, or route its clicks, by title alone.
 */
package syvivik.UtilsLIB;

import syvivik.UtilsLIB.utils.gui.Screen;

import java.util.HashMap;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class ScreenAPI {

	static final HashMap<String, Screen> screens = new HashMap<String, Screen>();

	/**
	 * Register an screen to the ScreenAPI
	 * 
	 * @param s
	 */
	public static void registerScreen(Screen s) {
		// The first screen registered under a title stays; later ones with the same title are
		// ignored.
		if (!screens.containsKey(s.title))
			screens.put(s.title, s);
	}

	public static void displayScreen(String title, CraftPlayer p) {
		Screen s = screens.get(title);
		s.onDisplay(p);
	}

}
