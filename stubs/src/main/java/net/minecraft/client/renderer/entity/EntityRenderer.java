// Stand-in for Minecraft's EntityRenderer (not the real class): a texture and the host's render call.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {

    public abstract ResourceLocation m_5478_(T entity);

    /** Renders the entity as the client does; returns the render type it drew with. */
    public abstract RenderType render(T entity, PoseStack poseStack, VertexConsumer vertexConsumer);
}
