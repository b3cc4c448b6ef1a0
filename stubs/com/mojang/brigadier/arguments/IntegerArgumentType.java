// Stand-in for Brigadier's IntegerArgumentType: an int argument within [min, max].
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType(int min, int max) implements ArgumentType<Integer> {
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(CommandContext<?> c, String name) { return c.getArgument(name, Integer.class); }
    public Integer parse(String s) throws CommandSyntaxException {
        int v;
        // Integer.parseInt also takes a leading '+', which Brigadier's number reader rejects.
        try { v = Integer.parseInt(s); } catch (NumberFormatException e) { throw new CommandSyntaxException("Invalid integer '" + s + "'"); }
        if (v < min || v > max) throw new CommandSyntaxException("Integer must not be " + (v < min ? "less than " + min : "more than " + max) + ", found " + v);
        return v;
    }
}
