// Stand-in for Minecraft 1.20.1's ServerPlayer: only what the_boys_supes calls.
// (No GameProfile here: made from the server, its level, a UUID and a name.)
package net.minecraft.server.level;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    /** connection */
    public ServerGamePacketListenerImpl f_8906_;
    /** server */
    public final MinecraftServer f_8924_;
    private PlayerAdvancements advancements;
    /** Stand-in: the op level the server gives this player (getProfilePermissions in the real host). */
    public int opLevel;
    /** Stand-in: ids of the recipes this player's recipe book holds. */
    public final Set<ResourceLocation> knownRecipes = new HashSet<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    /** serverLevel */
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    /** getServer */
    @Override public MinecraftServer m_20194_() { return f_8924_; }
    /** getAdvancements */
    public PlayerAdvancements m_8960_() {
        if (advancements == null) advancements = new PlayerAdvancements(this);
        return advancements;
    }
    /** getPermissionLevel */
    @Override public int m_8088_() { return opLevel; }
    /** awardRecipes: the count newly added to the recipe book */
    public int m_7281_(Collection<Recipe<?>> recipes) {
        int n = 0;
        for (Recipe<?> r : recipes) if (knownRecipes.add(r.m_6423_())) n++;
        return n;
    }

    /** drop(stack, dropAround, includeThrowerName): the item entity joins the level */
    @Nullable
    @Override
    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        ItemEntity e = createDrop(stack, dropAround, includeThrowerName);
        if (e != null) m_9236_().m_7967_(e);
        return e;
    }
}
