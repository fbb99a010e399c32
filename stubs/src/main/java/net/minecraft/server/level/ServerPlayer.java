// Stand-in for Minecraft's ServerPlayer (not the real class): a player with an op level, who hears sounds through the host.
package net.minecraft.server.level;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class ServerPlayer extends Player {

    public int opLevel;

    public ServerPlayer(ServerLevel level, String name, int opLevel) {
        super(level, name);
        this.opLevel = opLevel;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /**
     * Prints the sound and the file that sounds.json names for it instead of sending it to the
     * client, as the game does; source, volume and pitch are ignored.
     */
    @Override
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_284548_().server.show("sound " + sound.location() + " to " + this + ": " + soundFile(sound));
    }

    /** The file that assets/NS/sounds.json names for the sound, and its size. */
    private static String soundFile(SoundEvent sound) {
        String namespace = sound.location().namespace();
        try (InputStream json = ServerPlayer.class.getResourceAsStream("/assets/" + namespace + "/sounds.json")) {
            if (json == null) return "missing (no assets/" + namespace + "/sounds.json)";
            JsonElement entry = JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8))
                    .getAsJsonObject().get(sound.location().path());
            if (!(entry instanceof JsonObject definition)) return "missing (not in sounds.json)";
            String[] name = definition.getAsJsonArray("sounds").get(0).getAsString().split(":", 2);
            String file = "assets/" + name[0] + "/sounds/" + name[1] + ".ogg";
            try (InputStream ogg = ServerPlayer.class.getResourceAsStream("/" + file)) {
                return ogg == null ? file + " missing" : file + " (" + ogg.readAllBytes().length + " bytes)";
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
