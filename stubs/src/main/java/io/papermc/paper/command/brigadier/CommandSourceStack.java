// Stand-in for the Paper API.
package io.papermc.paper.command.brigadier;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.jspecify.annotations.Nullable;

/**
 * Paper's also has getLocation.
 */
public record CommandSourceStack(CommandSender getSender, @Nullable Entity getExecutor) {
}
