// Stand-in for Minecraft's ParticleTypes (not the real class): the one particle this mod sends, named by its field.
package net.minecraft.core.particles;

public class ParticleTypes {

    public static final String f_123762_ = "f_123762_";
}
