// Stand-in for Minecraft's Entity (not the real class): position, rotation, removal and saving; no physics.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.UUID;

public abstract class Entity {

    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed;
    public float f_19859_, f_19860_;
    /** There is no physics here, so this only records the mod's choice. */
    public boolean f_19794_;
    protected final RandomSource f_19796_ = new RandomSource();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    /** Where the host moves an entity to another level. */
    public void setLevel(Level level) {
        this.level = level;
    }

    @Nullable
    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel serverLevel ? serverLevel.server : null;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.f_19859_ = this.yRot = yRot;
        this.f_19860_ = this.xRot = xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public AABB m_20191_() {
        return new AABB(x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + type.height, z + type.width / 2);
    }

    public float m_20206_() {
        return type.height;
    }

    protected double eyeHeight() {
        return type.height * 0.85;
    }

    public Vec3 m_20299_(float partialTick) {
        return new Vec3(x, y + eyeHeight(), z);
    }

    /**
     * The partial tick is ignored, so the view vector always comes from the current rotation,
     * unlike the game, which interpolates between the previous and current rotation.
     */
    public Vec3 m_20252_(float partialTick) {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** Motion and gravity have no effect here: nothing moves an entity but its own code. */
    public void m_20256_(Vec3 motion) {
    }

    /**
     * The flag is dropped here, unlike the game, which stores it and reports it through
     * isNoGravity.
     */
    public void m_20242_(boolean noGravity) {
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public DamageSources m_269291_() {
        return new DamageSources();
    }

    /**
     * Every entity counts as pushable here, unlike the game's base Entity, which answers false and
     * leaves true to living entities.
     */
    public boolean m_6094_() {
        return true;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /**
     * Empty here, unlike the game's base tick, which handles fire, portals, water and the
     * previous-position fields.
     */
    public void m_8119_() {
    }

    protected abstract void m_7380_(CompoundTag tag);

    protected abstract void m_7378_(CompoundTag tag);

    /** The host's save: type id, UUID, position and rotation, then the entity's own data. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.put("id", ForgeRegistries.ENTITY_TYPES.getKey(type));
        tag.m_128362_("UUID", uuid);
        tag.put("Pos", new double[] {x, y, z});
        tag.put("Rotation", new float[] {yRot, xRot});
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        uuid = tag.m_128342_("UUID");
        double[] pos = (double[]) tag.get("Pos");
        float[] rotation = (float[]) tag.get("Rotation");
        m_7678_(pos[0], pos[1], pos[2], rotation[0], rotation[1]);
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
