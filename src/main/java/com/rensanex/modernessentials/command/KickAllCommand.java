/*
 * Registers /kickall, guarded by essentials.kickall, which kicks every online player except the
 * entity that ran it.
 */
package com.rensanex.modernessentials.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.LiteralCommandNode;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public final class KickAllCommand implements CommandBuilder {

    @Override
    public LiteralCommandNode<CommandSourceStack> build() {
        return Commands.literal("kickall")
            .requires(permission("essentials.kickall"))
            .executes(this::execute)
            .build();
    }

    private int execute(final CommandContext<CommandSourceStack> context) {
        final Entity executor = context.getSource().getExecutor();
        // Takes a snapshot of the online players so the loop does not walk the live collection
        // while kicks remove players from it.
        final List<? extends Player> players = List.copyOf(
            context.getSource().getSender().getServer().getOnlinePlayers()
        );
        for (final Player player : players) {
            // When the executor is the console or a non-player entity, no player equals it, so
            // everyone is kicked.
            if (!player.equals(executor)) {
                player.kick();
            }
        }
        return Command.SINGLE_SUCCESS;
    }
}
