/*
 * Drives the Door Lurker through the host runner: each test writes settings, runs script lines for
 * players, blocks, commands and ticks, then checks the printed text and the lurkers left in the
 * level. Cases cover where a summon places it, when summoning or spawning refuses, what opening
 * its door does with and without a jumpscare, what leaves it waiting, and how its lifetime counts
 * down, also across a reload.
 */
package com.mivevan.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivevan.entities.entity.DoorLurkerEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

class DoorLurkerTest extends HostTest {

    /** Steve just west of a closed door at 3 64 0, looking east at it, with a lurker summoned there. */
    DoorLurkerEntity lurkerAtDoor(String... settings) throws Exception {
        // Settings go in before the summon; yaw -90 turns Steve east toward the door.
        config(settings);
        run("player Steve 0.5 64 0.5", "look -90 0", "setblock 3 64 0 door", "/summondoorlurker");
        return all(DoorLurkerEntity.class).get(0);
    }

    void assertPosition(double x, double y, double z, DoorLurkerEntity lurker) {
        assertEquals(x, lurker.m_20185_(), 1e-9);
        assertEquals(y, lurker.m_20186_(), 1e-9);
        assertEquals(z, lurker.m_20189_(), 1e-9);
    }

    @Test
    void summonPlacesItBehindTheDoorFacingIt() {
        run("player Steve 0.5 64 0.5", "setblock 3 64 0 door");
        assertTrue(run("/summondoorlurker").contains("[to Steve] Something is waiting at a nearby door..."));
        DoorLurkerEntity lurker = all(DoorLurkerEntity.class).get(0);
        // Block 4 64 0 lies east of the door, on the side away from Steve; the lurker stands at
        // that block's centre, and yaw 90 turns it west toward the door.
        assertPosition(4.5, 64, 0.5, lurker);
        assertEquals(90, lurker.getYRot(), 1e-4);
    }

    @Test
    void summonFallsBackToAFreeSideWhenBehindTheDoorIsBlocked() {
        // With 4 64 0 filled, the point 3.5, -0.5 is the centre of block 3 64 -1, north of the
        // door.
        run("player Steve 0.5 64 0.5", "setblock 3 64 0 door", "setblock 4 64 0 stone", "/summondoorlurker");
        assertPosition(3.5, 64, -0.5, all(DoorLurkerEntity.class).get(0));
    }

    @Test
    void summonFailsWithNoClosedDoorNearWhileOneWaitsAndFromTheConsole() {
        // A door 30 blocks away is not found; later, with a lurker already at the only near door,
        // a second summon gets the same error.
        assertTrue(run("player Steve 0.5 64 0.5", "setblock 30 64 0 door", "/summondoorlurker")
                .contains("[error to Steve] Couldn't find a closed door nearby."));
        run("setblock 3 64 0 door", "/summondoorlurker");
        assertTrue(run("/summondoorlurker").contains("Couldn't find a closed door nearby."));
        assertTrue(run("console summondoorlurker").contains("[error to Server] Only a player can summon the Door Lurker."));
        assertEquals(1, all(DoorLurkerEntity.class).size());
    }

    @Test
    void randomSpawnPlacesOneLurkerOnlyAtAClosedDoor() throws Exception {
        // A chance of 1 fires on every tick, yet three ticks next to a door still give only one
        // lurker.
        config("doorLurkerSpawnChancePerTick = 1");
        run("player Steve 0.5 64 0.5", "tick");
        assertTrue(all(DoorLurkerEntity.class).isEmpty());
        run("setblock 3 64 0 door", "tick 3");
        assertEquals(1, all(DoorLurkerEntity.class).size());
        assertEquals(new BlockPos(3, 64, 0), all(DoorLurkerEntity.class).get(0).getDoorPos());
    }

