// Stand-in for Minecraft's Component (not the real class): plain text.
package net.minecraft.network.chat;

@FunctionalInterface
public interface Component {

    String getString();

    static Component m_237113_(String text) {
        return () -> text;
    }
}
