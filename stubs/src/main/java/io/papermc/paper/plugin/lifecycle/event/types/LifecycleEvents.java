// Stand-in for the Paper API.
package io.papermc.paper.plugin.lifecycle.event.types;

import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;

import org.bukkit.plugin.Plugin;

public final class LifecycleEvents {

    /**
     * Paper's owner type is LifecycleEventOwner, not Plugin.
     */
    public static final LifecycleEventType<Plugin, ReloadableRegistrarEvent<Commands>> COMMANDS = new LifecycleEventType<>();

    private LifecycleEvents() {
    }
}
