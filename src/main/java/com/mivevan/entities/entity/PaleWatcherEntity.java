package com.mivevan.entities.entity;

import com.mivevan.entities.MivevanConfig;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The Pale Watcher. A goal-less monster that only moves when the player is
 * NOT looking at it.
 *
 * Behaviour:
 *  - Each server tick, test whether the player is looking at the entity's
 *    bounding box center. If not, the watcher advances toward the player at a
 *    speed that ramps from START_SPEED to MAX_SPEED over the configured
 *    ramp-up time of unobserved ticks.
 *  - If the player looks at the watcher, it freezes in place until the
 *    player looks away again.
 *  - Within ATTACK_RANGE, while unwatched, it hits the player on a 20-tick
 *    cooldown.
 *  - It has no goals, so it never wanders or pathfinds on its own; all
 *    movement is driven manually in aiStep().
 *  - The entity is tagged to a specific player UUID. If that player is gone,
 *    dead or in another level, the watcher despawns.
 */
public class PaleWatcherEntity extends Monster {

    /**
     * The Door Lurker uses the same key string; each class reads only its own saved data.
     */
    private static final String TAG_TARGET_UUID = "TargetPlayerUUID";

    /** Targeted player UUID. Resolved lazily via level.getPlayerByUUID. */
    @Nullable
    private UUID targetPlayerId = null;

    /** Ticks the player has not been looking at the watcher. */
    private int notWatchedTicks = 0;

    /** Cooldown counter used for the melee swing once within range. */
    private int attackCooldown = 0;

