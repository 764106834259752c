// Stand-in for brigadier.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(final CommandExceptionType type, final Message message) {
        // The type is dropped here, while brigadier keeps it for getType.
        super(message.getString());
    }
}
