// Stand-in for the Paper API.
package com.destroystokyo.paper.profile;

import java.util.UUID;

import org.jspecify.annotations.Nullable;

public record PlayerProfile(@Nullable String getName, @Nullable UUID getId) {
}
