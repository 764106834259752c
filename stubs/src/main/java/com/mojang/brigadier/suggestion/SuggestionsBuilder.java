// Stand-in for brigadier.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {

    private final String remaining;

    private final List<String> result = new ArrayList<>();

    public SuggestionsBuilder(final String input, final int start) {
        this.remaining = input.substring(start);
    }

    public String getRemainingLowerCase() {
        return this.remaining.toLowerCase(Locale.ROOT);
    }

    public SuggestionsBuilder suggest(final String text) {
        // Keeps a text equal to the typed rest, which brigadier drops.
        this.result.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(this.result)));
    }
}
