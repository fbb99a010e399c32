// Stand-in for Minecraft's MinecraftServer (not the real class): two flat levels, its players and commands, and where the host prints.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

import java.io.PrintStream;
import java.util.List;

public class MinecraftServer {

    private final PrintStream out;
    private final PlayerList playerList = new PlayerList();
    public final ServerLevel level = new ServerLevel(this);
    public final ServerLevel nether = new ServerLevel(this);
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(PrintStream out) {
        this.out = out;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() {
        return List.of(level, nether);
    }

    /** Prints what the game shows: feedback, sounds, particles, damage. */
    public void show(String line) {
        out.println(line);
    }
}
