// Stand-in for Minecraft's ServerLevel (not the real class): the server's level, with particles shown by the host.
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import java.util.Locale;
import java.util.UUID;

public class ServerLevel extends Level {

    public final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    /**
     * Returns count, unlike the game, which returns how many players were sent the particles; the
     * spread and speed arguments are ignored.
     */
    public int m_8767_(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        server.show(String.format(Locale.ROOT, "particles %s at (%.2f, %.2f, %.2f) x%d", particle, x, y, z, count));
        return count;
    }

    @Nullable
    public Entity m_8791_(UUID id) {
        Entity entity = entities.get(id);
        return entity == null || entity.isRemoved() ? null : entity;
    }
}
