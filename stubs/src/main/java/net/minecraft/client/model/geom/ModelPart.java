// Stand-in for Minecraft's ModelPart (not the real class): baked boxes and children, rendered as corner vertices.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

public class ModelPart {

    /** Each box is x, y, z, width, height, depth in pixels. */
    private final List<float[]> boxes;
    private final List<ModelPart> children;

    public ModelPart(List<float[]> boxes, List<ModelPart> children) {
        this.boxes = boxes;
        this.children = children;
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        for (float[] box : boxes) {
            for (int corner = 0; corner < 8; corner++) {
                poseStack.vertex(vertexConsumer,
                        (box[0] + (corner & 1) * box[3]) / 16f,
                        (box[1] + (corner >> 1 & 1) * box[4]) / 16f,
                        (box[2] + (corner >> 2) * box[5]) / 16f);
            }
        }
        for (ModelPart child : children) {
            child.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
