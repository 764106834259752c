// Stand-in for brigadier.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
