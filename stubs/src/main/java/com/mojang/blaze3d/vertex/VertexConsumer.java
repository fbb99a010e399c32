// Stand-in for Blaze3D's VertexConsumer (not the real class): receives the positions of rendered vertices.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void vertex(float x, float y, float z);
}
