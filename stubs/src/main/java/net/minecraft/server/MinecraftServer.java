// Stand-in for Minecraft's MinecraftServer (not the real class): one flat level, its players and commands, and where the host prints.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

import java.io.PrintStream;

public class MinecraftServer {

    private final PrintStream out;
    private final PlayerList playerList = new PlayerList();
    public final ServerLevel level = new ServerLevel(this);
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(PrintStream out) {
        this.out = out;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    /** Prints what the game shows: feedback, sounds, particles, damage. */
    public void show(String line) {
        out.println(line);
    }
}
