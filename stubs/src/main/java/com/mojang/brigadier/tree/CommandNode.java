// Stand-in for brigadier.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import org.jspecify.annotations.Nullable;

/** A literal where type is null, else an argument; no literal is parsed below the root. */
public class CommandNode<S> {

    protected final String name;

    private final @Nullable ArgumentType<?> type;

    private final @Nullable Command<S> command;

    private final Predicate<S> requirement;

    private final List<CommandNode<S>> children;

    public CommandNode(
        final String name,
        final @Nullable ArgumentType<?> type,
        final @Nullable Command<S> command,
        final Predicate<S> requirement,
        final List<CommandNode<S>> children
    ) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
        this.children = children;
    }

    public @Nullable Command<S> getCommand() {
        return this.command;
    }

    public boolean canUse(final S source) {
        return this.requirement.test(source);
    }

    public List<CommandNode<S>> getChildren() {
        return this.children;
    }

    public void parse(final StringReader reader, final S source, final Map<String, Object> arguments) throws CommandSyntaxException {
        // Stores the bare value, while brigadier wraps it in a ParsedArgument with its range.
        arguments.put(this.name, this.type.parse(reader, source));
    }

    public CompletableFuture<Suggestions> listSuggestions(final CommandContext<S> context, final SuggestionsBuilder builder) {
        // Literals suggest nothing here, while brigadier suggests a literal that matches the typed
        // rest.
        return this.type == null ? Suggestions.empty() : this.type.listSuggestions(context, builder);
    }
}
