package com.rensanex.modernessentials.exception;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import org.jspecify.annotations.NullMarked;

/**
 * Thrown when an argument is parsed without a CommandSourceStack to check it against.
 */
@NullMarked
public final class BadSourceException extends CommandSyntaxException {

    private static final Message MESSAGE = () -> "This argument needs a command source";

    public BadSourceException() {
        super(new SimpleCommandExceptionType(MESSAGE), MESSAGE);
    }
}
