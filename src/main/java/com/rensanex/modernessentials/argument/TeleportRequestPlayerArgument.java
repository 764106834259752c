/*
 * Narrows OtherPlayerArgument to targets that hold a given permission. The check runs after the
 * parent's online and not-self checks, so those errors come first. Since the parent builds
 * suggestions through parse, players without the permission are not suggested either.
 */
package com.rensanex.modernessentials.argument;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import org.bukkit.entity.Player;
import org.jspecify.annotations.NullMarked;

/**
 * Player argument that accepts only other players who may answer the request.
 */
@NullMarked
public final class TeleportRequestPlayerArgument extends OtherPlayerArgument {

    private static final SimpleCommandExceptionType CANNOT_ANSWER = new SimpleCommandExceptionType(() -> "That player can't answer this teleport request");

    /**
     * The node the target must hold, for example essentials.tpa.accept for /tpa.
     */
    private final String permission;

    public TeleportRequestPlayerArgument(final String permission) {
        this.permission = permission;
    }

    @Override
    public <S> Player parse(final StringReader reader, final S source) throws CommandSyntaxException {
        final Player target = super.parse(reader, source);
        if (target.hasPermission(this.permission)) {
            return target;
        }
        throw CANNOT_ANSWER.create();
    }
}
