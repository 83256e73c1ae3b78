/*
 * Base plugin type that must supply a chat prefix, which is put in front of player messages.
 */
package syvivik.UtilsLIB.API;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class AbstractPlugin extends JavaPlugin{

	public abstract String getChatPrefix();
}
