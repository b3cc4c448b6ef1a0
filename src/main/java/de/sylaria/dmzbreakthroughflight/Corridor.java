/*
 * Turns a movement between two points into an ordered list of block positions for a moving body.
 * blocks samples a straight tunnel: it takes points every quarter block along the segment, spreads
 * them over a width-by-height cross-section perpendicular to travel and rounds each point to its
 * containing block. prioritized lists first the blocks touched by a body-sized box moved along an
 * axis-aligned L path, then appends tunnel blocks until MAX_CANDIDATES is reached.
 */
package de.sylaria.dmzbreakthroughflight;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class Corridor {
    public static final double MAX_SEGMENT = 8.0;
    public static final int MAX_CANDIDATES = 2048;
    // The body-sized sweep (vertical leg, then the dominant horizontal axis, then the rest)
    // comes first; tunnel blocks fill the remaining candidate slots.
    public static List<BlockPos> prioritized(Vec3 start, Vec3 end, int width, int height, double bodyWidth, double bodyHeight) {
        List<BlockPos> tunnel = blocks(start, end, width, height);
        // Invalid input, such as an over-long or zero-length segment or out-of-range sizes, gives
        // an empty tunnel, and then no body sweep is done either.
        if (tunnel.isEmpty()) return tunnel;

        LinkedHashSet<BlockPos> result = new LinkedHashSet<>();
        Vec3 travel = end.m_82546_(start);
        Vec3 upper = start.m_82520_(0.0,travel.f_82480_,0.0);
        body(result,start,upper,bodyWidth,bodyHeight);
        // Ties go to x: for travel (3,1,-3), |x| equals |z|, so the path goes up 1, then +3 in x,
        // then -3 in z.
        Vec3 between = Math.abs(travel.f_82479_)<Math.abs(travel.f_82481_)
            ? upper.m_82520_(0.0,0.0,travel.f_82481_)
            : upper.m_82520_(travel.f_82479_,0.0,0.0);
        body(result,upper,between,bodyWidth,bodyHeight);
        body(result,between,end,bodyWidth,bodyHeight);

        for (BlockPos position : tunnel) {
            if (result.size()>=MAX_CANDIDATES) break;
            result.add(position);
        }
        return List.copyOf(result);
    }

    private static void body(Set<BlockPos> result,Vec3 start,Vec3 end,double width,double height) {
        Vec3 motion = end.m_82546_(start);
        // A zero-length leg still runs one step, so the body's blocks at start are still added; a
        // 1-block leg uses 4 steps.
        int segments = Math.max(1,(int)Math.ceil(motion.m_82553_()/0.25));
        for (int index=0; index<segments; index++) {
            Vec3 center = start.m_82549_(motion.m_82490_((double)index/segments));
            AABB box = new AABB(center.f_82479_-width/2,center.f_82480_-height/2,center.f_82481_-width/2,
                                 center.f_82479_+width/2,center.f_82480_+height/2,center.f_82481_+width/2)
                .m_82369_(motion.m_82490_(1.0/segments)).m_82406_(0.0000001);
            for (BlockPos bounded : BlockPos.m_121940_(
                BlockPos.m_274561_(box.f_82288_,box.f_82289_,box.f_82290_),
                BlockPos.m_274561_(box.f_82291_,box.f_82292_,box.f_82293_))) result.add(bounded.m_7949_());
        }
    }

    public static List<BlockPos> blocks(Vec3 start,Vec3 end,int width,int height) {
        Vec3 travel=end.m_82546_(start); double distance=travel.m_82553_();
        if(!Double.isFinite(distance)||distance<0.000001||distance>MAX_SEGMENT||
            width<1||height<1||width>7||height>7) return List.of();
        Vec3 forward=travel.m_82490_(1.0/distance); Vec3 side=forward.m_82537_(new Vec3(0,1,0));
        // For purely vertical travel the cross product with up vanishes, so sideways falls back to
        // +x; up is then rebuilt perpendicular to both.
        side=side.m_82556_()<0.001?new Vec3(1,0,0):side.m_82541_(); Vec3 up=side.m_82537_(forward).m_82541_();
        LinkedHashSet<BlockPos> result=new LinkedHashSet<>();
        int centerlineSamples=(int)Math.ceil(distance/0.25);
        // Four samples per block of cross-section: width 3 gives 9 lateral offsets from -1 to +1
        // in 0.25 steps, and width 1 gives one centred sample.
        int lateralSamples=Math.max(1,(width-1)*4), verticalSamples=Math.max(1,(height-1)*4);
        for(int c=0;c<=centerlineSamples;c++){ Vec3 center=start.m_82549_(travel.m_82490_((double)c/centerlineSamples));
            for(int w=0;w<=lateralSamples;w++)for(int h=0;h<=verticalSamples;h++){ Vec3 p=center
                .m_82549_(side.m_82490_((width-1)*((double)w/lateralSamples-.5))).m_82549_(up.m_82490_((height-1)*((double)h/verticalSamples-.5)));
                result.add(BlockPos.m_274446_(p)); if(result.size()>=MAX_CANDIDATES) return List.copyOf(result);} }
        return List.copyOf(result);
    }
}
