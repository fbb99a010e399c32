/*
 * Provides a flat, unanimated model for the Pale Watcher: one part named body, sized from the
 * texture's pixel dimensions. It renders by passing every call on to the root part given to its
 * constructor. ClientSetup registers createBodyLayer for this entity's layer. PaleWatcherRenderer
 * builds the model from that layer and divides the configured height by TEXTURE_HEIGHT over 16 to
 * scale it.
 */
package com.mivevan.entities.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mivevan.entities.entity.PaleWatcherEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class PaleWatcherModel extends EntityModel<PaleWatcherEntity> {

    /** Texture size in pixels. */
    public static final int TEXTURE_WIDTH = 209;
    /**
     * PaleWatcherRenderer also reads this as the model height in pixels, so changing it changes
     * the render scale.
     */
    public static final int TEXTURE_HEIGHT = 423;

    private final ModelPart root;

    public PaleWatcherModel(ModelPart root) {
        super();
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition partDefinition = mesh.m_171576_();

        // Passes minus half the width and minus the full height first, then the full width and
        // height, with zeros third and sixth; for 209 by 423, that is -104.5, -423, 0, 209, 423,
        // 0.
        partDefinition.m_171599_(
                "body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(
                                -TEXTURE_WIDTH / 2f,
                                -TEXTURE_HEIGHT,
                                0f,
                                TEXTURE_WIDTH,
                                TEXTURE_HEIGHT,
                                0f
                        ),
                PartPose.f_171404_
        );

        // Uses the same width and height as the body numbers above.
        return LayerDefinition.m_171565_(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    @Override
    public void m_6973_(PaleWatcherEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // no animation
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Colour, alpha, light and overlay pass through unchanged to the root part.
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
