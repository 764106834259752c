/*
 * Registers /tpahere <target>, which lets a player ask another player to teleport to them by
 * firing a TeleportRequestEvent of type TPA_HERE. Storing the request and messaging both players
 * are left to the event's listeners.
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
public final class TpaHereCommand implements CommandBuilder {

    @Override
    public LiteralCommandNode<CommandSourceStack> build() {
        return Commands.literal("tpahere")
            .requires(permission("essentials.tpahere"))
            .then(Commands.argument("target", new TeleportRequestPlayerArgument("essentials.tpahere.accept"))
                .executes(this::execute)
            )
            .build();
    }

    private int execute(final CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        final Player player = player(context);
        // Already resolved to a Player by the argument type during parsing.
        final Player target = context.getArgument("target", Player.class);

        player.getServer().getPluginManager().callEvent(
            new TeleportRequestEvent(player, target, TeleportRequestEvent.Type.TPA_HERE)
        );
        return Command.SINGLE_SUCCESS;
    }
}
