// Stand-in for Minecraft 1.20.1's Component: only what the_boys_supes calls.
// getString() gives the literal text, or the translation key followed by its arguments
// (each after a space), then the siblings' strings; no language file is read.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

import java.util.List;

public interface Component extends Message {
    /** getStyle() */
    Style m_7383_();
    /** getContents() */
    ComponentContents m_214077_();
    /** getSiblings() */
    List<Component> m_7360_();

    @Override
    default String getString() {
        StringBuilder b = new StringBuilder(m_214077_().plainText());
        for (Component c : m_7360_()) b.append(c.getString());
        return b.toString();
    }


    /** literal(text) */
    static MutableComponent m_237113_(String text) { return MutableComponent.m_237204_(new LiteralContents(text)); }
    /** translatable(key) */
    static MutableComponent m_237115_(String key) { return MutableComponent.m_237204_(new TranslatableContents(key, null, new Object[0])); }
    /** translatable(key, args...) */
    static MutableComponent m_237110_(String key, Object... args) { return MutableComponent.m_237204_(new TranslatableContents(key, null, args)); }
    /** empty() */
    static MutableComponent m_237119_() { return MutableComponent.m_237204_(ComponentContents.f_237124_); }
}
