/* Stand-in for the Bukkit 1.8 API, which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values by dotted path ("a.b.c"); each dot steps into a nested section. */
public class ConfigurationSection {

	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0)
			return values.get(path);
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		return child == null ? null : child.get(path.substring(dot + 1));
	}

	/** Sets or, with null, removes a value. Missing sections on the path are created, and a map becomes a section. */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			String key = path.substring(0, dot);
			ConfigurationSection child = getConfigurationSection(key);
			if (child == null)
				child = createSection(key);
			child.set(path.substring(dot + 1), value);
		} else if (value == null) {
			values.remove(path);
		} else if (value instanceof Map) {
			ConfigurationSection section = new ConfigurationSection();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
				section.set(String.valueOf(e.getKey()), e.getValue());
			values.put(path, section);
		} else {
			values.put(path, value);
		}
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection();
		set(path, section);
		return section;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/** The direct keys of this section; deep keys are not kept by this stand-in. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(values.keySet());
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		List<?> value = getList(path);
		if (value != null)
			for (Object o : value)
				list.add(String.valueOf(o));
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}
}
