// Stand-in for Minecraft's Heightmap (not the real class): only the type this mod asks for.
package net.minecraft.world.level.levelgen;

public class Heightmap {

    public enum Types {
        MOTION_BLOCKING_NO_LEAVES
    }
}
