// Stand-in for Minecraft 1.20.1's CommandSource: only what the_boys_supes calls.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {

    /** sendSystemMessage */
    void m_213846_(Component component);
    /** acceptsSuccess */
    boolean m_6999_();
    /** acceptsFailure */
    boolean m_7028_();
    /** shouldInformAdmins */
    boolean m_6102_();
}
