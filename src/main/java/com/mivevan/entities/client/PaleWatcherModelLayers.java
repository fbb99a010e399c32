/*
 * Holds the Pale Watcher's model layer location, path pale_watcher and layer main in the mod's
 * namespace, shared by ClientSetup and PaleWatcherRenderer.
 */
package com.mivevan.entities.client;

import com.mivevan.entities.MivevanEntitiesMod;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class PaleWatcherModelLayers {

    public static final ModelLayerLocation PALE_WATCHER =
            new ModelLayerLocation(new ResourceLocation(MivevanEntitiesMod.MOD_ID, "pale_watcher"), "main");
}
