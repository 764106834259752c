package com.rensanex.modernessentials.module;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.jspecify.annotations.NullMarked;

/**
 * Base of the modules, listeners that the plugin registers when the config enables them.
 */
@NullMarked
public abstract class PluginModule implements Listener {

    protected final JavaPlugin plugin;

    protected PluginModule(final JavaPlugin plugin) {
        this.plugin = plugin;
    }
}
