/*
 * Starts the plugin from config.yml, writing the default one if none exists. A COMMANDS lifecycle
 * handler registers each of five commands whose commands.<literal> flag is true. Each module is
 * registered as an event listener only if both its @ConfigModule path's enabled flag and its
 * @CommandModule command flag allow it, and a missing annotation passes its check. Before that,
 * configure copies config values into the module's @ConfigValue fields by reflection.
 */
package com.rensanex.modernessentials;

import com.mojang.brigadier.tree.LiteralCommandNode;
import com.rensanex.modernessentials.annotation.CommandModule;
import com.rensanex.modernessentials.annotation.ConfigModule;
import com.rensanex.modernessentials.annotation.ConfigValue;
import com.rensanex.modernessentials.command.CommandBuilder;
import com.rensanex.modernessentials.command.KickAllCommand;
import com.rensanex.modernessentials.command.TpAcceptCommand;
import com.rensanex.modernessentials.command.TpDenyCommand;
import com.rensanex.modernessentials.command.TpaCommand;
import com.rensanex.modernessentials.command.TpaHereCommand;
import com.rensanex.modernessentials.module.PluginModule;
import com.rensanex.modernessentials.module.ServerLinksModule;
import com.rensanex.modernessentials.module.TeleportRequestModule;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.lang.reflect.Field;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import org.jspecify.annotations.NullMarked;

/**
 * The class that plugin.yml names: registers the commands and modules that config.yml enables.
 */
@NullMarked
public final class ModernEssentials extends JavaPlugin {

    @Override
    public void onEnable() {
        this.saveDefaultConfig();
        // The lambda runs when Paper fires the COMMANDS event, not during onEnable, so the config
        // is read at that point.
        this.getLifecycleManager().registerEventHandler(LifecycleEvents.COMMANDS, event -> {
            for (final CommandBuilder command : List.of(
                new KickAllCommand(), new TpaCommand(), new TpaHereCommand(), new TpAcceptCommand(), new TpDenyCommand()
            )) {
                // The node is built first because its literal is the config key: TpaCommand's node
                // gives commands.tpa.
                final LiteralCommandNode<CommandSourceStack> node = command.build();
                if (this.getConfig().getBoolean("commands." + node.getLiteral())) {
                    event.registrar().register(node);
                }
            }
        });

        for (final PluginModule module : List.of(new ServerLinksModule(this), new TeleportRequestModule(this))) {
            final ConfigModule config = module.getClass().getAnnotation(ConfigModule.class);
            final CommandModule command = module.getClass().getAnnotation(CommandModule.class);
            // For example, @ConfigModule(path = "server-links") needs server-links.enabled to be
            // true, and a flag absent from both the file and the defaults reads as false.
            if ((config == null || this.getConfig().getBoolean(config.path() + ".enabled"))
                    && (command == null || this.getConfig().getBoolean("commands." + command.name()))) {
                // Fields are filled before registerEvents so that no handler runs with the fields'
                // initial values.
                this.configure(module);
                this.getServer().getPluginManager().registerEvents(module, this);
            }
        }
    }

    /**
     * Sets each @ConfigValue field to the config's value at its path, where there is one.
     */
    private void configure(final PluginModule module) {
        // getDeclaredFields covers only the module's own class, so @ConfigValue fields inherited
        // from a superclass stay unset.
        for (final Field field : module.getClass().getDeclaredFields()) {
            final ConfigValue value = field.getAnnotation(ConfigValue.class);
            if (value != null && this.getConfig().get(value.path()) != null) {
                field.setAccessible(true);
                try {
                    // The value is set as loaded, and a field type that cannot hold it makes set
                    // throw IllegalArgumentException.
                    field.set(module, this.getConfig().get(value.path()));
                } catch (final IllegalAccessException exception) {
                    throw new IllegalStateException(exception);
                }
            }
        }
    }
}
