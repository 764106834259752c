// Stand-in for the Paper API.
package org.bukkit.entity;

import io.papermc.paper.threadedregions.scheduler.EntityScheduler;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CompletableFuture;

import net.kyori.adventure.text.Component;

import org.bukkit.*;
import org.bukkit.event.player.PlayerTeleportEvent;

public final class Player implements Entity {

    private final Server server;

    private final String name;

    private final UUID uuid;

    private final Set<String> permissions;

    private Location location;

    public Player(final Server server, final String name, final Set<String> permissions, final Location location) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.permissions = permissions;
        this.location = location;
    }

    @Override
    public Server getServer() {
        return this.server;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public Component name() {
        return Component.text(this.name);
    }

    public UUID getUniqueId() {
        return this.uuid;
    }

    @Override
    public boolean hasPermission(final String name) {
        return this.permissions.contains(name);
    }

    public void kick() {
        this.server.quit(this);
    }

    public EntityScheduler getScheduler() {
        return new EntityScheduler(this);
    }

    public Location getLocation() {
        return this.location;
    }

    public CompletableFuture<Boolean> teleportAsync(final Location location, final PlayerTeleportEvent.TeleportCause cause) {
        // The location changes at once and the future always completes with true, and no
        // PlayerTeleportEvent fires, unlike Paper, where that event can cancel the teleport.
        this.location = location;
        this.server.log(this.name + " moved to " + location.x() + " " + location.y() + " " + location.z());
        return CompletableFuture.completedFuture(true);
    }
}
