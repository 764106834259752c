/*
 * Common contract for command classes: each one builds its Brigadier literal node, and default
 * helpers supply a permission predicate for requires and resolve the executing player.
 */
package com.rensanex.modernessentials.command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.rensanex.modernessentials.exception.RequiresPlayerException;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.function.Predicate;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public interface CommandBuilder {

    LiteralCommandNode<CommandSourceStack> build();

    /**
     * Tests the sender, so the permission is checked on whoever issued the command.
     */
    default @NotNull Predicate<CommandSourceStack> permission(final @NotNull String permission) {
        return source -> source.getSender().hasPermission(permission);
    }

    /**
     * Uses the executor, which can differ from the sender under execute as; a non-player executor,
     * or none at all, raises RequiresPlayerException.
     */
    default @NotNull Player player(final @NotNull CommandContext<CommandSourceStack> context) throws RequiresPlayerException {
        if (context.getSource().getExecutor() instanceof final Player player) {
            return player;
        }
        throw new RequiresPlayerException();
    }
}
