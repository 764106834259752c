// Stand-in for brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {

    private final String name;

    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(final String name, final ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public CommandNode<S> build() {
        // Builds a plain CommandNode, where brigadier builds an ArgumentCommandNode.
        return new CommandNode<>(this.name, this.type, this.command, this.requirement, this.arguments);
    }
}
