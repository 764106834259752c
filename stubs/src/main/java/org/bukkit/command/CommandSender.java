// Stand-in for the Paper API.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;

import org.bukkit.Server;

public interface CommandSender extends Audience {

    Server getServer();

    String getName();

    boolean hasPermission(String name);
}
