// Stand-in for Minecraft 1.20.1's GameRules: only what the_boys_supes calls.
// Note: BooleanValue.create (m_46250_) is package-private in the real host; it is public here because
// the mod calls it (the real mod reaches it through an access transformer).
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class GameRules {
    /** GAME_RULE_TYPES: every registered rule with its type. */
    private static final Map<GameRules.Key<?>, GameRules.Type<?>> f_46129_ = new LinkedHashMap<>();

    /** RULE_DOFIRETICK */
    public static final GameRules.Key<GameRules.BooleanValue> f_46131_ = m_46189_("doFireTick", Category.UPDATES, BooleanValue.m_46250_(true));
    /** RULE_MOBGRIEFING */
    public static final GameRules.Key<GameRules.BooleanValue> f_46132_ = m_46189_("mobGriefing", Category.MOBS, BooleanValue.m_46250_(true));
    /** RULE_KEEPINVENTORY */
    public static final GameRules.Key<GameRules.BooleanValue> f_46133_ = m_46189_("keepInventory", Category.PLAYER, BooleanValue.m_46250_(false));
    /** RULE_DAYLIGHT */
    public static final GameRules.Key<GameRules.BooleanValue> f_46140_ = m_46189_("doDaylightCycle", Category.UPDATES, BooleanValue.m_46250_(true));
    /** RULE_DOMOBLOOT */
    public static final GameRules.Key<GameRules.BooleanValue> f_46135_ = m_46189_("doMobLoot", Category.DROPS, BooleanValue.m_46250_(true));
    /** RULE_RANDOMTICKING */
    public static final GameRules.Key<GameRules.IntegerValue> f_46143_ = m_46189_("randomTickSpeed", Category.UPDATES, IntegerValue.m_46312_(3));

    private final Map<GameRules.Key<?>, GameRules.Value<?>> rules = new LinkedHashMap<>();

    public GameRules() {
        // Rules are created in registration order because the static registry here is a
        // LinkedHashMap, whereas Minecraft keeps its registry in a TreeMap ordered by rule id, so
        // keys() also iterates differently.
        f_46129_.forEach((key, type) -> rules.put(key, type.m_46352_()));
    }

    /** register */
    public static <T extends GameRules.Value<T>> GameRules.Key<T> m_46189_(String name, GameRules.Category category, GameRules.Type<T> type) {
        GameRules.Key<T> key = new GameRules.Key<>(name, category);
        if (f_46129_.put(key, type) != null) throw new IllegalStateException("Duplicate game rule registration for " + name);
        return key;
    }

    /** getRule: a rule registered after this GameRules was made starts at its default. */
    @SuppressWarnings("unchecked")
    public <T extends GameRules.Value<T>> T m_46170_(GameRules.Key<T> key) {
        // Unlike Minecraft, whose rule map is fixed when GameRules is built, so that getRule
        // returns null for a key registered later.
        return (T) rules.computeIfAbsent(key, k -> f_46129_.get(k).m_46352_());
    }

    /** getBoolean */
    public boolean m_46207_(GameRules.Key<GameRules.BooleanValue> key) {
        return m_46170_(key).m_46223_();
    }


    /** The registered rule keys (for the /gamerule command and tests). */
    public static Iterable<GameRules.Key<?>> keys() { return f_46129_.keySet(); }

    public static final class Key<T extends GameRules.Value<T>> {
        final String id;
        private final GameRules.Category category;

        public Key(String id, GameRules.Category category) {
            this.id = id;
            this.category = category;
        }




        @Override public String toString() { return id; }
        @Override public boolean equals(Object o) { return o instanceof Key<?> k && k.id.equals(id); }
        @Override public int hashCode() { return id.hashCode(); }
    }

    public enum Category {
        PLAYER("gamerule.category.player"),
        MOBS("gamerule.category.mobs"),
        SPAWNING("gamerule.category.spawning"),
        DROPS("gamerule.category.drops"),
        UPDATES("gamerule.category.updates"),
        CHAT("gamerule.category.chat"),
        MISC("gamerule.category.misc");

        private final String descriptionId;

        Category(String descriptionId) { this.descriptionId = descriptionId; }

    }

    public static class Type<T extends GameRules.Value<T>> {
        private final Function<GameRules.Type<T>, T> constructor;

        /**
         * Holds only the rule factory. Minecraft's Type also carries a command argument type and a
         * change callback that BooleanValue.set fires when given a server, so changing a rule here
         * notifies nothing.
         */
        Type(Function<GameRules.Type<T>, T> constructor) {
            this.constructor = constructor;
        }

        /** createRule */
        public T m_46352_() { return constructor.apply(this); }
    }

    public abstract static class Value<T extends GameRules.Value<T>> {
        protected final GameRules.Type<T> f_46360_;

        public Value(GameRules.Type<T> type) {
            this.f_46360_ = type;
        }

        /** deserialize */
        protected abstract void m_7377_(String value);

        /** serialize */
        public abstract String m_5831_();

        /** getCommandResult */
        public abstract int m_6855_();

        @Override public String toString() { return m_5831_(); }
    }

    public static class BooleanValue extends GameRules.Value<GameRules.BooleanValue> {
        private boolean value;

        public BooleanValue(GameRules.Type<GameRules.BooleanValue> type, boolean value) {
            super(type);
            this.value = value;
        }

        /** create (package-private in the real host; public here, see the file comment) */
        public static GameRules.Type<GameRules.BooleanValue> m_46250_(boolean defaultValue) {
            return new GameRules.Type<>(type -> new GameRules.BooleanValue(type, defaultValue));
        }

        /** get */
        public boolean m_46223_() { return value; }

        /** set */
        public void m_46246_(boolean value, @Nullable MinecraftServer server) { this.value = value; }

        @Override protected void m_7377_(String v) { this.value = Boolean.parseBoolean(v); }
        @Override public String m_5831_() { return Boolean.toString(value); }
        @Override public int m_6855_() { return value ? 1 : 0; }
    }

    public static class IntegerValue extends GameRules.Value<GameRules.IntegerValue> {
        private int value;

        public IntegerValue(GameRules.Type<GameRules.IntegerValue> type, int value) {
            super(type);
            this.value = value;
        }

        /** create (package-private in the real host) */
        public static GameRules.Type<GameRules.IntegerValue> m_46312_(int defaultValue) {
            return new GameRules.Type<>(type -> new GameRules.IntegerValue(type, defaultValue));
        }



        /**
         * A non-numeric string throws NumberFormatException here, where Minecraft's safeParse
         * yields 0 instead.
         */
        @Override protected void m_7377_(String v) { this.value = Integer.parseInt(v); }
        @Override public String m_5831_() { return Integer.toString(value); }
        @Override public int m_6855_() { return value; }
    }
}
