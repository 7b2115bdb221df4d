package garlenix.boys_supes.client;

import garlenix.boys_supes.entity.SupeType;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Client-side half of the shapeshift. When a player has a form set here, that
 * mob is drawn instead of the player model by hooking RenderPlayerEvent.
 *
 * The entity renderer and the mob's own animation logic do the animating; we only
 * copy the player's state onto a dummy each frame.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ShapeshiftClient {

    /**
     * Keyed by entity id. An entry stays until setForm is given a null or empty type id.
     */
    private static final Map<Integer, EntityType<?>> FORMS = new HashMap<>();
    /** Entity types in the kill roster. */
    private static final List<EntityType<?>> KILLS = new ArrayList<>();
    /** One dummy instance per type, reused for drawing. */
    private static final Map<EntityType<?>, Entity> DUMMIES = new HashMap<>();

    public static void setForm(int entityId, String typeId) {
        if (typeId == null || typeId.isEmpty()) {
            FORMS.remove(entityId);
            return;
        }
        ResourceLocation id = ResourceLocation.m_135820_(typeId);
        // An unknown type id leaves any previous form in place (the registry would give its
        // default type for it).
        if (id != null && ForgeRegistries.ENTITY_TYPES.containsKey(id))
            FORMS.put(entityId, ForgeRegistries.ENTITY_TYPES.getValue(id));
    }

    public static void setKills(List<String> typeIds) {
        // The roster is replaced wholesale, and ids that are not registered entity types are
        // dropped.
        KILLS.clear();
        for (String id : typeIds) {
            ResourceLocation rl = ResourceLocation.m_135820_(id);
            if (rl != null && ForgeRegistries.ENTITY_TYPES.containsKey(rl))
                KILLS.add(ForgeRegistries.ENTITY_TYPES.getValue(rl));
        }
    }

    /** Entity types in the kill roster. */
    public static List<EntityType<?>> getKills() { return KILLS; }

    /** The local player's active form, or null. */
    public static EntityType<?> getLocalForm() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91074_ == null ? null : FORMS.get(mc.f_91074_.m_19879_());
    }

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        EntityType<?> form = FORMS.get(player.m_19879_());
        if (form == null) return;

        Entity dummy = getDummy(form, player.m_9236_());
        if (dummy == null) return; // couldn't build that type — fall back to normal render

        // Draw the mob in the player model's place.
        event.setCanceled(true);

        float yaw = player.m_146908_();
        dummy.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        dummy.m_146922_(yaw);
        dummy.m_146926_(player.m_146909_());
        // The tick count is copied so time-driven parts of the mob's animation stay in step with
        // the player; the walk below advances only when that count moves on.
        boolean newTick = dummy.f_19797_ != player.f_19797_;
        dummy.f_19797_ = player.f_19797_;
        dummy.m_20256_(player.m_20184_());

        // Feed the animation the player's state so the mob animates the way it
        // does naturally.
        if (dummy instanceof LivingEntity le) {
            le.f_20885_ = player.f_20885_;
            le.f_20886_ = player.f_20886_;
            le.f_20883_ = player.f_20883_;
            le.f_20884_ = player.f_20884_;
            le.f_19859_ = player.f_19859_;
            le.f_19860_ = player.f_19860_;
            le.m_6853_(player.m_20096_());
            // limb animation follows the player's walk speed, only while on the
            // ground so the mob stands still otherwise
            float speed = player.m_20096_() ? player.f_267362_.m_267731_() : 0f;
            // Feeding 0 while the player is airborne makes the mob's legs settle to a standing
            // pose. Frames drawn within one tick leave the walk where it is.
            if (newTick) le.f_267362_.m_267566_(speed, 1f);
            le.f_20911_ = player.f_20911_;
            le.f_20913_ = player.f_20913_;
            le.f_20921_ = player.f_20921_;
            le.f_20920_ = player.f_20920_;
            // equipment too, so the mob wears/holds the player's gear
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                // Every slot is copied, including empty ones, so gear the player removed also
                // vanishes from the mob.
                le.m_8061_(slot, player.m_6844_(slot));
            }
        }

        PoseStack pose = event.getPoseStack();
        pose.m_85836_();
        EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
        dispatcher.m_114384_(dummy, 0.0, 0.0, 0.0, yaw, event.getPartialTick(), pose,
                event.getMultiBufferSource(), event.getPackedLight());
        pose.m_85849_();
    }

    /** True when the form's SupeType can fly. */
    private static boolean isFlyingForm(EntityType<?> type) {
        for (SupeType t : SupeType.values()) {
            if (t.getEntityType() != null && t.getEntityType().isPresent()
                    && t.getEntityType().get() == type) return t.canFly();
        }
        return false;
    }

    public static Entity getDummy(EntityType<?> type, Level level) {
        Entity dummy = DUMMIES.get(type);
        // Dummies are created without finalizeSpawn; the renderer only needs the
        // model + rotations, which are set each frame in onRenderPlayer. Any type
        // that fails to build falls back to normal player rendering.
        if (dummy == null || dummy.m_9236_() != level) {
            try {
                dummy = type.m_20615_(level);
            } catch (Throwable t) {
                dummy = null;
            }
            if (dummy != null) DUMMIES.put(type, dummy);
        }
        return dummy;
    }
}
