// Stand-in for Forge's IForgeRegistry (not the real interface; a class here): ids and the objects registered under them.
package net.minecraftforge.registries;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Insertion-ordered id map; a repeated id replaces the earlier value.
 */
public class IForgeRegistry<V> {

    public final String name;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    IForgeRegistry(String name) {
        this.name = name;
    }

    public void register(ResourceLocation id, V value) {
        entries.put(id, value);
    }

    @Nullable
    public V getValue(ResourceLocation id) {
        return entries.get(id);
    }

    @Nullable
    public ResourceLocation getKey(V value) {
        for (Map.Entry<ResourceLocation, V> entry : entries.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }

    public Iterable<ResourceLocation> getKeys() {
        return entries.keySet();
    }
}
