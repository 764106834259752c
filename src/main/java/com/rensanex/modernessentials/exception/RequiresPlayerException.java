package com.rensanex.modernessentials.exception;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import org.jspecify.annotations.NullMarked;

/**
 * Thrown when what acts for a player is run by an executor that is not one.
 */
@NullMarked
public final class RequiresPlayerException extends CommandSyntaxException {

    private static final Message MESSAGE = () -> "Only players can use this command";

    public RequiresPlayerException() {
        super(new SimpleCommandExceptionType(MESSAGE), MESSAGE);
    }
}
