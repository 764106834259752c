/*
 * Adds configured links to the server links list each player receives, filling each URL and label
 * with the player's name and UUID. Each configured entry is a map: its url is substituted and
 * parsed for every entry, and its type selects a built-in link kind. Without a type, a name
 * becomes a MiniMessage-formatted custom label, and entries with neither key add nothing.
 */
package com.rensanex.modernessentials.module;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.rensanex.modernessentials.annotation.ConfigModule;
import com.rensanex.modernessentials.annotation.ConfigValue;

import io.papermc.paper.connection.PlayerConfigurationConnection;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;

import org.bukkit.ServerLinks;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerLinksSendEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

@ConfigModule(path = "server-links")
public final class ServerLinksModule extends PluginModule {

    private final MiniMessage miniMessage = MiniMessage.miniMessage();

    /**
     * Each map is read by the keys url, type and name; the default empty list adds no links.
     */
    @ConfigValue(path = "server-links.links")
    private List<Map<?, ?>> links = Collections.emptyList();

    public ServerLinksModule(final @NotNull JavaPlugin plugin) {
        super(plugin);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onLinksSend(final PlayerLinksSendEvent event) {
        final ServerLinks serverLinks = event.getLinks();
        // Only configuration-phase connections supply the profile used for substitution; other
        // connections get none of the configured links.
        if (event.getConnection() instanceof final PlayerConfigurationConnection connection) {
            final PlayerProfile profile = connection.getProfile();
            final String name = profile.getName();
            final UUID uuid = profile.getId();

            for (final Map<?, ?> entry : links) {
                // For a player named Steve, a url ending in /u/<player> ends in /u/Steve. A
                // malformed result makes URI.create throw, and a missing url becomes the text
                // null.
                final URI uri = URI.create(
                    String.valueOf(entry.get("url"))
                        .replace("<player>", String.valueOf(name))
                        .replace("<uuid>", String.valueOf(uuid))
                );

                if (entry.get("type") != null) {
                    // The type text is uppercased before lookup, so report_bug matches REPORT_BUG,
                    // and an unknown name makes valueOf throw.
                    final ServerLinks.Type type = ServerLinks.Type.valueOf(
                        String.valueOf(entry.get("type")).toUpperCase()
                    );
                    serverLinks.addLink(type, uri);
                } else if (entry.get("name") != null) {
                    // Unparsed placeholders insert the name and UUID as plain text, so any tag
                    // characters in them are not read as MiniMessage formatting.
                    serverLinks.addLink(
                        this.miniMessage.deserialize(
                            String.valueOf(entry.get("name")),
                            Placeholder.unparsed("player", String.valueOf(name)),
                            Placeholder.unparsed("uuid", String.valueOf(uuid))
                        ),
                        uri
                    );
                }
            }
        }
    }
}
