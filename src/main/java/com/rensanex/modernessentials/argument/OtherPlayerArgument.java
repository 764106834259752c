/*
 * Parses one word as the exact name of an online player, rejecting unknown names and the command's
 * executor. It completes names by sending each online player whose name starts with the typed
 * prefix back through parse. Parsing needs the command source, so the one-argument parse always
 * fails and the two-argument one does the work. A subclass that overrides it has its checks
 * applied to suggestions too, and clients see only a plain word argument.
 */
package com.rensanex.modernessentials.argument;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.rensanex.modernessentials.exception.BadSourceException;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.argument.CustomArgumentType;

import java.util.concurrent.CompletableFuture;

import org.bukkit.entity.Player;
import org.jspecify.annotations.NullMarked;

/**
 * Player argument that accepts any online player except the executing one.
 */
@NullMarked
public class OtherPlayerArgument implements CustomArgumentType<Player, String> {

    private static final SimpleCommandExceptionType UNKNOWN_PLAYER = new SimpleCommandExceptionType(() -> "That player isn't online");

    private static final SimpleCommandExceptionType SELF = new SimpleCommandExceptionType(() -> "You can't choose yourself");

    @Override
    public Player parse(final StringReader reader) throws CommandSyntaxException {
        // Without a source there is no executor to leave out.
        throw new BadSourceException();
    }

    @Override
    public <S> Player parse(final StringReader reader, final S source) throws CommandSyntaxException {
        if (source instanceof final CommandSourceStack stack) {
            // readUnquotedString stops at a space, and Bukkit's getPlayerExact wants the whole
            // name, ignoring case, so typing "Be" for Ben fails as unknown.
            final Player target = stack.getSender().getServer().getPlayerExact(reader.readUnquotedString());
            if (target == null) {
                throw UNKNOWN_PLAYER.create();
            }
            // From the console the executor is not a player, so every online player is accepted.
            if (target.equals(stack.getExecutor())) {
                throw SELF.create();
            }
            return target;
        }
        throw new BadSourceException();
    }

    @Override
    public ArgumentType<String> getNativeType() {
        // The client is told only that a word goes here, and every player check runs on the
        // server.
        return StringArgumentType.word();
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(
        final CommandContext<S> context,
        final SuggestionsBuilder builder
    ) {
        if (context.getSource() instanceof final CommandSourceStack stack) {
            for (final Player player : stack.getSender().getServer().getOnlinePlayers()) {
                // Only names that parse accepts, so a subclass's checks apply here too.
                try {
                    // Case is ignored on both sides, so typing "s" offers both Sam and sid.
                    if (player.getName().toLowerCase().startsWith(builder.getRemainingLowerCase())) {
                        // A fresh reader over the full name lets parse judge the name as if it had
                        // been typed, and a rejection skips only that player.
                        builder.suggest(this.parse(new StringReader(player.getName()), context.getSource()).getName());
                    }
                } catch (final CommandSyntaxException rejected) {
                    // Not suggested.
                }
            }
            return builder.buildFuture();
        }
        return Suggestions.empty();
    }
}
