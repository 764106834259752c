// Stand-in for the Paper API.
package io.papermc.paper.threadedregions.scheduler;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.jspecify.annotations.Nullable;

public final class EntityScheduler {

    private final Player player;

    public EntityScheduler(final Player player) {
        this.player = player;
    }

    /** Runs task delay ticks later if the player is still online. */
    public boolean execute(final Plugin plugin, final Runnable task, final @Nullable Runnable retired, final long delay) {
        final Server server = this.player.getServer();
        server.schedule(delay, () -> {
            if (server.getPlayer(this.player.getUniqueId()) == this.player) {
                task.run();
            }
        });
        return true;
    }
}
