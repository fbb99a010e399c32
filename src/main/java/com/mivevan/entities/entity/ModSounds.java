/*
 * Registers the jumpscare sound event under the mod's namespace through a deferred register;
 * DoorLurkerEntity plays it at the player when its jumpscare roll passes.
 */
package com.mivevan.entities.entity;

import com.mivevan.entities.MivevanEntitiesMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Sound events used by MivevanEntities.
 */
public class ModSounds {

    /**
     * Entries added here resolve only after this register is attached to the mod event bus, so
     * JUMPSCARE.get() works only once registration has run.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MivevanEntitiesMod.MOD_ID);

    /** Jumpscare sound played when the Door Lurker emerges. */
    public static final RegistryObject<SoundEvent> JUMPSCARE =
        SOUND_EVENTS.register("jumpscare",
            () -> SoundEvent.m_262824_(
                new ResourceLocation(MivevanEntitiesMod.MOD_ID, "jumpscare")));
}
