/* Stand-in for the Bukkit 1.8 API, which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads, enables and disables plug-ins, and hands each event to every handler registered for its type. */
public class PluginManager {

	private final CraftServer server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();

	public PluginManager(CraftServer server) {
		this.server = server;
	}

	/** Creates the main class, with its data folder at plugins/<name>, and registers its commands. */
	public JavaPlugin loadPlugin(PluginDescriptionFile description) throws ReflectiveOperationException {
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(server, description, new File("plugins", description.getName()));
		for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
			Object usage = e.getValue() == null ? null : e.getValue().get("usage");
			server.register(new PluginCommand(e.getKey(), usage == null ? null : usage.toString(), plugin));
		}
		plugins.add(plugin);
		return plugin;
	}

	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins)
			disablePlugin(plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) {
		for (Listener listener : new ArrayList<Listener>(listeners))
			for (Method m : listener.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1
						&& m.getParameterTypes()[0].isInstance(event))
					try {
						m.invoke(listener, event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						new Exception("Could not pass " + event.getClass().getSimpleName() + " to " + listener, e)
								.printStackTrace();
					}
	}
}
