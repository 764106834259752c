/*
 * Keeps pending teleport requests per recipient: TeleportRequestEvent adds them,
 * TeleportResponseEvent consumes them, and an accepted request triggers the teleport. The static
 * map is keyed by recipient UUID, and each value is an insertion-ordered map from requester UUID
 * to request, so a requester holds at most one request per recipient and the newest sits last.
 * Every read or change of an inner map happens inside a ConcurrentHashMap compute call. Each such
 * call prunes expired requests and drops the recipient's entry once its map is empty. A player who
 * quits loses both their inbox and their outgoing requests.
 */
package com.rensanex.modernessentials.module;

import com.rensanex.modernessentials.annotation.CommandModule;
import com.rensanex.modernessentials.event.teleport.TeleportRequestEvent;
import com.rensanex.modernessentials.event.teleport.TeleportResponseEvent;

import java.time.Duration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicReference;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.TranslatableComponent;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

@NullMarked
@CommandModule(name = "tpaccept")
public final class TeleportRequestModule extends PluginModule {

    /**
     * Requests live 60 seconds; the message sent to the recipient states this figure in its own
     * text, so the two must change together.
     */
    private static final Duration LIFETIME = Duration.ofSeconds(60);

    /**
     * expiresAt is a System.nanoTime value, which is only meaningful for comparison within the
     * same JVM run.
     */
    public record Request(UUID sender, TeleportRequestEvent.Type type, long expiresAt) {

        boolean expired() {
            // Compares by subtraction instead of now >= expiresAt so the test stays correct if
            // nanoTime wraps around. With expiresAt = now + 60 s in nanoseconds, the difference
            // stays negative until 60 s have passed.
            return System.nanoTime() - this.expiresAt >= 0L;
        }
    }

    /**
     * Static and shared by every instance. The inner LinkedHashMaps are not thread-safe, so they
     * are only touched inside compute and computeIfPresent, which lock per recipient.
     */
    private static final ConcurrentMap<UUID, LinkedHashMap<UUID, Request>> requests = new ConcurrentHashMap<>();

    public TeleportRequestModule(final JavaPlugin plugin) {
        super(plugin);
    }

