/*
 * Defines the mod's settings as ranged double values in two sections, one for the Pale Watcher and
 * one for the Door Lurker, all built once in the static initializer below. Each public field is a
 * handle, and other code reads its current value through get(), as the renderers do for the render
 * heights. SPEC is built last, after every value is defined. The mod constructor registers it as a
 * common config file.
 */
package com.mivevan.entities;

import net.minecraftforge.common.ForgeConfigSpec;

public class MivevanConfig {

    /**
     * Assigned at the end of the static block, so it covers every value defined above it.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Default 1/27000 per player per tick: at 20 ticks per second, that averages one spawn every
     * 27000 ticks, or 22.5 minutes, per player.
     */
    public static final ForgeConfigSpec.DoubleValue PALE_WATCHER_SPAWN_CHANCE_PER_TICK;
    public static final ForgeConfigSpec.DoubleValue PALE_WATCHER_SPAWN_DISTANCE;
    /**
     * The start and max speeds have independent ranges, so nothing here keeps the start speed at
     * or below the max speed.
     */
    public static final ForgeConfigSpec.DoubleValue PALE_WATCHER_START_SPEED;
    public static final ForgeConfigSpec.DoubleValue PALE_WATCHER_MAX_SPEED;
    /**
     * Its lower bound of 1 keeps this value positive and non-zero.
     */
    public static final ForgeConfigSpec.DoubleValue PALE_WATCHER_RAMP_UP_SECONDS;
    public static final ForgeConfigSpec.DoubleValue PALE_WATCHER_ATTACK_RANGE;
    /**
     * Range 1 to 180 degrees; at 180, any direction the player faces is within the cone.
     */
    public static final ForgeConfigSpec.DoubleValue PALE_WATCHER_WATCH_CONE_DEGREES;
    /**
     * PaleWatcherRenderer reads this on every frame to scale the model: 3.2 against a model height
     * of 423 / 16 = 26.4375 blocks gives a scale of about 0.121.
     */
    public static final ForgeConfigSpec.DoubleValue PALE_WATCHER_RENDER_HEIGHT_BLOCKS;

    public static final ForgeConfigSpec.DoubleValue DOOR_LURKER_SPAWN_CHANCE_PER_TICK;
    public static final ForgeConfigSpec.DoubleValue DOOR_LURKER_SEARCH_RADIUS;
    /**
     * This is a fraction from 0 to 1, not a percentage; the range rejects values such as 30.
     */
    public static final ForgeConfigSpec.DoubleValue DOOR_LURKER_JUMPSCARE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue DOOR_LURKER_RENDER_HEIGHT_BLOCKS;
    /**
     * The default of 300 seconds is 6000 ticks at 20 ticks per second.
     */
    public static final ForgeConfigSpec.DoubleValue DOOR_LURKER_MAX_LIFETIME_SECONDS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // push and pop nest the keys between them under this section name in the file; each push
        // is matched by a pop before the next section starts.
        builder.push("pale_watcher");
        PALE_WATCHER_SPAWN_CHANCE_PER_TICK = builder
                .comment("Chance, per player per server tick, that the Pale Watcher spawns.")
                .defineInRange("paleWatcherSpawnChancePerTick", 1d / 27000d, 0d, 1d);
        PALE_WATCHER_SPAWN_DISTANCE = builder
                .comment("How many blocks away from the player it spawns.")
                .defineInRange("paleWatcherSpawnDistance", 100d, 1d, 1000d);
        PALE_WATCHER_START_SPEED = builder
                .comment("Blocks per tick it moves right when it spawns (very slow).")
                .defineInRange("paleWatcherStartSpeed", 0.08d, 0d, 5d);
        PALE_WATCHER_MAX_SPEED = builder
                .comment("Blocks per tick it accelerates up to over time.")
                .defineInRange("paleWatcherMaxSpeed", 1.2d, 0.01d, 5d);
        PALE_WATCHER_RAMP_UP_SECONDS = builder
                .comment("How many seconds of NOT being watched it takes to reach max speed.")
                .defineInRange("paleWatcherRampUpSeconds", 45d, 1d, 600d);
        PALE_WATCHER_ATTACK_RANGE = builder
                .comment("Distance in blocks at which it can hit the player.")
                .defineInRange("paleWatcherAttackRange", 1.6d, 0.5d, 10d);
        PALE_WATCHER_WATCH_CONE_DEGREES = builder
                .comment(
                        "How many degrees off-center the player's view can be while still counting",
                        "as 'looking at' it (also requires unobstructed line of sight). While watched",
                        "it freezes completely - no movement at all, like the classic SCP-173 mechanic."
                )
                .defineInRange("paleWatcherWatchConeDegrees", 45d, 1d, 180d);
        PALE_WATCHER_RENDER_HEIGHT_BLOCKS = builder
                .comment("On-screen height, in blocks.")
                .defineInRange("paleWatcherRenderHeightBlocks", 3.2d, 0.1d, 50d);
        builder.pop();

        builder.push("door_lurker");
        DOOR_LURKER_SPAWN_CHANCE_PER_TICK = builder
                .comment(
                        "Chance, per player per server tick, that the Door Lurker tries to spawn",
                        "at a nearby door."
                )
                .defineInRange("doorLurkerSpawnChancePerTick", 1d / 27000d, 0d, 1d);
        DOOR_LURKER_SEARCH_RADIUS = builder
                .comment("How far (in blocks) around the player to search for a door to stand at.")
                .defineInRange("doorLurkerSearchRadius", 24d, 4d, 100d);
        DOOR_LURKER_JUMPSCARE_CHANCE = builder
                .comment(
                        "Chance that opening the door it's standing at triggers a jumpscare instead",
                        "of it just vanishing quietly. 0.3 = 30%."
                )
                .defineInRange("doorLurkerJumpscareChance", 0.30d, 0d, 1d);
        // DoorLurkerRenderer reads this on every frame: 3.6 against 716 / 16 = 44.75 blocks gives
        // a scale of about 0.080.
        DOOR_LURKER_RENDER_HEIGHT_BLOCKS = builder
                .comment("On-screen height, in blocks.")
                .defineInRange("doorLurkerRenderHeightBlocks", 3.6d, 0.1d, 50d);
        DOOR_LURKER_MAX_LIFETIME_SECONDS = builder
                .comment(
                        "If the door is never opened, it gives up and vanishes on its own after",
                        "this many seconds."
                )
                .defineInRange("doorLurkerMaxLifetimeSeconds", 300d, 5d, 3600d);
        builder.pop();

        SPEC = builder.build();
    }
}
