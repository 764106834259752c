// Stand-in for brigadier.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.List;
import java.util.function.Predicate;

import org.jspecify.annotations.Nullable;

public class LiteralCommandNode<S> extends CommandNode<S> {

    /**
     * Brigadier's constructor takes redirect settings, not children.
     */
    public LiteralCommandNode(final String literal, final @Nullable Command<S> command, final Predicate<S> requirement, final List<CommandNode<S>> children) {
        super(literal, null, command, requirement, children);
    }

    public String getLiteral() {
        return this.name;
    }
}
