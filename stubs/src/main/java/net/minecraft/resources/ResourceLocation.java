// Stand-in for Minecraft's ResourceLocation (not the real class): a namespaced id, shown "ns:path".
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
