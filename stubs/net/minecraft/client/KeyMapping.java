// Stand-in for Minecraft 1.20.1's KeyMapping: only what the_boys_supes calls; a key press is a click on its KeyMapping.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new HashMap<>();
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();

    private final String name;
    private final InputConstants.Key defaultKey;
    private final String category;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.m_84895_(keyCode);
        this.defaultKey = this.key;
        this.category = category;
        ALL.put(name, this);
        MAP.put(key, this);
    }



    /** Stand-in helper: one press and release of this key (one click, as the game counts it). */
    public void click() {
        ++clickCount;
    }



    /** consumeClick: true once per counted click. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        --clickCount;
        return true;
    }

    /** getName */
    public String m_90860_() { return name; }



    /** Forge's getKey: the bound key. */
    public InputConstants.Key getKey() { return key; }


    /** getTranslatedKeyMessage: the bound key's display name. */
    public Component m_90863_() {
        return key.m_84875_();
    }

    /** Stand-in helper: the mapping registered under a name, or null. */
    public static KeyMapping byName(String name) {
        return ALL.get(name);
    }

    @Override
    public int compareTo(KeyMapping o) {
        return category.equals(o.category) ? name.compareTo(o.name) : category.compareTo(o.category);
    }

    @Override
    public String toString() {
        return name + "=" + key;
    }
}
