/*
 * Checks what loading the mod leaves behind and how the config file is read. Each entity type gets
 * attributes, the jumpscare sound and both managers are registered, and the new host announces
 * both commands. It also checks that set, out-of-range, mistyped and missing values end up as
 * expected, and that the render command reports both mobs at their configured heights.
 */
package com.mivevan.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivevan.entities.entity.ModSounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.util.List;

class LoadTest extends HostTest {

    @Test
    void modLoadsItsTypesSoundAttributesManagersAndCommands() {
        for (String name : new String[] {"pale_watcher", "door_lurker"}) {
            // Each entity type must be registered with non-null attributes; the type's name serves
            // as the failure message.
            assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("twixxelentities", name)).attributes, name);
        }
        assertEquals(ModSounds.JUMPSCARE.get(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("twixxelentities", "jumpscare")));
        assertTrue(MinecraftForge.EVENT_BUS.subscribers.containsAll(List.of(
                "com.mivevan.entities.entity.PaleWatcherManager", "com.mivevan.entities.entity.DoorLurkerManager")));
        // Nothing has been run yet in this test, so these lines come from building the host, which
        // announced both commands.
        assertTrue(out.toString().contains("command /summonpalewatcher"));
        assertTrue(out.toString().contains("command /summondoorlurker"));
    }

    @Test
    void configFileSetsEveryValue() throws Exception {
        config("paleWatcherSpawnDistance = 20", "doorLurkerJumpscareChance = 1");
        assertEquals(20.0, MivevanConfig.PALE_WATCHER_SPAWN_DISTANCE.get());
        assertEquals(1.0, MivevanConfig.DOOR_LURKER_JUMPSCARE_CHANCE.get());
    }

    @Test
    void badOrMissingConfigValuesGoBackToTheirDefaults() throws Exception {
        // 5000 is out of range and the quoted string has the wrong type, so both fall back to
        // their defaults, 100 and 1.6, and the file is rewritten with the corrected distance.
        config("paleWatcherSpawnDistance = 5000", "paleWatcherAttackRange = \"far\"");
        assertEquals(100.0, MivevanConfig.PALE_WATCHER_SPAWN_DISTANCE.get());
        assertEquals(1.6, MivevanConfig.PALE_WATCHER_ATTACK_RANGE.get());
        assertTrue(Files.readString(CONFIG).contains("paleWatcherSpawnDistance = 100.0"));

        Files.delete(CONFIG);
        // Reloading with no file present writes a full default one, with both sections and each
        // value's comment.
        Main.loadConfigs();
        String written = Files.readString(CONFIG);
        assertTrue(written.contains("[door_lurker]") && written.contains("doorLurkerMaxLifetimeSeconds = 300.0"), written);
        assertTrue(written.contains("#How many blocks away from the player it spawns."), written);
    }

    @Test
    void bothMobsRenderAsBillboardsOfTheConfiguredHeight() throws Exception {
        String rendered = run("render");
        // The widths keep each texture's aspect ratio: 3.20 × 209 / 423 ≈ 1.58 and 3.60 × 714 /
        // 716 ≈ 3.59, and a depth of zero makes it flat.
        assertTrue(rendered.contains("twixxelentities:pale_watcher: texture twixxelentities:textures/entity/pale_watcher.png found 209x423,"
                + " render type entity_cutout_no_cull(twixxelentities:textures/entity/pale_watcher.png), model 3.20 blocks high, 1.58 wide, 0.00 deep"), rendered);
        assertTrue(rendered.contains("door_lurker.png found 714x716, render type entity_cutout_no_cull(twixxelentities:textures/entity/door_lurker.png),"
                + " model 3.60 blocks high, 3.59 wide"), rendered);

        config("paleWatcherRenderHeightBlocks = 5");
        assertTrue(run("render").contains("pale_watcher.png), model 5.00 blocks high"));
    }
}
