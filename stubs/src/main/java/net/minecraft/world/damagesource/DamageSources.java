// Stand-in for Minecraft's DamageSources (not the real class): only what this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {

    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource("mob attack", attacker);
    }
}
