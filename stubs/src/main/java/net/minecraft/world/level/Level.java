// Stand-in for Minecraft's Level (not the real class): a flat world, stone below y=64 and air above until set, and its entities.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Level {

    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    @Nullable
    public Player m_46003_(UUID id) {
        return entities.get(id) instanceof Player player ? player : null;
    }

    public BlockState m_8055_(BlockPos pos) {
        // A position that was never set is stone below y 64 and air from there up, at any height;
        // the game's level gives void air outside its build height.
        return blocks.getOrDefault(pos, pos.m_123342_() < 64 ? BlockState.STONE : BlockState.AIR);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    /** BLOCK when a block that is not air lies on the segment, else MISS. */
    public HitResult m_45547_(ClipContext context) {
        Vec3 segment = context.to.m_82546_(context.from);
        int steps = (int) Math.ceil(segment.m_82553_() * 16);
        for (int i = 0; i <= steps; i++) {
            // Blocks are found by sampling points every sixteenth of a block, so a segment can
            // pass a block's corner unseen, and any non-air cell counts as a hit whatever its
            // shape.
            Vec3 point = context.from.add(segment.m_82490_(steps == 0 ? 0 : (double) i / steps));
            BlockPos pos = new BlockPos((int) Math.floor(point.f_82479_), (int) Math.floor(point.f_82480_), (int) Math.floor(point.f_82481_));
            if (!m_8055_(pos).m_60795_()) {
                return new HitResult(HitResult.Type.BLOCK);
            }
        }
        return new HitResult(HitResult.Type.MISS);
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    /**
     * An entity whose UUID is already present replaces the earlier one here, and the call still
     * returns true; the game refuses such an entity and returns false.
     */
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_20148_(), entity);
        return true;
    }

    /** The y just above the highest block that is not air. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = 319; y >= m_141937_(); y--) {
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) {
                return y + 1;
            }
        }
        return m_141937_();
    }

    public int m_141937_() {
        return -64;
    }

    public Collection<Entity> entities() {
        return entities.values();
    }
}