    public PaleWatcherEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21530_();
        this.f_21364_ = 0;
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 40.0D)
            .m_22268_(Attributes.f_22281_, 6.0D)
            .m_22268_(Attributes.f_22277_, 256.0D);
    }

    @Override
    protected void m_8099_() {
        // No goals — movement and attacks are driven manually in aiStep().
    }

    // --- Targeting ------------------------------------------------------

    public void setTargetPlayer(@Nullable Player player) {
        // A null player clears the id but leaves any earlier m_6710_ target in place.
        this.targetPlayerId = player == null ? null : player.m_20148_();
        if (player != null) {
            this.m_6710_(player);
        }
    }

    @Nullable
    public Player getTargetPlayer() {
        if (this.targetPlayerId == null || this.m_9236_().f_46443_) return null;
        return this.m_9236_().m_46003_(this.targetPlayerId);
    }

    // --- Tick -----------------------------------------------------------

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Always face the target player (server side).
        if (!this.m_9236_().f_46443_) {
            Player player = getTargetPlayer();
            if (player != null && player.m_6084_()) {
                // Turns toward the player's foot position and sets yaw only; pitch is left alone.
                faceTowards(player.m_20182_());
            }
        }
    }

    private void faceTowards(Vec3 targetPos) {
        Vec3 toTarget = targetPos.m_82546_(this.m_20182_());
        // When the two positions nearly coincide the angle is meaningless, so the previous yaw is
        // kept.
        if (toTarget.m_82556_() <= 1.0E-8) return;

        float yaw = (float) (Mth.m_14136_(toTarget.f_82481_, toTarget.f_82479_) * (180F / Math.PI)) - 90F;
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
        this.f_20884_ = yaw;
        this.f_20886_ = yaw;
        this.f_19859_ = yaw;
    }

    // --- Server-authoritative update. Separate from standard AI path. ----

    @Override
    public void m_8024_() {
        super.m_8024_();

        Player player = getTargetPlayer();
        // Any one of these conditions ends the watcher at once.
        if (player == null || !player.m_6084_() || player.m_9236_() != this.m_9236_()) {
            this.m_146870_();
            return;
        }

        // Re-applied whenever it differs, so the target always returns to the tagged player.
        if (this.m_5448_() != player) {
            this.m_6710_(player);
        }

        Vec3 myPos = this.m_20182_();
        Vec3 toPlayer = player.m_20182_().m_82546_(myPos);
        double distance = toPlayer.m_82553_();

        boolean watched = isBeingWatchedBy(player);
        double attackRange = MivevanConfig.PALE_WATCHER_ATTACK_RANGE.get();

        // Outside range the watcher moves only by direct placement. Its motion is zeroed whether
        // or not it moved.
        if (distance > attackRange) {
            if (!watched) {
                // Unobserved — advance toward the player with ramping speed.
                this.notWatchedTicks++;
                // notWatchedTicks is never reset, so the ramp counts total unwatched time across
                // every glance away. It is also saved.
                double startSpeed = MivevanConfig.PALE_WATCHER_START_SPEED.get();
                double maxSpeed = MivevanConfig.PALE_WATCHER_MAX_SPEED.get();
                double rampTicks = MivevanConfig.PALE_WATCHER_RAMP_UP_SECONDS.get() * 20.0;
                // Example: a 10 s ramp is 200 ticks, so after 50 unwatched ticks t = 0.25. With
                // start 0.05 and max 0.45 the step is 0.15 blocks. A ramp of 0 gives an infinite
                // ratio that clamps to 1, so the watcher moves at full speed at once.
                double t = Mth.m_14008_(this.notWatchedTicks / rampTicks, 0.0, 1.0);
                double speed = Mth.m_14139_(t, startSpeed, maxSpeed);

                // Here distance exceeds attackRange, so with a non-negative range it is above zero
                // and the division is defined.
                Vec3 direction = toPlayer.m_82490_(1.0 / distance);
                // The step is capped at the remaining distance, so the watcher never overshoots
                // the player.
                Vec3 move = direction.m_82490_(Math.min(speed, distance));
                this.m_6034_(myPos.f_82479_ + move.f_82479_, myPos.f_82480_ + move.f_82480_, myPos.f_82481_ + move.f_82481_);
            }
            this.m_20256_(Vec3.f_82478_);
        } else {
            // In range. Only attack if the player isn't watching.
            if (!watched && --this.attackCooldown <= 0) {
                this.attackCooldown = 20;
                // Damage is the f_22281_ attribute, which createAttributes sets to 6.0.
                player.m_6469_(this.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
            }
        }
    }

    /**
     * Returns true if the player's eyeline is effectively looking at the
     * entity's bounding-box center. Uses a two-stage test:
     *   1. Angular test — the angle between the player's view vector and
     *      the direction-to-entity must not exceed the configured cone
     *      angle in degrees.
     *   2. Occlusion test — a raytrace from eye to entity center must not
     *      hit a block before reaching the entity.
     */
    private boolean isBeingWatchedBy(Player player) {
        Vec3 eyePos = player.m_20299_(1.0F);
        Vec3 targetPos = this.m_20191_().m_82399_();
        Vec3 toEntity = targetPos.m_82546_(eyePos);
        double distance = toEntity.m_82553_();
        // An eye at the box centre counts as watched.
        if (distance < 1.0E-4) return true;
        toEntity = toEntity.m_82490_(1.0 / distance);

        Vec3 lookVec = player.m_20252_(1.0F);
        // Rounding can push the dot product just past ±1, where acos returns NaN, so it is clamped
        // first. With a 30° cone, a dot of 0.9 is about 25.8° and counts as looking.
        double dot = Mth.m_14008_(lookVec.m_82526_(toEntity), -1.0, 1.0);
        double angleDegrees = Math.toDegrees(Math.acos(dot));
        if (angleDegrees > MivevanConfig.PALE_WATCHER_WATCH_CONE_DEGREES.get()) {
            return false;
        }

        // Blocks count by their collision shape only, and fluids are ignored. Any block hit before
        // the centre means the watcher is not watched.
        ClipContext ctx = new ClipContext(eyePos, targetPos,
            ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player);
        HitResult hit = this.m_9236_().m_45547_(ctx);
        return hit.m_6662_() == HitResult.Type.MISS;
    }

    // --- Invulnerability ------------------------------------------------

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    // --- NBT ------------------------------------------------------------

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.targetPlayerId != null) {
            tag.m_128362_(TAG_TARGET_UUID, this.targetPlayerId);
        }
        // Saved so the speed ramp resumes after a reload. attackCooldown is not saved and restarts
        // at 0.
        tag.m_128405_("NotWatchedTicks", this.notWatchedTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_(TAG_TARGET_UUID)) {
            this.targetPlayerId = tag.m_128342_(TAG_TARGET_UUID);
        }
        this.notWatchedTicks = tag.m_128451_("NotWatchedTicks");
    }
}
