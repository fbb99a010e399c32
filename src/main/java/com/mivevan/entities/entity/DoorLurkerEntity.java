package com.mivevan.entities.entity;

import com.mivevan.entities.MivevanConfig;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Entity placed behind a closed door near a player. It does nothing until
 * that door is opened. At that point one of two things happens:
 *
 *   - With the configured jumpscare chance: the entity moves in front of the
 *     player's face and freezes briefly, then dissolves with a particle
 *     burst. The jumpscare sound plays for the player.
 *   - Otherwise: the entity silently dissolves with a particle burst.
 *
 * If the player walks away without triggering it, the entity despawns after
 * a safety timeout. Immortal while alive: cannot be damaged or pushed, and
 * never despawns for being far from players.
 */
public class DoorLurkerEntity extends Monster {

    /**
     * These keys name the saved fields. Renaming them makes lurkers that are already saved load
     * with no target or door.
     */
    private static final String TAG_TARGET_UUID = "TargetPlayerUUID";
    private static final String TAG_DOOR_POS = "DoorPos";

    @Nullable private UUID targetPlayerId = null;
    @Nullable private BlockPos doorPos = null;
    /**
     * Counts only ticks where the target is valid. It is saved as "AliveTicks", so the timeout
     * survives a reload.
     */
    private int aliveTicks = 0;

    /** Whether the one-shot jumpscare is currently playing. */
    private boolean jumpscareMode = false;
    /**
     * Counts up from 0 after the door opens, and the entity is gone once this reaches 12. Neither
     * jumpscare field is saved, so a reloaded lurker is back to waiting.
     */
    private int jumpscareTicks = 0;

