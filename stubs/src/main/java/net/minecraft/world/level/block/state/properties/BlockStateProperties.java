// Stand-in for Minecraft's BlockStateProperties (not the real class): the door properties this mod reads.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {

    public static final Property<Boolean> f_61446_ = new Property<>("open");
    public static final Property<DoubleBlockHalf> f_61401_ = new Property<>("half");
}
