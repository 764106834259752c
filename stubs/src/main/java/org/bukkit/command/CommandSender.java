// Stand-in for the Paper API.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;

import org.bukkit.Server;

public interface CommandSender extends Audience {

    /** The stand-in server prints each message after the recipient's name. */
    @Override
    default void sendMessage(final Component message) {
        this.getServer().print(this, message);
    }

    Server getServer();

    String getName();

    boolean hasPermission(String name);
}
