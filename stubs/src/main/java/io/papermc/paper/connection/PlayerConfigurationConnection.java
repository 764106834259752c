// Stand-in for the Paper API.
package io.papermc.paper.connection;

import com.destroystokyo.paper.profile.PlayerProfile;

public record PlayerConfigurationConnection(PlayerProfile getProfile) {
}
