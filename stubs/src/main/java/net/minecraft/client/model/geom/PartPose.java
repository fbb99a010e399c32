// Stand-in for Minecraft's PartPose (not the real class): this mod only places parts at ZERO, so a pose holds nothing.
package net.minecraft.client.model.geom;

public final class PartPose {

    public static final PartPose f_171404_ = new PartPose();
}
