// Stand-in for Minecraft's Attribute (not the real class): an attribute's name.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
