// Stand-in for brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.*;
import java.util.function.Predicate;

import org.jspecify.annotations.Nullable;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {

    protected final List<CommandNode<S>> arguments = new ArrayList<>();

    protected @Nullable Command<S> command;

    protected Predicate<S> requirement = source -> true;

    @SuppressWarnings("unchecked")
    private T getThis() {
        return (T) this;
    }

    public T then(final ArgumentBuilder<S, ?> argument) {
        // Children with the same name are both kept here, while brigadier merges them into one
        // node.
        this.arguments.add(argument.build());
        return this.getThis();
    }

    public T executes(final Command<S> command) {
        this.command = command;
        return this.getThis();
    }

    public T requires(final Predicate<S> requirement) {
        this.requirement = requirement;
        return this.getThis();
    }

    public abstract CommandNode<S> build();
}
