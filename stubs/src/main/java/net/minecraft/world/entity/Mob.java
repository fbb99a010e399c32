// Stand-in for Minecraft's Mob (not the real class): goals, target and the server-side AI step; nothing despawns here.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {

    protected int f_21364_;
    @Nullable private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    protected void m_8099_() {
    }

    /** Nothing despawns in this stand-in, so persistence changes nothing. */
    public void m_21530_() {
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    /** Has no effect the mod can see here. */
    public void m_6518_(ServerLevel level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable Object spawnData, @Nullable CompoundTag tag) {
    }

    protected void m_8024_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            m_8024_();
        }
    }
}
