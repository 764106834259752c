// Stand-in for the Paper API.
package com.destroystokyo.paper.profile;

import java.util.UUID;

public record PlayerProfile(String getName, UUID getId) {
}
