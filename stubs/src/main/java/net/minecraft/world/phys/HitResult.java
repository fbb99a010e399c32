// Stand-in for Minecraft's HitResult (not the real class): whether a clip hit a block.
package net.minecraft.world.phys;

public record HitResult(Type type) {

    public Type m_6662_() {
        return type;
    }

    public enum Type {
        MISS, BLOCK
    }
}
