/*
 * Registers /tpaccept with an optional player argument and turns each use into a
 * TeleportResponseEvent of type ACCEPT. The event's listeners, not this class, find and carry out
 * the request. Holding either the tpa or the tpahere accept permission is enough to use the
 * command.
 */
package com.rensanex.modernessentials.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.rensanex.modernessentials.argument.TeleportResponsePlayerArgument;
import com.rensanex.modernessentials.event.teleport.TeleportResponseEvent;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;

import org.bukkit.entity.Player;
import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

@NullMarked
public final class TpAcceptCommand implements CommandBuilder {

    @Override
    public LiteralCommandNode<CommandSourceStack> build() {
        return Commands.literal("tpaccept")
            .requires(source -> source.getSender().hasPermission("essentials.tpa.accept")
                || source.getSender().hasPermission("essentials.tpahere.accept"))
            .executes(context -> execute(context, null))
            .then(Commands.argument("player", new TeleportResponsePlayerArgument())
                .executes(context -> execute(context, context.getArgument("player", Player.class)))
            )
            .build();
    }

    private int execute(
        final CommandContext<CommandSourceStack> context,
        final @Nullable Player sender
    ) throws CommandSyntaxException {
        // Fails with RequiresPlayerException before any event fires when the executor is not a
        // player.
        final Player player = player(context);
        player.getServer().getPluginManager().callEvent(
            new TeleportResponseEvent(player, sender, TeleportResponseEvent.Type.ACCEPT)
        );
        return Command.SINGLE_SUCCESS;
    }
}
