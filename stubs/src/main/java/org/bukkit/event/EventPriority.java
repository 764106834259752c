// Stand-in for the Paper API.
package org.bukkit.event;

/** In the order that handlers are called. */
public enum EventPriority {
    LOWEST,
    LOW,
    NORMAL,
    HIGH,
    HIGHEST,
    MONITOR,
}
