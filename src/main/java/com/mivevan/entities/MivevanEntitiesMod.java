/*
 * Serves as the entry point Forge builds for the mod id below. It registers the entity and sound
 * registers and an attribute listener on the mod event bus, and it registers the common config
 * file. It also puts one instance of each of the two manager classes on the global Forge event
 * bus. Attributes are handed over only when Forge fires its attribute creation event, after the
 * registered entity types exist, so calling get() on them is valid there.
 */
package com.mivevan.entities;

import com.mivevan.entities.entity.DoorLurkerEntity;
import com.mivevan.entities.entity.DoorLurkerManager;
import com.mivevan.entities.entity.ModEntities;
import com.mivevan.entities.entity.ModSounds;
import com.mivevan.entities.entity.PaleWatcherEntity;
import com.mivevan.entities.entity.PaleWatcherManager;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(MivevanEntitiesMod.MOD_ID)
public class MivevanEntitiesMod {

    public static final String MOD_ID = "twixxelentities";

    public MivevanEntitiesMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        modEventBus.addListener(this::registerAttributes);

        // The COMMON type loads this file on both client and server, so the server-side managers
        // and the client renderers read the same values.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MivevanConfig.SPEC, "mivevan-entities-config.toml");

        // Each manager is created once here and stays registered for the whole session.
        MinecraftForge.EVENT_BUS.register(new PaleWatcherManager());
        MinecraftForge.EVENT_BUS.register(new DoorLurkerManager());
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.PALE_WATCHER.get(), PaleWatcherEntity.createAttributes().m_22265_());
        event.put(ModEntities.DOOR_LURKER.get(), DoorLurkerEntity.createAttributes().m_22265_());
    }
}
