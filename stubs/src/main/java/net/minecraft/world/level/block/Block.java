// Stand-in for Minecraft's Block (not the real class): a block kind; the flat world's air and stone.
package net.minecraft.world.level.block;

public class Block {

    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
}
