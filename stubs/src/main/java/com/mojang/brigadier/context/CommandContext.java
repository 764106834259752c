// Stand-in for brigadier.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, Object> arguments) {

    public <V> V getArgument(final String name, final Class<V> clazz) {
        // An unknown name gives null here, while brigadier throws IllegalArgumentException.
        return clazz.cast(this.arguments.get(name));
    }
}
