// Stand-in for brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.LiteralCommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {

    private final String literal;

    /**
     * Brigadier hides this behind a static literal().
     */
    public LiteralArgumentBuilder(final String literal) {
        this.literal = literal;
    }

    @Override
    public LiteralCommandNode<S> build() {
        return new LiteralCommandNode<>(this.literal, this.command, this.requirement, this.arguments);
    }
}
