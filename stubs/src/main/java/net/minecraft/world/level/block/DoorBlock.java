// Stand-in for Minecraft's DoorBlock (not the real class): a door, whose states carry OPEN and DOUBLE_BLOCK_HALF.
package net.minecraft.world.level.block;

public class DoorBlock extends Block {

    public static final DoorBlock DOOR = new DoorBlock();
}
