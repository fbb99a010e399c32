package com.mivevan.entities.entity;

import com.mojang.brigadier.CommandDispatcher;
import com.mivevan.entities.MivevanConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Rolls for Door Lurker spawns on a random interval, hooks door-opening
 * interactions, and exposes a debug command to trigger one manually.
 *
 * Spawn flow:
 *  1. Each server tick, for every player: if no door-lurker session is
 *     active for them and the per-tick chance roll passes, search for a
 *     closed door near them.
 *  2. If found, place the entity standing just behind the door (on the side
 *     facing away from the player) facing the door. The lurker's UUID is
 *     remembered per player and the entity stores the door position, so
 *     only that exact door triggers it.
 *
 * Despawn flow:
 *  - DoorLurkerEntity.tick() runs the look-toward logic while still alive;
 *    the entity itself stays in place until either:
 *      * The player opens that door (jumpscare or silent dissolve), or
 *      * The entity's own safety timeout elapses — handled by the entity.
 *  - Once the entity dies/removes itself, our manager tick clears the
 *    player from the "active" map so a new entity can roll for them again.
 */
public class DoorLurkerManager {

    /** Which lurker each player is currently waiting on. */
    private static final Map<UUID, UUID> ACTIVE = new HashMap<>();

    // --- Tick-driven spawn roll ----------------------------------------

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires in both phases; filtering to END rolls once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        // Rolled per player per tick. A value of 0.0001 averages one attempt every 10,000 ticks,
        // about 8 minutes at 20 ticks per second.
        double chance = MivevanConfig.DOOR_LURKER_SPAWN_CHANCE_PER_TICK.get();

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            // hasActive also purges a stale map entry, which is what frees the player for a new
            // roll.
            if (hasActive(player)) continue;
            // Written as a negated less-than, so a NaN chance skips every player.
            if (!(player.m_217043_().m_188500_() < chance)) continue;
            trySpawn(player);
        }
    }

    // --- Debug command -------------------------------------------------

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(
            Commands.m_82127_("summondoorlurker")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    CommandSourceStack source = ctx.getSource();
                    // Console and other non-player sources fall through to the error below.
                    Entity entity = source.m_81373_();
                    if (entity instanceof ServerPlayer player) {
                        // Fails if one is already active for this player or
                        // trySpawn can't find a valid door — surface that to
                        // the sender.
                        boolean placed = !hasActive(player) && trySpawn(player);
                        if (placed) {
                            source.m_288197_(() -> Component.m_237113_("Something is waiting at a nearby door..."), false);
                        } else {
                            source.m_81352_(Component.m_237113_("Couldn't find a closed door nearby."));
                        }
                        // The return value is the command's result count.
                        return placed ? 1 : 0;
                    }
                    source.m_81352_(Component.m_237113_("Only a player can summon the Door Lurker."));
                    return 0;
                })
        );
    }

    // --- Door interaction hook -----------------------------------------

    @SubscribeEvent
    public void onDoorInteract(PlayerInteractEvent.RightClickBlock event) {
        // Client-side and off-hand events are skipped so one click is handled once.
        if (event.getLevel().m_5776_()) return;
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // The state is read before the door toggles, so a closed state means this click opens it.
        BlockState state = event.getLevel().m_8055_(event.getPos());
        // Iron doors don't open by hand, so a click on one opens nothing.
        if (!DoorBlock.m_52745_(event.getLevel(), event.getPos())) return;
        // Only trigger on OPENING (toggle from closed).
        if (state.m_61143_(BlockStateProperties.f_61446_)) return;

        // Normalize to the lower half so upper/lower clicks both match.
        BlockPos clickedPos = event.getPos();
        BlockPos normalizedPos = state.m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.UPPER
            ? clickedPos.m_7495_() : clickedPos;

        // The map lookup comes after the door checks, so ordinary clicks never reach it.
        UUID id = ACTIVE.get(player.m_20148_());
        if (id == null) return;
        // The lookup uses the player's current level, so a door in another level never matches.
        Entity entity = player.m_284548_().m_8791_(id);
        if (!(entity instanceof DoorLurkerEntity lurker) || !lurker.m_6084_()) {
            // Not here; hasActive drops the entry once the lurker is gone from every level.
            hasActive(player);
            return;
        }

        BlockPos doorPos = lurker.getDoorPos();
        // Opening some other door leaves the session and the lurker untouched.
        if (doorPos == null || !doorPos.equals(normalizedPos)) return;

        // Correct door opened. Hand off to the entity to play the jumpscare
        // (or silent dissolve, per the configured chance).
        ACTIVE.remove(player.m_20148_());
        // The entry was already removed, so the player can roll for a new lurker while this one
        // plays its 12-tick jumpscare.
        lurker.onDoorOpened(player);
        // The event is not cancelled, so the door still opens normally.
    }

    // --- Helpers -------------------------------------------------------

    private static boolean hasActive(ServerPlayer player) {
        // This has a side effect: an entry whose lurker is in no level or fails m_6084_ is removed.
        UUID id = ACTIVE.get(player.m_20148_());
        if (id == null) return false;
        // Every level is searched, since the player may have left the lurker's.
        for (ServerLevel level : player.m_20194_().m_129785_()) {
            if (level.m_8791_(id) instanceof DoorLurkerEntity lurker && lurker.m_6084_()) {
                return true;
            }
        }
        ACTIVE.remove(player.m_20148_());
        return false;
    }

    /**
     * Attempt to place a Door Lurker next to a random closed door near the
     * player. Returns true on success.
     */
    private static boolean trySpawn(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // Fractional radii truncate. The scanned box is (2r+1) × 9 × (2r+1), so r = 8 reads 2,601
        // block states per attempt; the cost grows quickly with the config.
        int radius = MivevanConfig.DOOR_LURKER_SEARCH_RADIUS.get().intValue();
        BlockPos center = player.m_20183_();

        // Gather candidate closed doors within the search radius.
        // "Closed" = OPEN property is false.
        List<BlockPos> doors = new ArrayList<>();
        for (int dx = -radius; dx <= radius; dx++) {
            // The vertical range is fixed at four blocks each way, whatever the radius.
            for (int dy = -4; dy <= 4; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(pos);
                    if (!(state.m_60734_() instanceof DoorBlock)) continue;
                    if (state.m_61143_(BlockStateProperties.f_61446_)) continue;
                    // Only care about the lower half so we don't spawn two
                    // entities for one tall door. The interaction hook also
                    // normalizes upper/lower clicks.
                    if (state.m_61143_(BlockStateProperties.f_61401_) != DoubleBlockHalf.LOWER) continue;
                    // Only lower halves are kept, matching the normalized position the interaction
                    // hook compares against.
                    doors.add(pos);
                }
            }
        }

        // ACTIVE is left untouched on every failure path.
        if (doors.isEmpty()) return false;

        // Shuffle so the door is picked at random when multiple fit.
        Collections.shuffle(doors, new Random(player.m_217043_().m_188505_()));

        // The first door in shuffled order that has a free spot wins; doors with none are skipped.
        for (BlockPos doorPos : doors) {
            // Find a free spot on the side of the door facing away from the
            // player. Filter to spots where both the feet and head cells are
            // air — otherwise the entity would be placed partially into
            // a wall.
            BlockPos standPos = findStandingSpotBehindDoor(level, doorPos, center);
            if (standPos == null) continue;

            spawnAt(player, level, standPos, doorPos);
            return true;
        }
        return false;
    }

    /**
     * A "standing spot" is valid only if the two horizontal-neighbor cells
     * the entity occupies (feet level and one block above) are both air.
     */
    private static BlockPos findStandingSpotBehindDoor(ServerLevel level, BlockPos doorPos, BlockPos playerPos) {
        // Horizontal direction pointing from the player toward the door.
        Direction awayFromPlayer = Direction.m_122372_(
            doorPos.m_123341_() - playerPos.m_123341_(),
            0,
            doorPos.m_123343_() - playerPos.m_123343_()
        );
        // The spot directly behind the door, on the side away from the
        // player.
        BlockPos preferred = doorPos.m_121945_(awayFromPlayer);
        if (level.m_8055_(preferred).m_60795_()
            && level.m_8055_(preferred.m_7494_()).m_60795_()) {
            return preferred;
        }
        // Fall back to any horizontal neighbor of the door cell that isn't
        // directly on the player's side.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            // The remaining directions include the preferred one again and the two sides of the
            // door, so a fallback spot can sit beside the door frame rather than behind it.
            if (dir == awayFromPlayer.m_122424_()) continue; // the player's side
            BlockPos candidate = doorPos.m_121945_(dir);
            if (level.m_8055_(candidate).m_60795_()
                && level.m_8055_(candidate.m_7494_()).m_60795_()) {
                return candidate;
            }
        }
        // Null means no side of this door has two free cells, and the caller moves on to the next
        // door.
        return null;
    }

    private static void spawnAt(ServerPlayer player, ServerLevel level, BlockPos standPos, BlockPos doorPos) {
        DifficultyInstance difficulty = level.m_6436_(standPos);
        float yaw = PaleWatcherManager.yawTowards(
            standPos.m_123341_() + 0.5, standPos.m_123343_() + 0.5,
            doorPos.m_123341_() + 0.5, doorPos.m_123343_() + 0.5
        );

        DoorLurkerEntity lurker = new DoorLurkerEntity(ModEntities.DOOR_LURKER.get(), level);
        // Centred on the block horizontally, with the feet at the block's bottom.
        lurker.m_7678_(standPos.m_123341_() + 0.5, standPos.m_123342_(), standPos.m_123343_() + 0.5, yaw, 0F);
        lurker.f_20883_ = yaw;
        lurker.f_20885_ = yaw;

        // Runs before m_7967_, so the lurker is fully set up before it enters the level.
        lurker.m_6518_(level, difficulty, MobSpawnType.EVENT, null, null);
        lurker.setTargetPlayer(player);
        lurker.setDoorPos(doorPos);

        level.m_7967_(lurker);
        // Recorded only after m_7967_. Both callers check hasActive first, so a live session is
        // never overwritten. ACTIVE exists only in memory, so a lurker loaded from a save has no
        // entry and its door does not trigger it.
        ACTIVE.put(player.m_20148_(), lurker.m_20148_());
    }
}
