// Stand-in for the Paper API.
package io.papermc.paper.command.brigadier.argument;

import com.mojang.brigadier.arguments.ArgumentType;

public interface CustomArgumentType<T, N> extends ArgumentType<T> {

    ArgumentType<N> getNativeType();
}
