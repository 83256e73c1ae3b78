package syvivik.UtilsLIB;

import syvivik.UtilsLIB.storage.UserData;

import java.util.HashMap;

public class OptionAPI {

	/**
	 * OptionScreen reads types.get(0)[0] as the item description for slot 0.
	 */
	static final HashMap<Integer, String[]> types = new HashMap<Integer, String[]>();

	/**
	 * Check if OptionAPI is enabled
	 * 
	 * @return
	 */
	public static boolean isEnabled() {
		return UtilsLIB.plugin.conf.getBoolean("OptionAPI.enable");
	}

	/**
	 * sets an range option
	 * <p>
	 * e.g: option val is '11'
	 * 
	 * "01110011" id 3; range 2; 01110011 --v-- 01111011 => "01111011"
	 * 
	 * @param id
	 * @param range
	 * @param uuid
	 * @param v
	 */
	public static void setRangedOption(int id, int range, String uuid, int v) {
		UserData data = UtilsLIB.plugin.getManager().getUserData(uuid);
		int options = data.getOptions();
		// v must fit into range bits.
		String s = Integer.toBinaryString(v);

		// Fill zeros to the starter the length of s = range
		if (s.length() < range) {
			int j = range - s.length();
			for (int i = 0; i < j; i++) {
				s = "0" + s;
			}
		}

		// Bits are counted from the right: bit i sits at c[c.length - 1 - i].
		char[] c = Integer.toBinaryString(options).toCharArray();
		if (options == 0) {
			UtilsLIB.getUtilsLogger().info("options is 0! check that!");
			String zeros = "";
			// Add zeros to c
			if (c.length < range) {
				for (int i = 0; i < range; i++) {
					zeros = "0" + zeros;
				}
			}
			UtilsLIB.getUtilsLogger().info("make chararray correct: " + zeros);
			c = zeros.toCharArray();
		}
		// Pad c with zeros so every bit of the range can be written
		String padded = new String(c);
		// After padding, every bit from id to id + range - 1 has a position in c.
		while (padded.length() < range + id)
			padded = "0" + padded;
		c = padded.toCharArray();
		int j = range - 1;
		for (int i = id; i < (range + id); i++) {
			int k = Integer.parseInt(new String(new char[] { s.toCharArray()[j] }));
			// Bits that already hold the wanted value are left alone.
			if (((options >> i) & 1) == k) {
				j--;
				continue;
			}
			c[c.length - 1 - i] = String.valueOf(k).toCharArray()[0];
			j--;
		}

		// Parsed as a positive binary number, so id + range must stay at or below 31.
		data.setOptions(Integer.parseInt(new String(c), 2));
	}

	/**
	 * Reads range bits starting at bit id, highest bit first. For example, options 0b01111011 with
	 * id 3 and range 2 give "11" = 3. range must be at least 1, since an empty string cannot be
	 * parsed.
	 */
	public static int getRangedOption(int id, int range, String uuid) {
		UserData data = UtilsLIB.plugin.getManager().getUserData(uuid);
		String s = "";
		for (int i = id; i < (range + id); i++) {
			s = ((data.getOptions() >> i) & 1) + s;
		}
		UtilsLIB.getUtilsLogger().info("rangedValue string: " + s);
		return Integer.parseInt(s, 2);
	}

	/**
	 * Get an option from an user
	 * 
	 * @param id
	 * @param uuid
	 * @return
	 */
	public static boolean getOption(int id, String uuid) {
		if (!isEnabled())
			return false;
		UserData data = UtilsLIB.plugin.getManager().getUserData(uuid);
		return parseIntToBoolean((data.getOptions() >> id) & 1);
	}

	/**
	 * Set an option to an user
	 * 
	 * @param id
	 * @param uuid
	 * @param b
	 */
	public static void setOption(int id, String uuid, boolean b) {
		if (!isEnabled())
			return;
		UserData data = UtilsLIB.plugin.getManager().getUserData(uuid);
		int options = data.getOptions();
		int bi = parseBooleanToInt(b);

		// Nothing is written when the bit already has the wanted value.
		if (((options >> id) & 1) == bi)
			return;

		// Pad with zeros so the bit at id can be written
		String bin = Integer.toBinaryString(options);
		// Uses <= so the string has at least id + 1 digits.
		while (bin.length() <= id)
			bin = "0" + bin;
		char[] c = bin.toCharArray();
		c[c.length - 1 - id] = String.valueOf(bi).toCharArray()[0];
		int res = Integer.parseInt(new String(c), 2);

		data.setOptions(res);
	}

	private static int parseBooleanToInt(boolean b) {
		if (b)
			return 1;
		return 0;
	}

	private static boolean parseIntToBoolean(int i) {
		if (i <= 0)
			return false;
		else if (i >= 1)
			return true;
		return false;
	}

}
