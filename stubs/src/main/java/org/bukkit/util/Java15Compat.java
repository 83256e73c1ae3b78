/* Stand-in for the Bukkit 1.8 API, which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.util;

import java.util.Arrays;

public class Java15Compat {

	public static <T> T[] Arrays_copyOfRange(T[] original, int start, int end) {
		return Arrays.copyOfRange(original, start, end);
	}
}
