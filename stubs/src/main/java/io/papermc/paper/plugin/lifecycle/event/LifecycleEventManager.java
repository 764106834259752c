// Stand-in for the Paper API.
package io.papermc.paper.plugin.lifecycle.event;

import io.papermc.paper.plugin.lifecycle.event.handler.LifecycleEventHandler;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEventType;

import java.util.*;

public final class LifecycleEventManager<O> {

    private final List<LifecycleEventHandler<Object>> handlers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <E> void registerEventHandler(final LifecycleEventType<? super O, ? extends E> eventType, final LifecycleEventHandler<? super E> eventHandler) {
        this.handlers.add((LifecycleEventHandler<Object>) (LifecycleEventHandler<?>) eventHandler);
    }

    /** Called by the stand-in server after onEnable; COMMANDS is the only event type here. */
    public void fire(final Object event) {
        this.handlers.forEach(handler -> handler.run(event));
    }
}
