/*
 * Bukkit event fired when a player accepts or denies a teleport request. The inherited player is
 * the responder, and target names the requester being answered.
 */
package com.rensanex.modernessentials.event.teleport;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

@NullMarked
public final class TeleportResponseEvent extends PlayerEvent {

    /**
     * Static so that getHandlerList and getHandlers share one list, as Bukkit's event dispatch
     * expects.
     */
    private static final HandlerList handlers = new HandlerList();

    public enum Type {
        ACCEPT,
        DENY,
        ;
    }

    /**
     * Null means no requester was named; the listener in TeleportRequestModule then uses the most
     * recently received request.
     */
    private final @Nullable Player target;

    private final Type type;

    public TeleportResponseEvent(final Player player, final @Nullable Player target, final Type type) {
        super(player);
        this.target = target;
        this.type = type;
    }

    public @Nullable Player getTarget() {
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
