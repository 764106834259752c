// Stand-in for brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;

public class StringArgumentType implements ArgumentType<String> {

    /**
     * Brigadier also has string and greedyString.
     */
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    @Override
    public String parse(final StringReader reader) {
        return reader.readUnquotedString();
    }
}
