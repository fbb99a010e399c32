// Stand-in for Minecraft's Player (not the real class): a named living entity with eyes 1.62 above its feet.
package net.minecraft.world.entity.player;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {

    public static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_(null, null)
            .m_20699_(0.6F, 1.8F).m_20712_("player");

    static {
        TYPE.attributes = new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22265_();
    }

    private final String name;

    protected Player(Level level, String name) {
        super(TYPE, level);
        this.name = name;
    }

    @Override
    protected double eyeHeight() {
        return 1.62;
    }

    /** Only a server player hears anything. */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    @Override
    public String toString() {
        return name;
    }
}
