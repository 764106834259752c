// Stand-in for the Paper API.
package org.bukkit.configuration.file;

import java.util.Map;

import org.jspecify.annotations.Nullable;

public class FileConfiguration {

    private final Map<?, ?> root;

    public FileConfiguration(final Map<?, ?> root) {
        this.root = root;
    }

    /** Follows a dotted path through the nested sections. */
    public @Nullable Object get(final String path) {
        Object value = this.root;
        for (final String key : path.split("\\.")) {
            value = value instanceof final Map<?, ?> section ? section.get(key) : null;
        }
        return value;
    }

    /**
     * Missing or non-boolean values give false; Bukkit would consult defaults first.
     */
    public boolean getBoolean(final String path) {
        return this.get(path) instanceof final Boolean value && value;
    }
}
