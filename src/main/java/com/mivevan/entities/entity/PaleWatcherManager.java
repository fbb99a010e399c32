package com.mivevan.entities.entity;

import com.mojang.brigadier.CommandDispatcher;
import com.mivevan.entities.MivevanConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Server-side manager that occasionally summons a Pale Watcher near each online
 * player. Checked every server tick, so the spawn chance config is a per-tick
 * probability. Max 1 Pale Watcher per player at any time.
 */
public class PaleWatcherManager {

    /**
     * Maps each player's UUID to the UUID of the watcher spawned for them. Entries are removed
     * only in hasActive, and only once the watcher can no longer be confirmed.
     */
    private static final Map<UUID, UUID> ACTIVE = new HashMap<>();

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Forge fires this event in both the START and END phase of every tick. Acting on one
        // phase keeps the spawn roll to once per tick.
        if (event.phase != TickEvent.Phase.END)
            return;

        double chancePerTick = MivevanConfig.PALE_WATCHER_SPAWN_CHANCE_PER_TICK.get();

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            // Enforces the one-watcher-per-player rule before any roll is made.
            if (hasActive(player))
                continue;
            if (player.m_217043_().m_188500_() < chancePerTick)
                spawnFor(player);
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(Commands.m_82127_("summonpalewatcher")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> {
                    var source = ctx.getSource();
                    var entity = source.m_81373_();
                    if (entity instanceof ServerPlayer player) {
                        if (hasActive(player)) {
                            source.m_81352_(Component.m_237113_("The Pale Watcher is already hunting you."));
                            // Returning 0 reports the command as failed. No second watcher is
                            // spawned.
                            return 0;
                        }
                        spawnFor(player);
                        source.m_288197_(() -> Component.m_237113_("Something pale is watching from a distance..."),
                                false);
                        return 1;
                    }
                    source.m_81352_(Component.m_237113_("Only a player can summon the Pale Watcher."));
                    return 0;
                }));
    }

    private static boolean hasActive(ServerPlayer player) {
        UUID id = ACTIVE.get(player.m_20148_());
        if (id == null)
            return false;
        // Every level is searched, since the player may have left the watcher's.
        for (ServerLevel level : player.m_20194_().m_129785_())
            if (level.m_8791_(id) instanceof PaleWatcherEntity pw && pw.m_6084_())
                return true;
        // The stored id no longer resolves to a live watcher in any level. The stale entry is dropped
        // so the player can receive a new one.
        ACTIVE.remove(player.m_20148_());
        return false;
    }

    private static void spawnFor(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        double distance = MivevanConfig.PALE_WATCHER_SPAWN_DISTANCE.get();
        // Picks a point on a circle of radius distance around the player. For example, with
        // distance 32 and angle 0 the point is x + 32 with z unchanged.
        double angle = player.m_217043_().m_188500_() * Math.PI * 2.0;
        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;
        // Find a safe surface Y near the spawn point
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(x),
                (int) Math.floor(z));
        double y = Math.max(surfaceY, level.m_141937_() + 1);

        BlockPos pos = new BlockPos((int) x, (int) y, (int) z);
        DifficultyInstance difficulty = level.m_6436_(pos);
        // The watcher starts out facing the player it was spawned for.
        float yaw = yawTowards(x, z, player.m_20185_(), player.m_20189_());
        PaleWatcherEntity entity = new PaleWatcherEntity(ModEntities.PALE_WATCHER.get(), level);
        entity.m_7678_(x, y, z, yaw, 0.0F);
        entity.f_20883_ = yaw;
        entity.f_20885_ = yaw;
        entity.m_6518_(level, difficulty, MobSpawnType.EVENT, null, null);
        entity.setTargetPlayer(player);
        level.m_7967_(entity);
        // Recorded after the entity is added to the level. This overwrites any earlier entry for
        // the same player.
        ACTIVE.put(player.m_20148_(), entity.m_20148_());
    }

    /**
     * Yaw in degrees (Minecraft 0° = south/+Z) that points from (fromX,fromZ) toward (toX,toZ).
     */
    static float yawTowards(double fromX, double fromZ, double toX, double toZ) {
        double dx = toX - fromX;
        double dz = toZ - fromZ;
        return (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
    }
}