    public DoorLurkerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21530_();
        this.f_21364_ = 0;
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 1.0D)
            .m_22268_(Attributes.f_22279_, 0.0D)
            .m_22268_(Attributes.f_22277_, 64.0D);
    }

    @Override
    protected void m_8099_() {
        // No goals — the entity is purely reactive.
    }

    // --- Public API -----------------------------------------------------

    public void setTargetPlayer(@Nullable Player player) {
        // Only the UUID is kept. The player is looked up again on every getTargetPlayer call.
        this.targetPlayerId = player == null ? null : player.m_20148_();
    }

    @Nullable
    public Player getTargetPlayer() {
        // Returns null whenever f_46443_ is set, so all target-dependent logic below does nothing
        // on that side.
        if (this.targetPlayerId == null || this.m_9236_().f_46443_) return null;
        return this.m_9236_().m_46003_(this.targetPlayerId);
    }

    public void setDoorPos(BlockPos pos) {
        this.doorPos = pos.m_7949_();
    }

    @Nullable
    public BlockPos getDoorPos() {
        return this.doorPos;
    }

    /**
     * Called when the correct door is interacted with. Rolls a chance from
     * config: jumpscare or silent dissolve.
     */
    public void onDoorOpened(Player player) {
        // Repeat calls are ignored once the jumpscare has started, so the sound plays at most once
        // per lurker.
        if (this.jumpscareMode || !this.m_6084_()) return;

        double jumpscareChance = MivevanConfig.DOOR_LURKER_JUMPSCARE_CHANCE.get();
        // The comparison is strict less-than, so a configured chance of 0 never picks the
        // jumpscare.
        if (this.f_19796_.m_188500_() < jumpscareChance) {
            // Jumpscare mode: emerge in front of the player's face, animate
            // for ~12 ticks, then dissolve.
            this.jumpscareMode = true;
            this.jumpscareTicks = 0;
            // Only this branch plays a sound; the dissolve branch is silent.
            player.m_6330_(ModSounds.JUMPSCARE.get(), SoundSource.MASTER, 3.5F, 0.8F);
        } else {
            // Miss: silent dissolve.
            vanishQuietly();
        }
    }

    private void vanishQuietly() {
        // Particles need a ServerLevel, but the removal below happens either way.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // The burst is centred at half the entity's height.
            serverLevel.m_8767_(ParticleTypes.f_123762_,
                this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0, this.m_20189_(),
                20, 0.3, 0.5, 0.3, 0.02);
        }
        this.m_146870_();
    }

    // --- Tick -----------------------------------------------------------

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything after this runs only where f_46443_ is false; super's work still runs on both
        // sides.
        if (this.m_9236_().f_46443_) return;

        Player player = getTargetPlayer();
        // With no valid target nothing is moved or turned here; m_8024_ ends the entity in that
        // case.
        if (player == null || !player.m_6084_()) return;

        if (this.jumpscareMode) {
            // Emerge in front of the player's face — lock into their line
            // of sight and freeze briefly.
            Vec3 eye = player.m_20299_(1.0F);
            Vec3 forward = player.m_20252_(1.0F);
            // Re-placed every tick 0.5 blocks along the view vector from the player's eyes, so it
            // follows head turns. An eye at (10, 65.6, 10) looking along +X puts it at (10.5,
            // 65.6, 10).
            this.m_6034_(
                eye.f_82479_ + forward.f_82479_ * 0.5,
                eye.f_82480_ + forward.f_82480_ * 0.5,
                eye.f_82481_ + forward.f_82481_ * 0.5
            );
        }
        // Runs in both modes, so a waiting lurker also keeps turning toward its target.
        faceExactlyAt(player);
    }

    /** Yaw/pitch looking exactly at the player's eyes. */
    private void faceExactlyAt(Player player) {
        // The offset is measured from this entity's position, not from its eyes.
        Vec3 toPlayer = player.m_20299_(1.0F).m_82546_(this.m_20182_());
        double horizontalDist = Math.sqrt(toPlayer.f_82479_ * toPlayer.f_82479_ + toPlayer.f_82481_ * toPlayer.f_82481_);
        float yaw = (float) (Mth.m_14136_(toPlayer.f_82481_, toPlayer.f_82479_) * (180F / Math.PI)) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(toPlayer.f_82480_, horizontalDist) * (180F / Math.PI));
        // Every yaw field gets the same value, so none of them lags behind the others.
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
        this.f_20884_ = yaw;
        this.f_20886_ = yaw;
        this.f_19859_ = yaw;
        this.m_146926_(pitch);
        this.f_19860_ = pitch;
    }

    @Override
    public void m_8024_() {
        super.m_8024_();
        Player player = getTargetPlayer();
        // A target that is gone, dead or in another level ends the lurker at once, with no
        // particles.
        if (player == null || !player.m_6084_() || player.m_9236_() != this.m_9236_()) {
            this.m_146870_();
            return;
        }

        this.aliveTicks++;
        // Motion is zeroed every tick, so nothing carries the entity off its placed spot.
        this.m_20256_(Vec3.f_82478_);

        if (this.jumpscareMode) {
            this.jumpscareTicks++;
            // Dissolve after ~0.6 seconds of the jumpscare pose.
            int duration = 12;
            if (this.jumpscareTicks >= duration) {
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    // This burst is at foot height, unlike the mid-height one in vanishQuietly.
                    serverLevel.m_8767_(ParticleTypes.f_123762_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        25, 0.25, 0.4, 0.25, 0.02);
                }
                this.m_146870_();
            }
            // Returning here keeps the lifetime check from cutting a running jumpscare short.
            return;
        }

        // Safety timeout in case the player never opens the door.
        int maxLifetimeTicks = (int) (MivevanConfig.DOOR_LURKER_MAX_LIFETIME_SECONDS.get() * 20.0);
        if (this.aliveTicks >= maxLifetimeTicks) {
            vanishQuietly();
        }
    }

    // --- Invulnerability ------------------------------------------------

    @Override public boolean m_6094_() { return false; }
    @Override public boolean m_6469_(DamageSource source, float amount) { return false; }
    @Override public boolean m_6785_(double distanceToClosestPlayer) { return false; }

    // --- NBT ------------------------------------------------------------

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // A null target or door writes no key. On load, a missing key leaves that field null.
        if (this.targetPlayerId != null) tag.m_128362_(TAG_TARGET_UUID, this.targetPlayerId);
        if (this.doorPos != null) tag.m_128356_(TAG_DOOR_POS, this.doorPos.m_121878_());
        tag.m_128405_("AliveTicks", this.aliveTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_(TAG_TARGET_UUID)) this.targetPlayerId = tag.m_128342_(TAG_TARGET_UUID);
        if (tag.m_128441_(TAG_DOOR_POS)) this.doorPos = BlockPos.m_122022_(tag.m_128454_(TAG_DOOR_POS));
        this.aliveTicks = tag.m_128451_("AliveTicks");
    }
}
