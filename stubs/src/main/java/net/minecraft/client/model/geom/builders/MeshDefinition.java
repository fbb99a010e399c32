// Stand-in for Minecraft's MeshDefinition (not the real class): only what this mod calls.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {

    private final PartDefinition root = new PartDefinition(new CubeListBuilder());

    public PartDefinition m_171576_() {
        return root;
    }
}
