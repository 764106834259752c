// Stand-in for a Paper server, not one: loads the plugin that plugin.yml names and runs typed lines.
package org.bukkit;

import com.destroystokyo.paper.profile.PlayerProfile;

import io.papermc.paper.command.brigadier.*;
import io.papermc.paper.connection.PlayerConfigurationConnection;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.*;

import net.kyori.adventure.text.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.jspecify.annotations.Nullable;
import org.yaml.snakeyaml.Yaml;

public final class Server {

    private final Map<UUID, Player> players = new LinkedHashMap<>();

    /** Each task with the tick it is due at. */
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();

    private final PluginManager pluginManager = new PluginManager(this);

    private final Commands commands = new Commands();

    /** The console has every permission. */
    private final CommandSender console = new CommandSender() {
        @Override
        public Server getServer() {
            return Server.this;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(final String name) {
            return true;
        }
    };

    private final Path pluginsFolder;

    private final PrintStream out;

    private long tick;

    private int joins;

    public Server(final Path pluginsFolder, final PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
    }

    public static void main(final String[] args) throws Exception {
        final Server server = new Server(Path.of("plugins"), System.out);
        server.enable();
        for (final Scanner input = new Scanner(System.in); input.hasNextLine(); ) {
            server.handle(input.nextLine());
        }
    }

    /** Enables the main class that plugin.yml names, then fires the commands event as Paper does. */
    public void enable() throws ReflectiveOperationException {
        final ClassLoader loader = Thread.currentThread().getContextClassLoader();
        final Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        final JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
        plugin.init(this, this.pluginsFolder.resolve(description.get("name")));
        plugin.onEnable();
        plugin.getLifecycleManager().fire(new ReloadableRegistrarEvent<>(this.commands));
    }

    /** Takes one line that README names, then runs the due tasks, tick after tick, until none is left. */
    public void handle(final String line) {
        final String[] words = line.split(" ", 2);
        final List<String> names = List.of(words[1].split(" "));
        final CommandSender sender = words[0].equals("console") ? this.console : this.getPlayerExact(words[0]);
        final CommandSourceStack source = new CommandSourceStack(sender, sender instanceof final Player player ? player : null);
        if (words[0].equals("join")) {
            this.join(new Player(this, names.getFirst(), Set.copyOf(names.subList(1, names.size())), new Location(16 * this.joins++, 64, 0)));
        } else if (words[0].equals("quit")) {
            this.quit(this.getPlayerExact(words[1]));
        } else if (words[1].startsWith("tab /")) {
            // With no argument typed yet, the first one is completed.
            final String command = words[1].substring(5) + (names.size() > 2 ? "" : " ");
            this.log(sender.getName() + " tab: " + String.join(" ", this.commands.suggest(source, command)));
        } else {
            this.commands.execute(source, words[1].substring(1));
        }
        // Ticks advance only here, as fast as this loop runs, so every scheduled task runs before
        // the next line is read. A delay of 100 ticks passes at once, not after the five seconds
        // it takes on a server running at twenty ticks a second.
        while (!this.tasks.isEmpty()) {
            this.tick++;
            final List<Map.Entry<Long, Runnable>> due = this.tasks.stream().filter(task -> task.getKey() <= this.tick).toList();
            this.tasks.removeAll(due);
            due.forEach(task -> task.getValue().run());
        }
    }

    private void join(final Player player) {
        final PlayerLinksSendEvent event = new PlayerLinksSendEvent(
            new PlayerConfigurationConnection(new PlayerProfile(player.getName(), player.getUniqueId())),
            new ServerLinks()
        );
        this.pluginManager.callEvent(event);
        for (final ServerLinks.ServerLink link : event.getLinks().getLinks()) {
            this.log(player.getName() + " link: " + plain(link.displayName()) + " " + link.url());
        }
        // No PlayerJoinEvent is fired here, unlike on a Paper server; the player is only added to
        // the online list once the links event has run.
        this.players.put(player.getUniqueId(), player);
    }

    public void quit(final Player player) {
        // The player leaves the online list before PlayerQuitEvent fires, whereas a Paper server
        // fires that event while the player still counts as online.
        this.players.remove(player.getUniqueId());
        this.pluginManager.callEvent(new PlayerQuitEvent(player));
        this.log(player.getName() + " left the game");
    }

    public void schedule(final long delay, final Runnable task) {
        this.tasks.add(Map.entry(this.tick + delay, task));
    }

    public void log(final String line) {
        this.out.println(line);
    }

    public void print(final CommandSender recipient, final Component message) {
        this.log("[" + recipient.getName() + "] " + plain(message));
    }

    /** A translatable message prints as its key and arguments, a clickable one with the command it runs. */
    private static String plain(final Component component) {
        final StringBuilder text = new StringBuilder();
        if (component instanceof final TextComponent literal) {
            text.append(literal.content());
        } else if (component instanceof final TranslatableComponent translatable) {
            text.append(translatable.key()).append(translatable.arguments().stream().map(argument -> plain(argument.asComponent())).toList());
        }
        if (component.clickEvent() != null) {
            text.append('(').append(component.clickEvent().value()).append(')');
        }
        component.children().forEach(child -> text.append(plain(child)));
        return text.toString();
    }

    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return this.players.values();
    }

    public @Nullable Player getPlayer(final UUID id) {
        return this.players.get(id);
    }

    public @Nullable Player getPlayerExact(final String name) {
        return this.players.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
