// Stand-in for Minecraft 1.20.1's CommandSourceStack: only what the_boys_supes calls.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import java.util.function.Supplier;

public class CommandSourceStack {
    public static final SimpleCommandExceptionType f_81287_ = new SimpleCommandExceptionType(Component.m_237115_("permissions.requires.player"));

    private final CommandSource source;
    private final Vec3 worldPosition;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final Entity entity;
    private final boolean silent;

    public CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel,
                              String textName, Component displayName, MinecraftServer server, Entity entity) {
        this(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, false);
    }
    private CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel,
                               String textName, Component displayName, MinecraftServer server, Entity entity, boolean silent) {
        this.source = source; this.worldPosition = worldPosition; this.rotation = rotation; this.level = level;
        this.permissionLevel = permissionLevel; this.textName = textName; this.displayName = displayName;
        this.server = server; this.entity = entity; this.silent = silent;
    }

    /** withPermission(level) */
    public CommandSourceStack m_81325_(int level) {
        return new CommandSourceStack(source, worldPosition, rotation, this.level, level, textName, displayName, server, entity, silent);
    }
    /** withSuppressedOutput() */
    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, true);
    }

    /** hasPermission(level) */
    public boolean m_6761_(int level) { return permissionLevel >= level; }
    /** getEntity() */
    public Entity m_81373_() { return entity; }
    /** getPlayer() */
    public ServerPlayer m_230896_() { return entity instanceof ServerPlayer p ? p : null; }
    /** getPlayerOrException() */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw f_81287_.create();
    }
    /** getLevel() */
    public ServerLevel m_81372_() { return level; }
    /** getServer() */
    public MinecraftServer m_81377_() { return server; }
    /** getPosition() */
    public Vec3 m_81371_() { return worldPosition; }
    /** getRotation() */
    public Vec2 m_81376_() { return rotation; }
    /** getTextName() */
    public String m_81368_() { return textName; }
    /** getDisplayName() */
    public Component m_81357_() { return displayName; }

    /** sendSuccess(message, allowLogging) */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        if (source.m_6999_() && !silent) source.m_213846_(message.get());
    }
    /** sendFailure(message) */
    public void m_81352_(Component message) {
        if (source.m_7028_() && !silent) source.m_213846_(message);
    }
    /** sendSystemMessage(message) */
    public void m_243053_(Component message) {
        if (!silent) source.m_213846_(message);
    }
}
