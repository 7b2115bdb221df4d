/*
 * Drives the mod's effect handlers by giving effects, posting Forge events, running commands and
 * ticking the level, then reads the player's effect ids, action-bar messages, attributes, learned
 * recipes and mob targets. Chance is fixed with roll, and game time is set before any roll-driven
 * grant. The superhuman and super-thinking tests each write the other roll's persistent key with
 * the current game time before the grant.
 */
package garlenix.boys_supes.combat;

import static org.junit.jupiter.api.Assertions.*;

import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.entity.SupeEntity;
import garlenix.compound_v.registry.CompoundVEffectMatrix;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** P17-P25: Temp V, Vought security, grab, blood flight, milk immunity, Odessa, Superhuman, Super Thinking, pool injection. */
class EffectHandlersTest extends GameTest {

    /**
     * Swaps level.f_46441_ for a Plain seeded 0 whose m_188501_ returns f on every call, so any
     * handler drawing that way gets f; the tests use 0.3 and 0.01.
     */
    private void roll(float f) {
        level.f_46441_ = new RandomSource.Plain(0) { @Override public float m_188501_() { return f; } };
    }

    @SuppressWarnings("unchecked")
    private <T extends Entity> T spawn(String id, double z) {
        // Unchecked cast: the caller's declared type must match what the registry id creates.
        // Entities go to (0, 64, z), spread along z.
        T e = (T) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id)).m_20615_(level);
        e.m_6034_(0, 64, z);
        level.m_7967_(e);
        return e;
    }

    /**
     * Duration -1 and amplifier 0, with the default flags.
     */
    private void give(String id) { player.m_7292_(new MobEffectInstance(effect(id), -1, 0)); }

    private Set<String> loadout() {
        // Active effects as registry-id strings, so one assertEquals checks the whole set and any
        // extra effect fails it.
        return player.m_21220_().stream().map(i -> ForgeRegistries.MOB_EFFECTS.getKey(i.m_19544_()).toString())
                .collect(Collectors.toSet());
    }

    /**
     * Text of the most recent action-bar message; the tests get translation keys back. The call
     * throws if no message was sent.
     */
    private String said() { return player.actionBarMessages.get(player.actionBarMessages.size() - 1).getString(); }

    @Test
    void tempVStripsAddOnPowersAndTotemRevivesOnce() {
        give("the_boys_supes:shapeshift");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item("compound_v:temp_v")));
        // Using temp_v plus one tick removes shapeshift, sends tempv_reset and leaves
        // TempVStripHandler.recentlyDrankTempV true.
        player.m_6672_(InteractionHand.MAIN_HAND);
        tick(1);
        assertFalse(player.m_21023_(effect("the_boys_supes:shapeshift")));
        assertEquals("message.the_boys_supes.tempv_reset", said());
        assertTrue(TempVStripHandler.recentlyDrankTempV(player));

        SupeEntity hughie = spawn("the_boys_supes:hughie", 3);
        // A 1000-point hit on hughie is survived once: health is set to half of m_21233_() and a
        // teleport effect of 1800 ticks is added.
        hughie.m_6469_(player.m_269291_().m_269075_(player), 1000);
        assertTrue(hughie.m_6084_());
        assertEquals(hughie.m_21233_() / 2, hughie.m_21223_());
        assertEquals(1800, hughie.m_21124_(effect("compound_v:teleport")).m_19557_());
        // f_19802_ is zeroed as in the other tests' hit helpers so the second hit counts; this
        // time hughie dies, so the save works only once.
        hughie.f_19802_ = 0;
        hughie.m_6469_(player.m_269291_().m_269075_(player), 1000);
        assertFalse(hughie.m_6084_());
    }

    @Test
    void voughtGuardsArePoweredOnJoinAndRallyOnBreak() {
        // The zombie gets the vought_guard string before it joins the level; the butcher gets it
        // after spawning. Joining gives the zombie powers, and m_21532_ reports true.
        Mob guard = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("minecraft:zombie")).m_20615_(level);
        guard.m_20049_("vought_guard");
        level.m_7967_(guard);
        SupeEntity supe = spawn("the_boys_supes:butcher", 5);
        supe.m_20049_("vought_guard");
        assertTrue(guard.m_21532_());
        assertFalse(PowerSwitchManager.getPowerEffects(guard).isEmpty());
        // Adding the guard again after m_21219_ leaves it with no effects, so the grant is not
        // repeated on a second join.
        guard.m_21219_();
        level.m_7967_(guard);
        assertTrue(guard.m_21220_().isEmpty());

        // A block break by the player at (10, 64, 0) makes both tagged mobs target the player, and
        // the butcher stores the player's m_20148_ value as grudge_id.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, new BlockPos(10, 64, 0), Blocks.f_50069_.m_49966_(), player));
        assertSame(player, guard.m_5448_());
        assertSame(player, supe.m_5448_());
        assertEquals(player.m_20148_(), supe.getPersistentData().m_128342_("grudge_id"));
    }

    @Test
    void poweredPlayerGrabsCarriesAndThrowsAMob() {
        LivingEntity cow = spawn("minecraft:cow", 3);
        player.m_20260_(true);
        // Without powers, the interaction does not grab the cow.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, cow));
        assertFalse(cow.m_20068_());
        give("compound_v:speedster");
        // With speedster, the cow is held two ticks later, at a z of 1.4.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, cow));
        tick(2);
        assertTrue(cow.m_20068_());
        assertEquals(1.4, cow.m_20189_(), 1e-6);
        float hp = cow.m_21223_();
        // Using the main hand throws the held cow: it is let go, loses health and moves along +z
        // faster than 2.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        assertFalse(cow.m_20068_());
        assertTrue(cow.m_21223_() < hp);
        assertTrue(cow.m_20184_().f_82481_ > 2);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, cow));
        assertTrue(cow.m_20068_());
        // The cow is grabbed again; killing the grabber must release it.
        player.m_6469_(level.m_269111_().generic(), 1000);
        assertFalse(cow.m_20068_(), "a grabber's death lets the victim fall");
    }

    @Test
    void bloodControlGrantsAndTakesBackOnlyItsFlight() {
        give("compound_v_tweaks:blood_control");
        // blood_control sets f_35936_ within a tick and clears it a tick after the effect is
        // removed.
        tick(1);
        assertTrue(player.m_150110_().f_35936_);
        player.m_21195_(effect("compound_v_tweaks:blood_control"));
        tick(1);
        assertFalse(player.m_150110_().f_35936_);
        // In creative mode the flag stays true after the same give and remove, so only flight
        // granted by this handler is taken back.
        player.setCreative(true);
        give("compound_v_tweaks:blood_control");
        tick(1);
        player.m_21195_(effect("compound_v_tweaks:blood_control"));
        tick(1);
        assertTrue(player.m_150110_().f_35936_);
    }

    @Test
    void milkClearsVanillaEffectsButNotTheModsOwn() {
        give("the_boys_supes:shapeshift");
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 0));
        // Curing with Items.f_42455_ removes MobEffects.f_19596_ but keeps shapeshift.
        player.curePotionEffects(new ItemStack(Items.f_42455_));
        assertTrue(player.m_21023_(effect("the_boys_supes:shapeshift")));
        assertFalse(player.m_21023_(MobEffects.f_19596_));
    }

    @Test
    void odessaRollTickBuffsAndCommands() {
        // At game time 1000, with draws fixed at 0.3, laser_eyes_basic becomes odessa plus
        // laser_eyes_advanced within one tick.
        level.setGameTime(1000);
        roll(0.3f);
        give("compound_v:laser_eyes_basic");
        tick(1);
        assertEquals(Set.of("the_boys_supes:odessa", "compound_v:laser_eyes_advanced"), loadout());
        // The next tick adds MobEffects.f_19600_ while odessa is held.
        tick(1);
        assertTrue(player.m_21023_(MobEffects.f_19600_));

        player.m_21219_();
        // At op level 2 both the /odesa and /odessa spellings return 1 and grant the named power.
        player.opLevel = 2;
        assertEquals(1, level.m_7654_().m_129892_().m_230957_(player.m_20203_(), "/odesa blood"));
        assertTrue(player.m_21023_(effect("compound_v_tweaks:blood_control")));
        assertEquals(1, level.m_7654_().m_129892_().m_230957_(player.m_20203_(), "/odessa laser"));
        assertTrue(player.m_21023_(effect("compound_v:laser_eyes_advanced")));

        List<Component> out = new ArrayList<>();
        // This console gathers what it is sent through m_213846_, so the error text can be read
        // back.
        CommandSource console = new CommandSource() {
            public void m_213846_(Component c) { out.add(c); }
            public boolean m_6999_() { return true; }
            public boolean m_7028_() { return true; }
            public boolean m_6102_() { return false; }
        };
        CommandSourceStack src = new CommandSourceStack(console, Vec3.f_82478_, Vec2.f_82462_, level, 4, "Server",
                Component.m_237113_("Server"), level.m_7654_(), null);
        // A non-player source at level 4 gets 0 and the refusal message.
        assertEquals(0, level.m_7654_().m_129892_().m_230957_(src, "/odessa laser"));
        assertEquals("Only a player can take the Odessa strain.", out.get(0).getString());
    }

    @Test
    void superhumanRollAttributesTicksAndDenial() {
        MobEffect superhuman = effect("the_boys_supes:superhuman");
        // berserker comes first; then at time 1000, with the_boys_supes_thinking_roll at that time
        // and draws at 0.01, adding speedster leaves superhuman alone.
        give("compound_v:berserker");
        level.setGameTime(1000);
        player.getPersistentData().m_128356_("the_boys_supes_thinking_roll", 1000);
        roll(0.01f);
        give("compound_v:speedster");
        tick(1);
        assertEquals(Set.of("the_boys_supes:superhuman"), loadout());
        assertEquals("message.the_boys_supes.superhuman_granted", said());
        // Attributes.f_22281_ reads 17 while superhuman is held and 1.0 once all effects are
        // cleared.
        assertEquals(17.0, player.m_21133_(Attributes.f_22281_), 1e-6);
        tick(10);
        assertTrue(player.m_21023_(MobEffects.f_19605_));

        // Adding creative_flight removes superhuman straight away.
        give("compound_v:creative_flight");
        assertFalse(player.m_21023_(superhuman));

        player.m_21219_();
        assertEquals(1.0, player.m_21133_(Attributes.f_22281_), 1e-6);
        // At time 2000, with the thinking key matching again, creative_flight stays and no roll
        // result is added.
        level.setGameTime(2000);
        player.getPersistentData().m_128356_("the_boys_supes_thinking_roll", 2000);
        give("compound_v:creative_flight");
        tick(1);
        assertEquals(Set.of("compound_v:creative_flight"), loadout());
        player.m_21219_();
        // While laser_eyes_advanced is held, superhuman itself is refused.
        give("compound_v:laser_eyes_advanced");
        assertFalse(player.m_7292_(new MobEffectInstance(superhuman, -1, 0)));
        assertFalse(player.m_21023_(superhuman));
    }

    @Test
    void superThinkingRollRecipesAuraAndDodge() {
        // A stub recipe with the id the_boys_supes:x is added so learning recipes can be checked.
        level.m_7654_().m_129894_().add((Recipe<?>) () -> new ResourceLocation("the_boys_supes:x"));
        // Same setup as the superhuman test, except the_boys_supes_superhuman_roll is the key set
        // to the current time.
        give("compound_v:berserker");
        level.setGameTime(1000);
        player.getPersistentData().m_128356_("the_boys_supes_superhuman_roll", 1000);
        roll(0.01f);
        give("compound_v:speedster");
        tick(1);
        assertEquals(Set.of("the_boys_supes:super_thinking"), loadout());
        assertEquals("message.the_boys_supes.super_thinking_granted", said());
        assertTrue(player.knownRecipes.contains(new ResourceLocation("the_boys_supes:x")));

        Mob zombie = spawn("minecraft:zombie", 4);
        // Five ticks later, a zombie 4 blocks along z has MobEffects.f_19597_ with m_19564_ of 4.
        tick(5);
        assertEquals(4, zombie.m_21124_(MobEffects.f_19597_).m_19564_());
        float hp = player.m_21223_();
        // With draws still at 0.01, a 5-point zombie hit is dodged: health is unchanged and the
        // dodged message is sent.
        player.m_6469_(zombie.m_269291_().m_269333_(zombie), 5);
        assertEquals(hp, player.m_21223_());
        assertEquals("message.the_boys_supes.dodged", said());
    }

    @Test
    void loadCompleteInjectsShapeshiftIntoBothPools() {
        // Each of EFFECTS and V1_EFFECTS must hold exactly one entry, shapeshift with weight 1;
        // any other entry in either pool fails the test.
        for (List<CompoundVEffectMatrix.Entry> pool : List.of(CompoundVEffectMatrix.EFFECTS, CompoundVEffectMatrix.V1_EFFECTS)) {
            assertEquals(1, pool.size());
            assertSame(effect("the_boys_supes:shapeshift"), pool.get(0).giver().effect);
            assertEquals(1, pool.get(0).weight());
        }
    }
}
