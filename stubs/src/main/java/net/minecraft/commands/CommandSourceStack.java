// Stand-in for Minecraft's CommandSourceStack (not the real class): who typed a command, and where its feedback goes.
package net.minecraft.commands;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

import java.util.function.Supplier;

public class CommandSourceStack {

    private final MinecraftServer server;
    @Nullable private final Entity entity;
    private final int permissionLevel;
    private final String name;

    public CommandSourceStack(MinecraftServer server, @Nullable Entity entity, int permissionLevel, String name) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.name = name;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    @Nullable
    public Entity m_81373_() {
        return entity;
    }

    /**
     * This stub ignores broadcastToOps, while Minecraft can also relay the message to online
     * operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        server.show("[to " + name + "] " + message.get().getString());
    }

    public void m_81352_(Component message) {
        server.show("[error to " + name + "] " + message.getString());
    }
}
