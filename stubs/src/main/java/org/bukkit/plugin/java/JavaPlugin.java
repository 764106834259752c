// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    private final LifecycleEventManager<Plugin> lifecycleManager = new LifecycleEventManager<>();

    private Server server;

    private Path dataFolder;

    private FileConfiguration config;

    /** Called by the stand-in server before onEnable. */
    public final void init(final Server server, final Path dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public final Server getServer() {
        return this.server;
    }

    public final LifecycleEventManager<Plugin> getLifecycleManager() {
        return this.lifecycleManager;
    }

    /** Copies the jar's config.yml into the data folder, unless one is there already. */
    public void saveDefaultConfig() {
        try (InputStream resource = this.getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (Files.notExists(this.dataFolder.resolve("config.yml"))) {
                Files.copy(resource, Files.createDirectories(this.dataFolder).resolve("config.yml"));
            }
        } catch (final IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public FileConfiguration getConfig() {
        // Unlike Bukkit, a missing config.yml throws UncheckedIOException instead of giving an
        // empty configuration. The jar's config.yml is not set as defaults either, so an absent
        // key reads as null, or false through getBoolean.
        if (this.config == null) {
            try (InputStream file = Files.newInputStream(this.dataFolder.resolve("config.yml"))) {
                this.config = new FileConfiguration(new Yaml().load(file));
            } catch (final IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return this.config;
    }
}
