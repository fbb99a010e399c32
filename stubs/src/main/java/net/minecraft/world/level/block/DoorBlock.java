// Stand-in for Minecraft's DoorBlock (not the real class): a door, whose states carry OPEN and DOUBLE_BLOCK_HALF.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class DoorBlock extends Block {

    public static final DoorBlock DOOR = new DoorBlock(true);
    /** An iron door: a hand does not open it. */
    public static final DoorBlock IRON_DOOR = new DoorBlock(false);

    public final boolean canOpenByHand;

    private DoorBlock(boolean canOpenByHand) {
        this.canOpenByHand = canOpenByHand;
    }

    /** isWoodenDoor: a door there that a hand opens. */
    public static boolean m_52745_(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_60734_() instanceof DoorBlock door && door.canOpenByHand;
    }
}
