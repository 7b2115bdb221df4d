/*
 * Holds two boolean game rule keys, which stay null until register() is called. register() creates
 * both in the PLAYER category, each built from false.
 */
package garlenix.boys_supes.registry;

import net.minecraft.world.level.GameRules;

public class GameruleReg {

        public static GameRules.Key<GameRules.BooleanValue> KEEP_POWERS;
        public static GameRules.Key<GameRules.BooleanValue> DROP_POWERS;

        public static void register() {
            KEEP_POWERS = GameRules.m_46189_("keepPowers", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
            // Commands use the rule name dropCompoundVOnDeath, not the field name.
            DROP_POWERS = GameRules.m_46189_("dropCompoundVOnDeath", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
        }

}
