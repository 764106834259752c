// Stand-in for the Paper API.
package io.papermc.paper.plugin.lifecycle.event.types;

/** O is the owner that may listen, E the event that its handlers get. */
public final class LifecycleEventType<O, E> {
}
