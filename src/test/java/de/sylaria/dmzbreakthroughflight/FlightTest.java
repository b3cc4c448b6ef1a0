/*
 * Flies the Example player through its stone wall and checks what breaks: the corridor goes while
 * protected blocks, a cancelled break and a block of f_50454_ stay; drops, particles and sounds
 * follow the config; the per-tick budget caps breaks; nothing breaks with the personal switch off
 * or sprint released; and a player stopped against the wall keeps breaking only within
 * GroundIntent.GRACE_TICKS.
 */
package de.sylaria.dmzbreakthroughflight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sylaria.dmzbreakthroughflight.mixin.BlockDropsMixin;

import example.Example;

import java.lang.reflect.Method;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class FlightTest {
    /**
     * VETOED lies in the corridor one block past the wall face; STONE is a plain wall cell the
     * flight is expected to clear.
     */
    static final BlockPos VETOED = new BlockPos(4, 64, 0), STONE = new BlockPos(4, 64, -1);

    public static class Veto {
        @SubscribeEvent public static void breaking(BlockEvent.BreakEvent e) { if (e.getPos().equals(VETOED)) e.setCanceled(true); }
    }

    /**
     * A cell stands when its state fails m_60795_.
     */
    static boolean stands(Example world, BlockPos pos) { return !world.level.m_8055_(pos).m_60795_(); }

    @Test void flightBreaksTheCorridorButNotWhatIsProtected(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        MinecraftForge.EVENT_BUS.register(Veto.class);
        BlockPos hard = new BlockPos(5, 64, -1);
        world.level.setBlock(hard, Blocks.f_50454_.m_49966_());
        // Twelve steps of 0.6 take the player from x 0.5 to 7.7, right through the wall, and break
        // 22 blocks; the cells checked below lie in the wall yet must remain, among them one at y
        // 62 below the path and one at the wall's edge z 2.
        assertEquals(22, world.fly(0.6, 0, 0, 12));
        for (BlockPos kept : new BlockPos[] {Example.BEDROCK, Example.WATER, Example.CHEST, VETOED, hard, new BlockPos(4, 62, 0), new BlockPos(4, 64, 2)})
            assertTrue(stands(world, kept), kept.toString());
        assertFalse(stands(world, STONE));
        // By default no drops are made, while particles and break sounds are.
        assertTrue(world.level.drops.isEmpty());
        assertFalse(world.level.particles.isEmpty());
        assertFalse(world.level.sounds.isEmpty());
    }

    @Test void atTopSpeedTheWayAheadIsStillCleared(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        BlockPos ahead = new BlockPos(20, 64, 5);
        world.level.setBlock(ahead, Blocks.STONE.m_49966_());
        // Each step covers about 7.79 blocks, 7.59 in x and 1.767 in z; after two the player is
        // near (15.7, 64, 4.0), short of the stone at (20, 64, 5), which is still cleared.
        world.fly(7.59, 0, 1.767, 2);
        assertFalse(stands(world, ahead));
    }

    @Test void theSharedBudgetCapsEachTick(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        // With a budget of 4, the most broken in any of twelve ticks is exactly 4: the cap is
        // reached and not passed.
        FlightConfig.BUDGET.set(4);
        world.hold(true);
        int most = 0;
        for (int i = 0; i < 12; i++) {
            world.step(0.6, 0, 0);
            most = Math.max(most, FlightService.brokenThisTick);
        }
        assertEquals(4, most);
    }

    @Test void nothingBreaksWithPersonalOffOrARequirementUnmet(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        world.commands.execute("breakthrough off", world.player.createCommandSourceStack());
        // With the personal switch off a full pass breaks nothing, though the player still ends at
        // x 7.7.
        assertEquals(0, world.fly(0.6, 0, 0, 12));
        world.commands.execute("breakthrough on", world.player.createCommandSourceStack());
        world.hold(true);
        // Keys stay held but sprint is dropped, so walking back through the wall leaves STONE in
        // place.
        world.player.sprinting = false;
        for (int i = 0; i < 12; i++) world.step(-0.6, 0, 0);
        assertTrue(stands(world, STONE));
    }

    @Test void dropsFollowTheConfig(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        // noDrops is private and static, so it is reached by reflection with a null item; it
        // cancels the call inside BreakContext but neither the one outside nor the one after DROPS
        // is turned on.
        Method noDrops = BlockDropsMixin.class.getDeclaredMethod("noDrops", Level.class, BlockPos.class, ItemStack.class, CallbackInfo.class);
        noDrops.setAccessible(true);
        CallbackInfo outside = new CallbackInfo("popResource", true), inside = new CallbackInfo("popResource", true);
        noDrops.invoke(null, world.level, STONE, null, outside);
        // begin() and end() pair up in finally so the thread's depth returns to zero even if the
        // call throws.
        BreakContext.begin();
        try { noDrops.invoke(null, world.level, STONE, null, inside); } finally { BreakContext.end(); }
        assertFalse(outside.isCancelled());
        assertTrue(inside.isCancelled());

        FlightConfig.DROPS.set(true);
        CallbackInfo allowed = new CallbackInfo("popResource", true);
        BreakContext.begin();
        try { noDrops.invoke(null, world.level, STONE, null, allowed); } finally { BreakContext.end(); }
        assertFalse(allowed.isCancelled());
        // With drops on, the stone drops match the broken blocks one for one.
        long broken = world.fly(0.6, 0, 0, 12);
        assertTrue(broken > 20);
        assertEquals(broken, world.level.drops.stream().filter(s -> s.item() == Blocks.STONE).count());
    }

    @Test void stoppedAgainstAWallKeepsBreakingWithinTheGrace(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        world.hold(true);
        for (int i = 0; i < 3; i++) world.step(0.6, 0, 0);
        // After three steps the player is at x 2.3 against the wall face, and f_19862_ is set by
        // hand.
        world.player.f_19862_ = true;
        BlockPos ahead = new BlockPos(3, 64, -1);
        // The same cell is refilled each tick while the player stands still; it breaks again for
        // GRACE_TICKS - 1 ticks and stands after the next.
        for (int i = 0; i < GroundIntent.GRACE_TICKS - 1; i++) {
            world.level.setBlock(ahead, Blocks.STONE.m_49966_());
            world.step(0, 0, 0);
            assertFalse(stands(world, ahead));
        }
        world.level.setBlock(ahead, Blocks.STONE.m_49966_());
        world.step(0, 0, 0);
        assertTrue(stands(world, ahead));
    }
}
