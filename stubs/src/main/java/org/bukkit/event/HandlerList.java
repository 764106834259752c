// Stand-in for the Paper API.
package org.bukkit.event;

/** Unused: the stand-in's PluginManager finds handlers by their parameter type. */
public class HandlerList {
}
