/*
 * Defines one shared model layer key for the door lurker, namespaced by the mod's id.
 */
package com.mivevan.entities.client;

import com.mivevan.entities.MivevanEntitiesMod;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class DoorLurkerModelLayers {

    /**
     * The "main" layer name separates this key from any other layer under the same door_lurker
     * location.
     */
    public static final ModelLayerLocation DOOR_LURKER =
            new ModelLayerLocation(new ResourceLocation(MivevanEntitiesMod.MOD_ID, "door_lurker"), "main");
}
