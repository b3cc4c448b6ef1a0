/*
 * Tests Corridor's cell lists for a player starting at (0.5, 64.9, 0.5): segments that are too
 * long, of zero length or not a number give no cells, the body sweep comes before the tunnel
 * cells, only tunnel cells count against MAX_CANDIDATES, and vertical travel widens the tunnel
 * along x.
 */
package de.sylaria.dmzbreakthroughflight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class CorridorTest {
    static final Vec3 START = new Vec3(0.5, 64.9, 0.5);

    @Test void invalidOrTooLongSegmentsGiveNothing() {
        // A segment of 8.5 blocks is already too long.
        assertEquals(List.of(), Corridor.prioritized(START, START.m_82520_(8.5, 0, 0), 3, 3, 0.6, 1.8));
        assertEquals(List.of(), Corridor.prioritized(START, START, 3, 3, 0.6, 1.8));
        assertEquals(List.of(), Corridor.prioritized(START, new Vec3(Double.NaN, 64, 0), 3, 3, 0.6, 1.8));
        // blocks() with 8 as its first size argument gives nothing, while 3 works below.
        assertEquals(List.of(), Corridor.blocks(START, START.m_82520_(2, 0, 0), 8, 3));
    }

    @Test void bodySweepComesFirstAndOnlyTunnelBlocksAreCapped() {
        // Moving 2 blocks in x, the first nine cells are exactly the body's sweep, x 0 to 2 by y
        // 63 to 65 at z 0, in any order; tunnel cells follow.
        List<BlockPos> cells = Corridor.prioritized(START, START.m_82520_(2, 0, 0), 3, 3, 0.6, 1.8);
        Set<BlockPos> body = new HashSet<>();
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(0, 63, 0), new BlockPos(2, 65, 0))) body.add(p);
        assertEquals(body, new HashSet<>(cells.subList(0, 9)));
        assertTrue(cells.size() > 9);

        // A body 2000 tall yields more cells than MAX_CANDIDATES, yet all lie at z 0: the body
        // sweep is kept whole and no tunnel cell off z 0 remains.
        List<BlockPos> tall = Corridor.prioritized(START, START.m_82520_(2, 0, 0), 3, 3, 0.2, 2000);
        assertTrue(tall.size() > Corridor.MAX_CANDIDATES);
        assertTrue(tall.stream().allMatch(p -> p.z() == 0));
    }

    @Test void verticalTravelSpreadsAlongX() {
        assertEquals(Set.of(-1, 0, 1), new HashSet<>(Corridor.blocks(START, START.m_82520_(0, 2, 0), 3, 1).stream().map(BlockPos::x).toList()));
    }
}
