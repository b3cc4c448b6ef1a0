// Stand-in for Minecraft's Player: attributes, main hand and the game-mode block restriction.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class Player extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    public Player(UUID uuid, Level level) { super(uuid, level); }
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.computeIfAbsent(attribute, AttributeInstance::new); }
    /**
     * Always an empty hand here, a new stack each call; Minecraft returns the item actually held.
     */
    public ItemStack m_21205_() { return new ItemStack(Blocks.AIR, 0); }
    /** Adventure and spectator players may not break blocks. */
    public boolean m_36187_(Level level, BlockPos pos, GameType mode) { return mode == GameType.ADVENTURE || mode == GameType.SPECTATOR; }
}
