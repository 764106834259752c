// Stand-in for brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;

import java.util.concurrent.CompletableFuture;

/**
 * Brigadier also defines a default getExamples, absent from this stub.
 */
public interface ArgumentType<T> {

    T parse(StringReader reader) throws CommandSyntaxException;

    default <S> T parse(final StringReader reader, final S source) throws CommandSyntaxException {
        return this.parse(reader);
    }

    default <S> CompletableFuture<Suggestions> listSuggestions(final CommandContext<S> context, final SuggestionsBuilder builder) {
        return Suggestions.empty();
    }
}
