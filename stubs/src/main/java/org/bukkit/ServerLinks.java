// Stand-in for the Paper API.
package org.bukkit;

import java.net.URI;
import java.util.*;

import net.kyori.adventure.text.Component;

public final class ServerLinks {

    private final List<ServerLink> links = new ArrayList<>();

    public List<ServerLink> getLinks() {
        return this.links;
    }

    public ServerLink addLink(final Type type, final URI url) {
        // Unlike Paper, the type is dropped and shown only as its enum name in plain text.
        return this.addLink(Component.text(type.name()), url);
    }

    public ServerLink addLink(final Component displayName, final URI url) {
        final ServerLink link = new ServerLink(displayName, url);
        this.links.add(link);
        return link;
    }

    public record ServerLink(Component displayName, URI url) {
    }

    public enum Type {
        REPORT_BUG,
        COMMUNITY_GUIDELINES,
        SUPPORT,
        STATUS,
        FEEDBACK,
        COMMUNITY,
        WEBSITE,
        FORUMS,
        NEWS,
        ANNOUNCEMENTS,
    }
}
