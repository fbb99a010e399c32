// Stand-in for Minecraft's PartDefinition (not the real class): a part's boxes and children, and their baking.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

import java.util.LinkedHashMap;
import java.util.Map;

public class PartDefinition {

    private final CubeListBuilder cubes;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(CubeListBuilder cubes) {
        this.cubes = cubes;
    }

    /**
     * The pose is ignored in this stub, while Minecraft's version stores it for baking.
     */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes);
        children.put(name, child);
        return child;
    }

    ModelPart bake() {
        return new ModelPart(cubes.boxes, children.values().stream().map(PartDefinition::bake).toList());
    }
}
