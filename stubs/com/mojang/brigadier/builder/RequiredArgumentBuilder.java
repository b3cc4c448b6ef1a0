// Stand-in for Brigadier's RequiredArgumentBuilder: a node parsing a named, typed argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    final ArgumentType<T> type;
    private RequiredArgumentBuilder(String name, ArgumentType<T> t) { super(name); type = t; }
    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) { return new RequiredArgumentBuilder<>(name, type); }
    protected RequiredArgumentBuilder<S, T> getThis() { return this; }
}
