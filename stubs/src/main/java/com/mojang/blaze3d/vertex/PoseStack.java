// Stand-in for Blaze3D's PoseStack (not the real class): a scale, which is all this mod's renderers apply.
package com.mojang.blaze3d.vertex;

public class PoseStack {

    private float scaleX = 1, scaleY = 1, scaleZ = 1;

    public void m_85841_(float x, float y, float z) {
        scaleX *= x;
        scaleY *= y;
        scaleZ *= z;
    }

    /** Sends a point, in blocks, through the pose to the consumer. */
    public void vertex(VertexConsumer consumer, float x, float y, float z) {
        consumer.vertex(x * scaleX, y * scaleY, z * scaleZ);
    }
}
