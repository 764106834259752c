// Stand-in for the Paper API.
package io.papermc.paper.plugin.lifecycle.event.types;

public final class LifecycleEventType<O, E> {
}
