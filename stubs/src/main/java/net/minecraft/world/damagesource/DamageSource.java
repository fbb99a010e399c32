// Stand-in for Minecraft's DamageSource (not the real class): the kind of damage and who dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity attacker) {

    @Override
    public String toString() {
        return type + " by " + attacker;
    }
}
