// Stand-in for the Paper API.
package org.bukkit.event.player;

public class PlayerTeleportEvent {

    public enum TeleportCause {
        COMMAND,
    }
}
