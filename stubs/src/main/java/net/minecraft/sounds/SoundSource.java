// Stand-in for Minecraft's SoundSource (not the real class): only what this mod uses.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER
}
