/*
 * Subscribes on the client side only, on the mod event bus, to link each entity's model layer to
 * its body-layer builder and each entity type to its renderer.
 */
package com.mivevan.entities.client;

import com.mivevan.entities.MivevanEntitiesMod;
import com.mivevan.entities.entity.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MivevanEntitiesMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The renderer constructors later pass these same ModelLayerLocation constants to their
        // context, so the two must match.
        event.registerLayerDefinition(PaleWatcherModelLayers.PALE_WATCHER, PaleWatcherModel::createBodyLayer);
        event.registerLayerDefinition(DoorLurkerModelLayers.DOOR_LURKER, DoorLurkerModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor references run when renderers are created, and each one receives the
        // renderer provider context.
        event.registerEntityRenderer(ModEntities.PALE_WATCHER.get(), PaleWatcherRenderer::new);
        event.registerEntityRenderer(ModEntities.DOOR_LURKER.get(), DoorLurkerRenderer::new);
    }
}
