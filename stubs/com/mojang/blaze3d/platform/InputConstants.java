// Stand-in for Minecraft 1.20.1's InputConstants: key types and keys by GLFW code, only what the_boys_supes calls.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class InputConstants {



    public enum Type {
        KEYSYM("key.keyboard"), SCANCODE("scancode"), MOUSE("key.mouse");

        private final String defaultPrefix;
        private final Map<Integer, Key> map = new HashMap<>();

        Type(String defaultPrefix) {
            this.defaultPrefix = defaultPrefix;
        }

        /** getOrCreate */
        public Key m_84895_(int code) {
            Key k = map.get(code);
            if (k == null) {
                String name = keyName(code);
                k = map.get(code);
                if (k == null) {
                    k = new Key(name, this, code);
                    map.put(code, k);
                }
            }
            return k;
        }

        /**
         * Only letters, digits, F1 to F25 and the listed keys get names in this stub. Any other
         * keyboard code, such as Delete or Home, comes out as its number, where vanilla names
         * those keys.
         */
        private String keyName(int code) {
            if (this == MOUSE) return defaultPrefix + "." + (code + 1);
            if (this == SCANCODE) return defaultPrefix + "." + code;
            String n = KEY_NAMES.get(code);
            return defaultPrefix + "." + (n != null ? n : code == -1 ? "unknown" : Integer.toString(code));
        }
    }

    public static final class Key {
        private static final Map<String, Key> NAME_MAP = new HashMap<>();
        private final String name;
        private final Type type;
        private final int value;

        Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
            NAME_MAP.put(name, this);
        }




        /**
         * getDisplayName: letters and digits show as the upper-case character (as GLFW's key name
         * upper-cased in vanilla); other keys as their English name from en_us.
         */
        public Component m_84875_() {
            if (type == Type.KEYSYM && ((value >= GLFW.GLFW_KEY_A && value <= GLFW.GLFW_KEY_Z)
                    || (value >= GLFW.GLFW_KEY_0 && value <= GLFW.GLFW_KEY_9))) {
                return Component.m_237113_(String.valueOf((char) value).toUpperCase(Locale.ROOT));
            }
            // Named keys give their English text as a literal in this stub, whereas vanilla
            // returns a translatable component for keys that GLFW gives no printable name.
            String english = ENGLISH.get(name);
            return english != null ? Component.m_237113_(english) : Component.m_237115_(name);
        }

        @Override
        public String toString() { return name; }
    }

    private static final Map<Integer, String> KEY_NAMES = new HashMap<>();
    private static final Map<String, String> ENGLISH = new HashMap<>();

    private static void key(int code, String name, String english) {
        KEY_NAMES.put(code, name);
        ENGLISH.put("key.keyboard." + name, english);
    }

    static {
        for (int c = GLFW.GLFW_KEY_A; c <= GLFW.GLFW_KEY_Z; c++) KEY_NAMES.put(c, String.valueOf((char) (c + 32)));
        for (int c = GLFW.GLFW_KEY_0; c <= GLFW.GLFW_KEY_9; c++) KEY_NAMES.put(c, String.valueOf((char) c));
        for (int i = 1; i <= 25; i++) key(GLFW.GLFW_KEY_F1 + i - 1, "f" + i, "F" + i);
        key(GLFW.GLFW_KEY_SPACE, "space", "Space");
        key(GLFW.GLFW_KEY_LEFT_ALT, "left.alt", "Left Alt");
        key(GLFW.GLFW_KEY_RIGHT_ALT, "right.alt", "Right Alt");
        key(GLFW.GLFW_KEY_LEFT_SHIFT, "left.shift", "Left Shift");
        key(GLFW.GLFW_KEY_RIGHT_SHIFT, "right.shift", "Right Shift");
        key(GLFW.GLFW_KEY_LEFT_CONTROL, "left.control", "Left Control");
        key(GLFW.GLFW_KEY_RIGHT_CONTROL, "right.control", "Right Control");
        key(GLFW.GLFW_KEY_TAB, "tab", "Tab");
        key(GLFW.GLFW_KEY_ESCAPE, "escape", "Escape");
        key(GLFW.GLFW_KEY_ENTER, "enter", "Enter");
        key(GLFW.GLFW_KEY_BACKSPACE, "backspace", "Backspace");
        key(GLFW.GLFW_KEY_CAPS_LOCK, "caps.lock", "Caps Lock");
        key(GLFW.GLFW_KEY_UP, "up", "Up Arrow");
        key(GLFW.GLFW_KEY_DOWN, "down", "Down Arrow");
        key(GLFW.GLFW_KEY_LEFT, "left", "Left Arrow");
        key(GLFW.GLFW_KEY_RIGHT, "right", "Right Arrow");
    }

}
