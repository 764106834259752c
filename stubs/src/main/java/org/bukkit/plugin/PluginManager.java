// Stand-in for the Paper API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.event.*;

public final class PluginManager {

    private final Server server;

    /** LOWEST priority first, MONITOR last. */
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public PluginManager(final Server server) {
        this.server = server;
    }

    /**
     * The plugin argument is ignored here, whereas Bukkit ties each handler to its plugin and
     * refuses to register for a plugin that is not enabled.
     */
    public void registerEvents(final Listener listener, final Plugin plugin) {
        for (final Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                this.handlers.add(Map.entry(listener, method));
            }
        }
        this.handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
    }

    public void callEvent(final Event event) {
        for (final Map.Entry<Listener, Method> handler : List.copyOf(this.handlers)) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (final ReflectiveOperationException exception) {
                    // As on a server, the other handlers still run.
                    this.server.log("Could not pass " + event.getClass().getSimpleName() + ": " + exception.getCause());
                }
            }
        }
    }
}
