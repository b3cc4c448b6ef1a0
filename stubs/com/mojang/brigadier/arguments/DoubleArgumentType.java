// Stand-in for Brigadier's DoubleArgumentType: a double argument within [min, max].
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record DoubleArgumentType(double min, double max) implements ArgumentType<Double> {
    public static DoubleArgumentType doubleArg(double min, double max) { return new DoubleArgumentType(min, max); }
    public static double getDouble(CommandContext<?> c, String name) { return c.getArgument(name, Double.class); }
    /**
     * Takes one whole space-free token, where Brigadier parses from a StringReader.
     */
    public Double parse(String s) throws CommandSyntaxException {
        if (!s.matches("-?(\\d+\\.?\\d*|\\.\\d+)")) throw new CommandSyntaxException("Invalid double '" + s + "'");
        double v = Double.parseDouble(s);
        if (v < min || v > max) throw new CommandSyntaxException("Double must not be " + (v < min ? "less than " + min : "more than " + max) + ", found " + v);
        return v;
    }
}
