// Stand-in for Brigadier's ArgumentBuilder: also serves as the command tree node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    final String name;
    final Map<String, ArgumentBuilder<S, ?>> children = new LinkedHashMap<>();
    Command<S> command;
    Predicate<S> requirement = s -> true;
    ArgumentBuilder(String name) { this.name = name; }
    /**
     * A second child with the same name replaces the first, whereas Brigadier merges the two
     * nodes' commands and children.
     */
    public T then(ArgumentBuilder<S, ?> a) { children.put(a.name, a); return getThis(); }
    public T executes(Command<S> c) { command = c; return getThis(); }
    public T requires(Predicate<S> r) { requirement = r; return getThis(); }
    protected abstract T getThis();
    public Command<S> command() { return command; }
    public ArgumentBuilder<S, ?> child(String tok, S src, Map<String, Object> args) throws CommandSyntaxException {
        if (children.isEmpty()) throw new CommandSyntaxException("Incorrect argument for command");
        var l = children.get(tok);
        if (l instanceof LiteralArgumentBuilder && l.requirement.test(src)) return l;
        CommandSyntaxException err = null;
        for (var c : children.values()) if (c instanceof RequiredArgumentBuilder<?, ?> r && c.requirement.test(src))
            try { args.put(c.name, r.type.parse(tok)); return c; } catch (CommandSyntaxException e) { if (err == null) err = e; }
        if (err != null) throw err;
        return null;
    }
}
