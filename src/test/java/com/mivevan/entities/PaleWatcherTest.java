/*
 * Drives the Pale Watcher through the host runner: where the summon command places it and when it
 * refuses, and random spawning with one watcher per player. Unwatched, it creeps toward its player
 * at a speed that grows each tick. It freezes while looked at within a cone with a clear line of
 * sight, strikes when close, and disappears once its player dies; a reload keeps its target and
 * its speed ramp.
 */
package com.mivevan.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivevan.entities.entity.PaleWatcherEntity;

import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class PaleWatcherTest extends HostTest {

    /** Steve at the origin, his watcher moved 10 blocks east of him; ramp of 1 s from 0.1 to 1.1 blocks a tick. */
    PaleWatcherEntity watcherTenBlocksEast() throws Exception {
        // The ramp adds (1.1 - 0.1) / 20 = 0.05 blocks each tick, so its first two moves are 0.15
        // and 0.2.
        config("paleWatcherStartSpeed = 0.1", "paleWatcherMaxSpeed = 1.1", "paleWatcherRampUpSeconds = 1");
        run("player Steve 0 64 0", "/summonpalewatcher");
        PaleWatcherEntity watcher = all(PaleWatcherEntity.class).get(0);
        watcher.m_6034_(10, 64, 0);
        return watcher;
    }

    @Test
    void summonPlacesItOnTheSurfaceFacingThePlayer() throws Exception {
        config("paleWatcherSpawnDistance = 20");
        assertTrue(run("player Steve 0 64 0 2", "/summonpalewatcher").contains("[to Steve] Something pale is watching from a distance..."));
        PaleWatcherEntity watcher = all(PaleWatcherEntity.class).get(0);
        assertEquals(20, Math.hypot(watcher.m_20185_(), watcher.m_20189_()), 1e-9);
        assertEquals(64, watcher.m_20186_());
        Vec3 view = watcher.m_20252_(1);
        // Its view dotted with the unit vector toward Steve at the origin, which is minus its
        // position over 20, gives 1 when it looks straight at him.
        assertEquals(1, -(view.f_82479_ * watcher.m_20185_() + view.f_82481_ * watcher.m_20189_()) / 20, 1e-6);
    }

    @Test
    void summonRefusesASecondWatcherTheConsoleAndLowOpLevels() {
        run("player Steve 0 64 0 2", "/summonpalewatcher");
        assertTrue(run("/summonpalewatcher").contains("[error to Steve] The Pale Watcher is already hunting you."));
        // The refusal still holds after Steve changes dimension, so the limit is per player, not
        // per level.
        assertTrue(run("dimension nether", "/summonpalewatcher").contains("[error to Steve] The Pale Watcher is already hunting you."));
        assertTrue(run("console summonpalewatcher").contains("[error to Server] Only a player can summon the Pale Watcher."));
        // The fourth player value is a permission level: Alex at 1 fails the command's requirement
        // and sees it as unknown, while Steve at 2 can summon.
        assertTrue(run("player Alex 9 64 9 1", "/summonpalewatcher").contains("[error to Alex] Unknown or incomplete command"));
        assertEquals(1, all(PaleWatcherEntity.class).size());
    }

    @Test
    void randomSpawnGivesEachPlayerOneWatcher() throws Exception {
        config("paleWatcherSpawnChancePerTick = 1");
        run("player Steve 0 64 0", "player Alex 50 64 50", "tick");
        assertEquals(2, all(PaleWatcherEntity.class).size());
        assertNotSame(all(PaleWatcherEntity.class).get(0).getTargetPlayer(), all(PaleWatcherEntity.class).get(1).getTargetPlayer());
        run("tick 5");
        assertEquals(2, all(PaleWatcherEntity.class).size());
    }

    @Test
    void unwatchedItCreepsCloserFasterEachTickAndTurnsToItsPlayer() throws Exception {
        PaleWatcherEntity watcher = watcherTenBlocksEast();
        run("look 90 0", "tick");
        assertEquals(10 - 0.15, watcher.m_20185_(), 1e-9);
        assertEquals(90, watcher.getYRot(), 1e-4);
        run("tick");
        assertEquals(10 - 0.15 - 0.2, watcher.m_20185_(), 1e-9);
    }

    @Test
    void watchConeAndLineOfSightDecideWhetherItMoves() throws Exception {
        PaleWatcherEntity watcher = watcherTenBlocksEast();
        // Yaw -60 is 30 degrees from east, where the watcher is, so it stays frozen; at -30, 60
        // degrees off, it makes its first move of 0.15.
        run("look -60 0", "tick 5");
        assertEquals(10, watcher.m_20185_(), "30 degrees off, inside the 45 degree cone: frozen");
        run("look -30 0", "tick");
        assertEquals(9.85, watcher.m_20185_(), 1e-9, "60 degrees off: it moves");
        // Stone at 5 65 0 blocks the line of sight at eye height, so looking straight at the
        // watcher no longer freezes it.
        run("setblock 5 65 0 stone", "look -90 0", "tick");
        assertEquals(9.85 - 0.2, watcher.m_20185_(), 1e-9, "looked at through a wall: it moves");
    }

    @Test
    void inRangeAndUnwatchedItStrikesEveryTwentyTicksUntilItsPlayerDies() throws Exception {
        PaleWatcherEntity watcher = watcherTenBlocksEast();
        watcher.m_6034_(1, 64, 0);
        // From 20 health, each 6-damage strike comes 20 ticks apart, giving 14 and then 8; there
        // are none while watched, and two more within 40 ticks bring 8 down to 0.
        assertTrue(run("look 90 0", "tick").contains("Steve took 6.0 damage (mob attack by twixxelentities:pale_watcher), health 14.0"));
        assertFalse(run("tick 19").contains("damage"));
        assertTrue(run("tick").contains("health 8.0"));
        assertFalse(run("look -90 0", "tick 40").contains("damage"), "watched: no strike");
        assertTrue(run("look 90 0", "tick 40").contains("health 0.0"));
        run("tick");
        assertTrue(all(PaleWatcherEntity.class).isEmpty(), "its player is dead: it is gone");
    }

    @Test
    void reloadKeepsItsTargetAndRamp() throws Exception {
        watcherTenBlocksEast();
        run("look 90 0", "tick", "reload", "tick");
        PaleWatcherEntity reloaded = all(PaleWatcherEntity.class).get(0);
        // The reloaded watcher goes on from 0.15 to a step of 0.2, so its ramp was saved.
        assertEquals(10 - 0.15 - 0.2, reloaded.m_20185_(), 1e-9);
        assertTrue(run("/summonpalewatcher").contains("The Pale Watcher is already hunting you."));
    }
}
