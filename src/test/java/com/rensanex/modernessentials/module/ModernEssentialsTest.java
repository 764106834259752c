/*
 * Runs the plugin end to end on the stub Server. Each test writes a config.yml into a temporary
 * plugins folder, enables the server and feeds it script lines such as "join Ann essentials.tpa",
 * "Ann /tpa Ben", "Ben tab /tpaccept" and "quit Sam". It then checks the printed text, mostly for
 * given lines, while kickall and serverLinks compare the whole output.
 */
package com.rensanex.modernessentials.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Requests live in a static map, so each test has players of its own. */
class ModernEssentialsTest {

    /**
     * All five commands are on, and the registration test switches tpaccept off by editing this
     * string.
     */
    private static final String ALL = "commands: {kickall: true, tpa: true, tpahere: true, tpaccept: true, tpdeny: true}\n";

    @TempDir
    Path plugins;

    /** Starts the plugin as the stand-in server does, runs the lines and returns what was printed. */
    private String run(final String config, final String... lines) throws Exception {
        // The config is written before enable, so the plugin's saveDefaultConfig finds a file and
        // leaves it as it is.
        Files.writeString(Files.createDirectories(this.plugins.resolve("ModernEssentials")).resolve("config.yml"), config);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final Server server = new Server(this.plugins, new PrintStream(out, true));
        server.enable();
        for (final String line : lines) {
            server.handle(line);
        }
        return out.toString();
    }

    private static void assertPrinted(final String output, final String... lines) {
        for (final String line : lines) {
            // Each expected text must end at a newline, so "Tom tab: sid" does not match inside
            // "Tom tab: sid Sam", and a multi-line text must appear whole and in order.
            assertTrue(output.contains(line + "\n"), output);
        }
    }

    @Test
    void tpaThenTpaccept() throws Exception {
        // The second /tpaccept finds nothing left, so accepting a request removes it.
        assertPrinted(run(ALL, "join Ann essentials.tpa", "join Ben essentials.tpa.accept", "Ann /tpa Ben", "Ben /tpaccept", "Ben /tpaccept"),
            "[Ben] Ann has requested to teleport to you [Accept](/tpaccept Ann) [Deny](/tpdeny Ann)",
            "Ann moved to 16.0 64.0 0.0\n[Ann] commands.teleport.success.entity.single[Ann, Ben]\n[Ben] commands.teleport.success.entity.single[Ann, Ben]",
            "[Ben] You don't have any pending teleport requests");
    }

    @Test
    void tpahereThenTpacceptName() throws Exception {
        // Eve holds requests from Cat and Dan, and naming Cat accepts the tpahere one, so Eve is
        // the one moved.
        assertPrinted(run(ALL, "join Cat essentials.tpahere", "join Dan essentials.tpa", "join Eve essentials.tpa.accept essentials.tpahere.accept",
            "Cat /tpahere Eve", "Dan /tpa Eve", "Eve /tpaccept Cat"), "Eve moved to 0.0 64.0 0.0");
    }

    @Test
    void tpdeny() throws Exception {
        assertPrinted(run(ALL, "join Fay essentials.tpa", "join Gus essentials.tpa.accept", "Fay /tpa Gus", "Gus /tpdeny", "Gus /tpaccept"),
            "[Fay] Gus denied your teleport request\n[Gus] Teleport request denied\n[Gus] You don't have any pending teleport requests");
    }

    @Test
    void kickall() throws Exception {
        // The player who runs kickall is not kicked, while from the console Kim is.
        assertEquals("Ida left the game\nJon left the game\n", run(ALL, "join Hal essentials.kickall", "join Ida", "join Jon", "Hal /kickall"));
        assertEquals("Kim left the game\n", run(ALL, "join Kim", "console /kickall"));
    }

    @Test
    void serverLinks() throws Exception {
        final String links = "server-links: {enabled: %s, links: [{type: website, url: 'https://a.test/<uuid>'},"
            + " {name: '<gold>Hi <player>', url: 'https://a.test/<player>'}, {url: 'https://a.test/none'}]}";
        // The expected UUID is Lea's offline-mode one. The third link has no name or type and is
        // expected to print nothing, and <gold> is dropped from the name.
        final UUID uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Lea".getBytes());
        assertEquals("Lea link: WEBSITE https://a.test/" + uuid + "\nLea link: Hi Lea https://a.test/Lea\n",
            run(links.formatted(true), "join Lea"));
        assertEquals("", run(links.formatted(false), "join Max"));
    }

    @Test
    void startRegistersEnabledCommandsBehindTheirPermissions() throws Exception {
        // Ned may accept, but tpaccept is off in config, and Oz lacks essentials.tpa, so both get
        // the same unknown-command reply.
        assertPrinted(run(ALL.replace("tpaccept: true", "tpaccept: false"), "join Ned essentials.tpa.accept", "join Oz", "Ned /tpaccept", "Oz /tpa Ned"),
            "[Ned] Unknown or incomplete command\n[Oz] Unknown or incomplete command");
    }

    @Test
    void argumentErrors() throws Exception {
        // The replies come in order: Nobody isn't online, Pam is herself, Rex lacks
        // essentials.tpa.accept, Quin sent Pam no request, and the console isn't a player.
        assertPrinted(run(ALL, "join Pam essentials.tpa essentials.tpa.accept", "join Quin essentials.tpa.accept", "join Rex",
                "Pam /tpa Nobody", "Pam /tpa Pam", "Pam /tpa Rex", "Pam /tpaccept Quin", "console /tpa Quin"),
            "[Pam] That player isn't online\n[Pam] You can't choose yourself\n[Pam] That player can't answer this teleport request",
            "[Pam] You don't have a pending teleport request from that player\n[CONSOLE] Only players can use this command");
    }

    @Test
    void suggestionsAndRequestsEndWhenEitherSideQuits() throws Exception {
        // The lowercase name sid checks that prefix matching ignores case.
        final String output = run(ALL, "join Sam essentials.tpa", "join sid essentials.tpa", "join Tom essentials.tpa essentials.tpa.accept",
            "join Uma essentials.tpa.accept", "Sam /tpa Tom", "sid /tpa Tom", "Tom /tpa Uma", "Tom tab /tpaccept S", "sid tab /tpa",
            "quit Sam", "Tom tab /tpaccept s", "quit Tom", "join Tom essentials.tpa.accept", "Tom /tpaccept", "Uma /tpaccept");
        assertTrue(output.contains("Tom tab: Sam sid\n") || output.contains("Tom tab: sid Sam\n"), output);
        // sid is offered Tom and Uma but neither himself nor Sam. Once Sam quits, only sid
        // remains, and after Tom rejoins, the requests to and from him are gone.
        assertPrinted(output, "sid tab: Tom Uma", "Tom tab: sid", "[Tom] You don't have any pending teleport requests",
            "[Uma] You don't have any pending teleport requests");
    }

    @Test
    void requestExpiresFromItsExpiryInstant() {
        // An expiry at the current nanoTime already counts as expired, while one a second later
        // does not.
        assertTrue(new TeleportRequestModule.Request(UUID.randomUUID(), null, System.nanoTime()).expired());
        assertFalse(new TeleportRequestModule.Request(UUID.randomUUID(), null, System.nanoTime() + 1_000_000_000L).expired());
    }
}
