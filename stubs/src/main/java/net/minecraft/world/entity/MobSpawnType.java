// Stand-in for Minecraft's MobSpawnType (not the real class): only what this mod uses.
package net.minecraft.world.entity;

public enum MobSpawnType {
    EVENT
}
