/*
 * Builds the /tpa node. A sender passing the essentials.tpa requirement names a target, which must
 * be another online player holding essentials.tpa.accept, and running the command fires a
 * TeleportRequestEvent of type TPA for listeners to act on.
 */
package com.rensanex.modernessentials.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.rensanex.modernessentials.argument.TeleportRequestPlayerArgument;
import com.rensanex.modernessentials.event.teleport.TeleportRequestEvent;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;

import org.bukkit.entity.Player;
import org.jspecify.annotations.NullMarked;

@NullMarked
public final class TpaCommand implements CommandBuilder {

    @Override
    public LiteralCommandNode<CommandSourceStack> build() {
        // The literal has no executes, so a target name is required.
        return Commands.literal("tpa")
            .requires(permission("essentials.tpa"))
            .then(Commands.argument("target", new TeleportRequestPlayerArgument("essentials.tpa.accept"))
                .executes(this::execute)
            )
            .build();
    }

    private int execute(final CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        final Player player = player(context);
        final Player target = context.getArgument("target", Player.class);

        // TPA means that on acceptance this player is moved to the target, not the reverse.
        player.getServer().getPluginManager().callEvent(
            new TeleportRequestEvent(player, target, TeleportRequestEvent.Type.TPA)
        );
        // The result is the same whatever the listeners do with the event.
        return Command.SINGLE_SUCCESS;
    }
}
