/*
 * Renders the Pale Watcher with a single fixed texture and a render type built from that texture.
 * On every frame, it scales the model uniformly so that its on-screen height equals the configured
 * height in blocks.
 */
package com.mivevan.entities.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mivevan.entities.MivevanConfig;
import com.mivevan.entities.MivevanEntitiesMod;
import com.mivevan.entities.entity.PaleWatcherEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PaleWatcherRenderer extends MobRenderer<PaleWatcherEntity, PaleWatcherModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation(MivevanEntitiesMod.MOD_ID, "textures/entity/pale_watcher.png");

    public PaleWatcherRenderer(EntityRendererProvider.Context context) {
        // The model is built from the layer that ClientSetup registers under PALE_WATCHER; 0.5f is
        // the shadow radius given to the parent renderer.
        super(context, new PaleWatcherModel(context.m_174023_(PaleWatcherModelLayers.PALE_WATCHER)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(PaleWatcherEntity entity) {
        return TEXTURE;
    }

    @Override
    public RenderType m_7225_(PaleWatcherEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // Builds the render type from the same texture returned above, ignoring the visibility and
        // glow flags.
        return RenderType.m_110452_(m_5478_(entity));
    }

    @Override
    protected void m_7546_(PaleWatcherEntity entity, PoseStack poseStack, float partialTickTime) {
        // The model is TEXTURE_HEIGHT pixels tall at 16 per block: 423 / 16 = 26.4375 blocks.
        final float MODEL_HEIGHT_BLOCKS = PaleWatcherModel.TEXTURE_HEIGHT / 16f;
        float targetHeight = MivevanConfig.PALE_WATCHER_RENDER_HEIGHT_BLOCKS.get().floatValue();
        // With the default 3.2, this gives 3.2 / 26.4375 ≈ 0.121. The config is read on every call
        // rather than cached.
        float scale = targetHeight / MODEL_HEIGHT_BLOCKS;
        // The same factor on all three axes keeps the proportions.
        poseStack.m_85841_(scale, scale, scale);
    }
}
