/*
 * Bukkit event fired when a player sends a teleport request. The inherited player is the
 * requester, target is the recipient, and type decides who moves.
 */
package com.rensanex.modernessentials.event.teleport;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.jspecify.annotations.NullMarked;

@NullMarked
public final class TeleportRequestEvent extends PlayerEvent {

    /**
     * Bukkit finds listeners through the static getHandlerList, so both accessors return this one
     * shared list.
     */
    private static final HandlerList handlers = new HandlerList();

    public enum Type {
        /**
         * The requester moves to the target.
         */
        TPA,
        /**
         * The target moves to the requester.
         */
        TPA_HERE,
        ;
    }

    private final Player target;

    private final Type type;

    public TeleportRequestEvent(final Player player, final Player target, final Type type) {
        super(player);
        this.target = target;
        this.type = type;
    }

    public Player getTarget() {
        return this.target;
    }

    public Type getType() {
        return this.type;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