    @Test
    void openingItsDoorByEitherHalfJumpscaresInThePlayersFaceThenBursts() throws Exception {
        DoorLurkerEntity lurker = lurkerAtDoor("doorLurkerJumpscareChance = 1");
        String opened = run("use 3 65 0");
        assertTrue(opened.contains("sound twixxelentities:jumpscare to Steve: assets/twixxelentities/sounds/jumpscare.ogg ("), opened);
        assertTrue(opened.contains("door at 3 64 0 opened"));
        run("tick");
        // It sits half a block in front of Steve's x of 0.5, at y 65.62, which is 1.62 above his
        // feet; after ten quiet ticks, the twelfth tick since the door opened bursts it.
        assertPosition(1.0, 65.62, 0.5, lurker);
        assertEquals(90, lurker.getYRot(), 1e-4);
        assertFalse(run("tick 10").contains("particles"));
        assertTrue(run("tick").contains("particles f_123762_ at (1.00, 65.62, 0.50) x25"));
        assertTrue(all(DoorLurkerEntity.class).isEmpty());
    }

    @Test
    void withoutJumpscareOpeningItsDoorMakesItVanishSilently() throws Exception {
        DoorLurkerEntity lurker = lurkerAtDoor("doorLurkerJumpscareChance = 0");
        String opened = run("use 3 64 0");
        assertTrue(opened.contains("particles f_123762_ at (4.50, 65.20, 0.50) x20"), opened);
        assertFalse(opened.contains("sound"));
        assertFalse(lurker.m_6084_());
    }

    @Test
    void otherDoorsAndClosingItsOpenDoorLeaveItWaiting() throws Exception {
        DoorLurkerEntity lurker = lurkerAtDoor("doorLurkerJumpscareChance = 0");
        assertTrue(run("setblock 0 64 3 door", "use 0 64 3", "tick").contains("door at 0 64 3 opened"));
        // Alex opening its door and Steve then closing it both leave it alive; only Steve's next
        // opening bursts it.
        run("player Alex 0.5 64 -2.5", "use 3 64 0", "player Steve 0.5 64 0.5");
        assertTrue(run("use 3 64 0", "tick").contains("door at 3 64 0 closed"));
        assertTrue(lurker.m_6084_());
        assertTrue(run("use 3 64 0").contains("particles"));
        assertTrue(host.server.level.m_8055_(new BlockPos(3, 65, 0)).m_61143_(BlockStateProperties.f_61446_));
    }

    @Test
    void aHandOnItsIronDoorOpensNothingAndLeavesItWaiting() throws Exception {
        config("doorLurkerJumpscareChance = 1");
        run("player Steve 0.5 64 0.5", "setblock 3 64 0 iron_door", "/summondoorlurker");
        assertEquals("", run("use 3 64 0", "tick"));
        assertTrue(all(DoorLurkerEntity.class).get(0).m_6084_());
    }

    @Test
    void waitingItTurnsToItsPlayerAndTimesOut() throws Exception {
        DoorLurkerEntity lurker = lurkerAtDoor("doorLurkerMaxLifetimeSeconds = 5");
        run("player Steve 0.5 64 5.5", "tick");
        // Steve is now 4 blocks west and 5 south of it, so its yaw is atan2(5, -4) in degrees
        // minus 90, about 38.66.
        assertEquals(Math.toDegrees(Math.atan2(5, -4)) - 90, lurker.getYRot(), 1e-3);
        // Five seconds are 100 ticks: the one tick above plus these 98 stay quiet, and the 100th
        // bursts it.
        assertFalse(run("tick 98").contains("particles"));
        assertTrue(run("tick").contains("particles f_123762_ at (4.50, 65.20, 0.50) x20"));
        assertTrue(all(DoorLurkerEntity.class).isEmpty());
    }

    @Test
    void reloadKeepsItsTargetDoorAndAge() throws Exception {
        lurkerAtDoor("doorLurkerMaxLifetimeSeconds = 5");
        // 60 ticks plus 39 make 99, so a burst on the very next tick shows that its age survived
        // the reload.
        run("tick 60", "reload", "tick 39");
        DoorLurkerEntity reloaded = all(DoorLurkerEntity.class).get(0);
        assertEquals(new BlockPos(3, 64, 0), reloaded.getDoorPos());
        assertTrue(run("tick").contains("particles"));
        assertFalse(reloaded.m_6084_());
    }
}
