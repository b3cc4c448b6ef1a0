// Stand-in for Minecraft's ItemStack: a count of one block's item.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public record ItemStack(Block item, int count) {}
