// Stand-in for Minecraft's MobRenderer (not the real class): a model drawn in the game's order.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> {

    private final M model;

    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        this.model = model;
    }

    protected abstract RenderType m_7225_(T entity, boolean bodyVisible, boolean translucent, boolean glowing);

    protected void m_7546_(T entity, PoseStack poseStack, float partialTickTime) {
    }

    @Override
    public RenderType render(T entity, PoseStack poseStack, VertexConsumer vertexConsumer) {
        m_7546_(entity, poseStack, 0f);
        // This stub fixes the animation values at zero and the light below at full brightness,
        // while Minecraft passes the entity's own values.
        model.m_6973_(entity, 0f, 0f, 0f, 0f, 0f);
        RenderType renderType = m_7225_(entity, true, false, false);
        model.m_7695_(poseStack, vertexConsumer, 0xF000F0, 0, 1f, 1f, 1f, 1f);
        return renderType;
    }
}
