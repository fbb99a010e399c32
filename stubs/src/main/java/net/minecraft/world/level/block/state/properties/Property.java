// Stand-in for Minecraft's Property (not the real class): a block state property's name.
package net.minecraft.world.level.block.state.properties;

public record Property<T extends Comparable<T>>(String name) {
}
