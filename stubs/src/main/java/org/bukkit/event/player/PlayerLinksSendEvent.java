// Stand-in for the Paper API.
package org.bukkit.event.player;

import io.papermc.paper.connection.PlayerConfigurationConnection;

import org.bukkit.ServerLinks;
import org.bukkit.event.*;

public class PlayerLinksSendEvent extends Event {

    /**
     * Bukkit events also expose this through a static getHandlerList, absent here.
     */
    private static final HandlerList handlers = new HandlerList();

    private final PlayerConfigurationConnection connection;

    private final ServerLinks links;

    public PlayerLinksSendEvent(final PlayerConfigurationConnection connection, final ServerLinks links) {
        this.connection = connection;
        this.links = links;
    }

    public PlayerConfigurationConnection getConnection() {
        return this.connection;
    }

    public ServerLinks getLinks() {
        return this.links;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
