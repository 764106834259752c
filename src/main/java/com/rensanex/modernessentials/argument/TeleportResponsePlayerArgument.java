/*
 * Parses and suggests the player argument for teleport responses, narrowing the base player
 * argument to players who have a live pending request to the executor. Both parsing and
 * suggestions read the pending senders from TeleportRequestModule, which prunes expired requests
 * as it does so. A request that expires between suggestion and execution therefore fails to parse.
 */
package com.rensanex.modernessentials.argument;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.rensanex.modernessentials.exception.BadSourceException;
import com.rensanex.modernessentials.exception.RequiresPlayerException;
import com.rensanex.modernessentials.module.TeleportRequestModule;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.jspecify.annotations.NullMarked;

@NullMarked
public final class TeleportResponsePlayerArgument extends OtherPlayerArgument {

    /**
     * Error raised when the parsed player is online but is not among the executor's unexpired
     * requesters.
     */
    private static final SimpleCommandExceptionType INVALID_TARGET = new SimpleCommandExceptionType(
        () -> "You don't have a pending teleport request from that player"
    );

    @Override
    public <S> Player parse(final StringReader reader, final S source) throws CommandSyntaxException {
        // The base argument resolves the name to a player first, and its own errors propagate
        // before the pending-request check runs.
        final Player target = super.parse(reader, source);
        if (source instanceof final CommandSourceStack stack) {
            if (stack.getExecutor() instanceof final Player player) {
                // Membership is checked against the executor, not the sender, so a command run as
                // another player through execute uses that player's requests.
                if (TeleportRequestModule.getPendingSenders(player.getUniqueId()).contains(target.getUniqueId())) {
                    return target;
                }
                throw INVALID_TARGET.create();
            }
            // A command stack whose executor is not a player cannot own pending requests, so it is
            // rejected instead of matched.
            throw new RequiresPlayerException();
        }
        // Any source type other than Paper's command stack is rejected.
        throw new BadSourceException();
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(
        final CommandContext<S> context,
        final SuggestionsBuilder builder
    ) {
        if (context.getSource() instanceof final CommandSourceStack stack
                && stack.getExecutor() instanceof final Player player) {
            final Server server = player.getServer();
            // Matching is case-insensitive because both the typed prefix and each candidate name
            // are lowercased; for example, typing "al" suggests Alex.
            final String remaining = builder.getRemainingLowerCase();
            final Set<UUID> pending = TeleportRequestModule.getPendingSenders(player.getUniqueId());
            for (final UUID uuid : pending) {
                final Player sender = server.getPlayer(uuid);
                // Pending senders who are offline have no Player object and are left out of the
                // suggestions.
                if (sender == null) {
                    continue;
                }
                final String name = sender.getName();
                if (name.toLowerCase().startsWith(remaining)) {
                    builder.suggest(name);
                }
            }
            return builder.buildFuture();
        }
        return Suggestions.empty();
    }
}
