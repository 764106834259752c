// Stand-in for the Paper API: the registrar of the COMMANDS event, and the stand-in server's dispatcher.
package io.papermc.paper.command.brigadier;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.*;

import java.util.*;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

public final class Commands {

    private static final SimpleCommandExceptionType UNKNOWN = new SimpleCommandExceptionType(() -> "Unknown or incomplete command");

    private final Map<String, LiteralCommandNode<CommandSourceStack>> roots = new HashMap<>();

    public static LiteralArgumentBuilder<CommandSourceStack> literal(final String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(final String name, final ArgumentType<T> argumentType) {
        return new RequiredArgumentBuilder<>(name, argumentType);
    }

    public Set<String> register(final LiteralCommandNode<CommandSourceStack> node) {
        this.roots.put(node.getLiteral(), node);
        return Set.of(node.getLiteral());
    }

    /** Runs a line typed without its slash; errors go to the sender in red. */
    public void execute(final CommandSourceStack source, final String line) {
        final Map<String, Object> arguments = new HashMap<>();
        try {
            final Command<CommandSourceStack> command = this.parse(source, line, arguments).getCommand();
            if (command == null) {
                throw UNKNOWN.create();
            }
            command.run(new CommandContext<>(source, arguments));
        } catch (final CommandSyntaxException exception) {
            source.getSender().sendMessage(Component.text(exception.getMessage(), NamedTextColor.RED));
        }
    }

    /** The suggestions for the word after the last space. */
    public List<String> suggest(final CommandSourceStack source, final String line) {
        final int start = line.lastIndexOf(' ') + 1;
        final Map<String, Object> arguments = new HashMap<>();
        final List<String> suggestions = new ArrayList<>();
        try {
            for (final CommandNode<CommandSourceStack> child : this.parse(source, line.substring(0, start - 1), arguments).getChildren()) {
                if (child.canUse(source)) {
                    suggestions.addAll(child.listSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder(line, start)).join().getList());
                }
            }
        } catch (final CommandSyntaxException ignored) {
            // No suggestions.
        }
        return suggestions;
    }

    /** Parses each word after the root through the first child that the source may use. */
    private CommandNode<CommandSourceStack> parse(final CommandSourceStack source, final String line, final Map<String, Object> arguments)
            throws CommandSyntaxException {
        final StringReader reader = new StringReader(line);
        CommandNode<CommandSourceStack> node = this.roots.get(reader.readUnquotedString());
        while (node != null && node.canUse(source) && reader.canRead() && reader.read() == ' ') {
            // Only the first child the source may use is tried, while brigadier's dispatcher tries
            // each relevant child and keeps the best parse.
            node = node.getChildren().stream().filter(child -> child.canUse(source)).findFirst().orElse(null);
            if (node != null) {
                node.parse(reader, source, arguments);
            }
        }
        if (node == null || !node.canUse(source) || reader.canRead()) {
            throw UNKNOWN.create();
        }
        return node;
    }
}