    /** Non-expired pending sender UUIDs for a recipient (also prunes expired requests). */
    public static Set<UUID> getPendingSenders(final UUID recipient) {
        // Filled inside the compute call and copied out, so callers get an unmodifiable snapshot
        // that later changes do not affect.
        final HashSet<UUID> senders = new HashSet<>();
        requests.computeIfPresent(recipient, (uuid, pending) -> {
            pending.values().removeIf(Request::expired);
            senders.addAll(pending.keySet());
            // Returning null removes the recipient's entry when pruning left nothing.
            return pending.isEmpty() ? null : pending;
        });
        return Set.copyOf(senders);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onTeleportRequest(final TeleportRequestEvent event) {
        final Player player = event.getPlayer();
        final Player target = event.getTarget();
        final TeleportRequestEvent.Type type = event.getType();
        final UUID uuid = player.getUniqueId();
        // The 60-second window starts when this listener stores the request.
        final long expiresAt = System.nanoTime() + LIFETIME.toNanos();

        // putLast replaces a repeat request from the same requester and moves it to the end. If A,
        // then B, then A send requests, the order becomes B then A, and a bare accept picks A.
        requests.compute(target.getUniqueId(), (recipient, pending) -> {
            pending = pending == null ? new LinkedHashMap<>() : pending;
            pending.values().removeIf(Request::expired);
            pending.putLast(uuid, new Request(uuid, type, expiresAt));
            return pending;
        });

        // The buttons run the response commands with the requester's name; those commands parse
        // through the response argument, so they fail once the request has expired.
        final TextComponent message = Component.textOfChildren(
            player.name(),
            switch (type) {
                case TPA -> Component.text(" has requested to teleport to you ");
                case TPA_HERE -> Component.text(" has requested that you teleport to them ");
            },
            Component.text("[Accept]", NamedTextColor.GREEN)
                .clickEvent(ClickEvent.runCommand("/tpaccept " + player.getName()))
                .hoverEvent(Component.text("Click to accept")),
            Component.text(" "),
            Component.text("[Deny]", NamedTextColor.RED)
                .clickEvent(ClickEvent.runCommand("/tpdeny " + player.getName()))
                .hoverEvent(Component.text("Click to deny")),
            Component.newline(),
            Component.text("This request will expire in 60 seconds", NamedTextColor.GRAY)
        );

        target.sendMessage(message);
        player.sendMessage(Component.text("Teleport request sent to ").append(target.name()));
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onTeleportResponse(final TeleportResponseEvent event) {
        final Player player = event.getPlayer();
        // Null when the responder named nobody, in which case take picks the latest request.
        final Player target = event.getTarget();
        final TeleportResponseEvent.Type response = event.getType();

        switch (response) {
            case ACCEPT -> {
                // take removes the request before any teleport, so a second accept cannot reuse
                // it, even when the requester turns out to be offline.
                final @Nullable Request request = this.take(player, target);
                if (request == null) {
                    player.sendMessage(Component.text("You don't have any pending teleport requests", NamedTextColor.RED));
                    break;
                }
                // The request stores only a UUID, so the requester is looked up again. An offline
                // requester means no teleport, and the request is already consumed.
                final Player requester = player.getServer().getPlayer(request.sender());
                if (requester == null) {
                    player.sendMessage(Component.text("That player isn't online anymore"));
                    break;
                }

                // TPA moves the requester to the responder; TPA_HERE moves the responder to the
                // requester.
                switch (request.type()) {
                    case TPA -> this.teleport(requester, player);
                    case TPA_HERE -> this.teleport(player, requester);
                }
            }
            case DENY -> {
                final @Nullable Request request = this.take(player, target);
                if (request == null) {
                    player.sendMessage(Component.text("You don't have any pending teleport requests", NamedTextColor.RED));
                    break;
                }
                final Player requester = player.getServer().getPlayer(request.sender());
                // A denial still succeeds when the requester is offline; only the notice to them
                // is skipped.
                if (requester != null) {
                    requester.sendMessage(player.name().append(Component.text(" denied your teleport request")));
                }
                player.sendMessage(Component.text("Teleport request denied"));
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerQuit(final PlayerQuitEvent event) {
        final UUID uuid = event.getPlayer().getUniqueId();
        // Drops the quitting player's own inbox first, then removes them as a requester from every
        // other inbox.
        requests.remove(uuid);
        requests.forEach((recipient, map) -> {
            // Each recipient is updated through computeIfPresent so the change is atomic and an
            // emptied entry is removed.
            requests.computeIfPresent(recipient, (key, pending) -> {
                pending.remove(uuid);
                pending.values().removeIf(Request::expired);
                return pending.isEmpty() ? null : pending;
            });
        });
    }

    /**
     * Removes and returns one request sent to target: the named sender's, or the most recent one
     * when sender is null. Returns null when there is no request or the named sender has no live
     * one.
     */
    public @Nullable Request take(final Player target, @Nullable final Player sender) {
        // The compute lambda cannot assign a local variable, so the removed request is passed out
        // through this holder.
        final AtomicReference<@Nullable Request> result = new AtomicReference<>();
        requests.computeIfPresent(target.getUniqueId(), (uuid, pending) -> {
            pending.values().removeIf(Request::expired);
            if (!pending.isEmpty()) {
                // lastEntry is the newest request because onTeleportRequest only ever inserts with
                // putLast.
                final UUID senderId = sender == null
                    ? pending.lastEntry().getKey()
                    : sender.getUniqueId();
                result.set(pending.remove(senderId));
            }
            return pending.isEmpty() ? null : pending;
        });
        return result.get();
    }

    /**
     * Moves from to wherever to stands when the task runs, then tells both players the outcome.
     */
    private void teleport(final Player from, final Player to) {
        // Reads the destination on to's own entity scheduler, then switches to from's scheduler to
        // teleport, each step after a one-tick delay. A null retired callback means nothing runs
        // if the entity is removed first.
        to.getScheduler().execute(
            this.plugin,
            () -> {
                final Location location = to.getLocation();
                final Component name = to.name();

                from.getScheduler().execute(
                    this.plugin,
                    () -> {
                        // Standard teleport success text, with the moving player and the
                        // destination player as its arguments.
                        final TranslatableComponent message = Component.translatable(
                            "commands.teleport.success.entity.single",
                            from.name(),
                            name
                        );

                        // teleportAsync completes later, and once it does both players receive the
                        // same success or failure message.
                        from.teleportAsync(location, PlayerTeleportEvent.TeleportCause.COMMAND).thenAccept(success -> {
                            final Component component = success
                                ? message
                                : Component.text("Teleportation failed", NamedTextColor.RED);
                            from.sendMessage(component);
                            to.sendMessage(component);
                        });
                    },
                    null,
                    1L
                );
            },
            null,
            1L
        );
    }
}
