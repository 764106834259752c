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

    private static final SimpleCommandExceptionType UNKNOWN_PLAYER = new SimpleCommandExceptionType(
        () -> "That player isn't online"
    );

    private static final SimpleCommandExceptionType SELF = new SimpleCommandExceptionType(
        () -> "You can't choose yourself"
    );

    /**
     * Without a source there is no executor to leave out, so only parse(reader, source) works.
     */
    @Override
    public Player parse(final StringReader reader) throws CommandSyntaxException {
        throw new BadSourceException();
    }

    @Override
    public <S> Player parse(final StringReader reader, final S source) throws CommandSyntaxException {
        if (source instanceof final CommandSourceStack stack) {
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
        return StringArgumentType.word();
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(
        final CommandContext<S> context,
        final SuggestionsBuilder builder
    ) {
        if (context.getSource() instanceof final CommandSourceStack stack) {
            final String remaining = builder.getRemainingLowerCase();
            for (final Player player : stack.getSender().getServer().getOnlinePlayers()) {
                // A name is suggested only where parse accepts it, so a subclass's checks apply to
                // the suggestions too.
                try {
                    if (player.getName().toLowerCase().startsWith(remaining)) {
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
