// Stand-in for Minecraft's Blocks: the ones the mod and its tries use.
package net.minecraft.world.level.block;

public final class Blocks {
    /**
     * Structure void collides here like stone; in Minecraft it has no collision shape.
     */
    public static final Block AIR = new Block("air", 0, true, false, false), STONE = of("stone", 1.5f),
        WATER = new Block("water", 100, false, true, false), CHEST = new Block("chest", 2.5f, false, false, true),
        f_50752_ = of("bedrock", -1), f_50375_ = of("barrier", -1), f_50258_ = of("end_portal_frame", -1),
        f_50257_ = of("end_portal", -1), f_50142_ = of("nether_portal", -1), f_50446_ = of("end_gateway", -1),
        f_50272_ = of("command_block", -1), f_50448_ = of("chain_command_block", -1), f_50447_ = of("repeating_command_block", -1),
        f_50677_ = of("structure_block", -1), f_50454_ = of("structure_void", 0), f_50678_ = of("jigsaw", -1);
    private static Block of(String name, float destroySpeed) { return new Block(name, destroySpeed, false, false, false); }
}
