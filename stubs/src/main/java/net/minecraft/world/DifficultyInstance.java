// Stand-in for Minecraft's DifficultyInstance (not the real class): this mod only hands it on to finalizeSpawn.
package net.minecraft.world;

public class DifficultyInstance {
}
