// Stand-in for Brigadier's CommandDispatcher: walks the registered literal/argument tree and runs the matched command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }
    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        var args = new HashMap<String, Object>();
        // Splits on single spaces; Brigadier's StringReader also reads quoted and greedy
        // multi-word arguments.
        for (String tok : input.split(" ")) if ((node = node.child(tok, source, args)) == null) break;
        if (node == null || node.command() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.command().run(new CommandContext<>(source, args));
    }
}
