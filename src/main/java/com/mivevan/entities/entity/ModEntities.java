package com.mivevan.entities.entity;

import com.mivevan.entities.MivevanEntitiesMod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers all entity types for MivevanEntities.
 */
public class ModEntities {

    /**
     * Every id below sits under "twixxelentities", the same namespace ModSounds uses. Each
     * m_20712_ argument repeats its registry id, so renaming one means renaming both.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MivevanEntitiesMod.MOD_ID);

    // -------------------------------------------------------------------------
    // The Pale Watcher — approaches only while unobserved, speeding up the
    // longer you avoid looking at it.
    // -------------------------------------------------------------------------
    public static final RegistryObject<EntityType<PaleWatcherEntity>> PALE_WATCHER =
        ENTITY_TYPES.register("pale_watcher", () ->
            EntityType.Builder.m_20704_(PaleWatcherEntity::new, MobCategory.MONSTER)
                .m_20699_(0.8F, 2.6F)
                .m_20702_(16)
                .m_20712_("pale_watcher")
        );

    // -------------------------------------------------------------------------
    // Door Lurker — placed behind a closed door near a player. Does nothing,
    // just waits. When the player opens that door, it either jumps out for a
    // jumpscare (configurable chance) or immediately disappears.
    // -------------------------------------------------------------------------
    public static final RegistryObject<EntityType<DoorLurkerEntity>> DOOR_LURKER =
        ENTITY_TYPES.register("door_lurker", () ->
            EntityType.Builder.m_20704_(DoorLurkerEntity::new, MobCategory.MONSTER)
                .m_20699_(1.0F, 2.4F)
                .m_20702_(20)
                .m_20712_("door_lurker")
        );
}
