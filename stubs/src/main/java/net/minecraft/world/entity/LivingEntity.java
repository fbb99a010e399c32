// Stand-in for Minecraft's LivingEntity (not the real class): health, body and head rotation, and attributes.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {

    public float f_20883_, f_20884_, f_20885_, f_20886_;
    private final AttributeSupplier attributes;
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type.attributes == null) {
            throw new IllegalStateException("No attributes registered for " + type);
        }
        this.attributes = type.attributes;
        this.health = (float) m_21133_(Attributes.f_22276_);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    /**
     * Every hit lands in full here and the call returns true; the game's hurt can refuse a hit,
     * for example while the entity is invulnerable or already dead, and armor and effects lower
     * the damage before it reaches health.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        health = Math.max(0, health - amount);
        if (m_9236_() instanceof ServerLevel level) {
            level.server.show(this + " took " + amount + " damage (" + source + "), health " + health);
        }
        return true;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.put("Health", health);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        health = (Float) tag.get("Health");
    }
}
