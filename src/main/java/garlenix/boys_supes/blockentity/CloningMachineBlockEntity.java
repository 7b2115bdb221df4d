package garlenix.boys_supes.blockentity;

import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.entity.SupeType;
import garlenix.boys_supes.item.CustomSerumItem;
import garlenix.boys_supes.registry.BlockEntityReg;
import garlenix.boys_supes.registry.ItemReg;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The cloning machine's brain. Players design a clone here: choose a template,
 * layer on powers, test the design (which computes its stability and reports it),
 * then deploy it. The clone that comes out reflects the machine's actual state
 * when it's deployed.
 *
 * Two modes:
 *  - Trickle-V (default): forgiving up to its power budget, then stability drops
 *    steeply as the design grows. Costs a Compound V.
 *  - V1: a cleaner clone with a generous budget; needs a Netherite Ingot and a V1.
 *
 * An untested design deploys at reduced stability; a failed roll makes a rogue.
 */
public class CloningMachineBlockEntity extends BlockEntity {

    private ResourceLocation template; // entity type id of the template, null = none chosen
    private String templateName = "";  // display name used for the clone's label
    /**
     * Insertion order is kept, and a rogue clone drops powers by their place in this order. A
     * power that is toggled off and on again moves to the end.
     */
    private final Set<ResourceLocation> powers = new LinkedHashSet<>();
    private boolean v1Mode = false;
    private int stability = 0;   // 0-100, the testing lab's reading for the current design
    /**
     * This is cleared by every change to the design, so a stored stability always belongs to the
     * current design while this is true.
     */
    private boolean tested = false;

    public CloningMachineBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityReg.CLONING_MACHINE.get(), pos, state);
    }

    public ResourceLocation getTemplate() { return template; }
    public String getTemplateName() { return templateName; }
    public List<ResourceLocation> getPowers() { return new ArrayList<>(powers); }
    public boolean isV1Mode() { return v1Mode; }
    public int getStability() { return stability; }
    public boolean isTested() { return tested; }

    public void setTemplate(ResourceLocation type, String name) {
        template = type;
        templateName = name == null ? "" : name;
        // A new template voids the last test, so deploying now falls back to the untested penalty.
        tested = false;
        m_6596_();
    }

    public void togglePower(ResourceLocation id) {
        // remove returns false when the id is absent, so one call adds or removes it. Adding an id
        // already present is therefore impossible.
        if (!powers.remove(id)) powers.add(id);
        tested = false;
        m_6596_();
    }

    public void setV1Mode(boolean v1) {
        v1Mode = v1;
        tested = false;
        m_6596_();
    }

    /** Stability from how many powers sit above this mode's budget — the overload. */
    public int computeStability() {
        // Only the count of powers matters here, not which powers they are. Ids that are not
        // registered effects still count.
        int n = powers.size();
        int base = v1Mode ? 100 : 72;
        int budget = v1Mode ? 6 : 3;
        // Example for Trickle-V with 5 powers: over = 2, penalty = 26, stability = 46. Trickle-V
        // tops out at 72, so it can never read stable (85 or more). It reaches 0 at 9 powers,
        // because 6 × 13 = 78.
        int over = Math.max(0, n - budget);
        // Example for V1 with 8 powers: over = 2, penalty = 12, stability = 88. V1 reaches 0 only
        // at 23 powers.
        int penalty = over * (v1Mode ? 6 : 13);
        return Math.max(0, Math.min(100, base - penalty));
    }

    /** Run the testing lab: returns the readout for the current design. */
    public Component test() {
        // This is stored even for an empty design. The design then counts as tested at full base
        // stability.
        stability = computeStability();
        tested = true;
        m_6596_();
        if (powers.isEmpty())
            return Component.m_237115_("message.the_boys_supes.clone_test_empty").m_130940_(ChatFormatting.YELLOW);
        // Bands: 85 and up is stable, 50 to 84 is unstable, and below 50 is critical.
        if (stability >= 85)
            return Component.m_237110_("message.the_boys_supes.clone_test_stable", stability).m_130940_(ChatFormatting.GREEN);
        if (stability >= 50)
            return Component.m_237110_("message.the_boys_supes.clone_test_unstable", stability).m_130940_(ChatFormatting.GOLD);
        return Component.m_237110_("message.the_boys_supes.clone_test_critical", stability).m_130940_(ChatFormatting.RED);
    }

    /**
     * Fabricate the clone. Consumes a Compound V (or Netherite Ingot + V1 for V1
     * mode); the clone's fate is rolled from the machine's stability.
     */
    public Component deploy(ServerLevel level, ServerPlayer operator) {
        // Nothing is consumed when the design is empty.
        if (powers.isEmpty())
            return Component.m_237115_("message.the_boys_supes.clone_no_powers").m_130940_(ChatFormatting.RED);
        if (v1Mode) {
            // Both reagents are checked before either is taken, so a missing one costs nothing.
            if (!has(operator, "minecraft:netherite_ingot", 1) || !has(operator, "compound_v:v1", 1))
                return Component.m_237115_("message.the_boys_supes.clone_need_v1").m_130940_(ChatFormatting.RED);
            consume(operator, "minecraft:netherite_ingot", 1);
            consume(operator, "compound_v:v1", 1);
        } else {
            if (!has(operator, "compound_v:compound_v", 1))
                return Component.m_237115_("message.the_boys_supes.clone_need_cv").m_130940_(ChatFormatting.RED);
            consume(operator, "compound_v:compound_v", 1);
        }

        // An untested design runs 20 points below its computed value, floored at 0. Example: 3
        // powers on Trickle-V gives 72 - 20 = 52.
        int effective = tested ? stability : Math.max(0, computeStability() - 20);
        // The roll is compared against effective stability read as a percentage out of 100.
        boolean loyal = level.f_46441_.m_188503_(100) < effective;

        SupeType type = resolveType();
        SupeEntity clone = type.getEntityType().get().m_20615_(level);
        if (clone == null)
            return Component.m_237115_("message.the_boys_supes.clone_failed").m_130940_(ChatFormatting.RED);

        Direction facing = getFacing();
        // The clone spawns in the block the machine faces, raised 0.1.
        Vec3 spawn = Vec3.m_82539_(f_58858_.m_121945_(facing)).m_82520_(0, 0.1, 0);
        clone.m_7678_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, facing.m_122435_(), 0);
        clone.m_21530_();

        // Without a template name, the clone is labelled with its type id.
        String label = templateName.isEmpty() ? type.getId() : templateName;
        // A rogue keeps only half its designed powers.
        List<MobEffectInstance> kit = buildKit(loyal);
        clone.setupClone(kit, operator.m_20148_());

        if (loyal) {
            clone.m_6593_(Component.m_237110_("entity.the_boys_supes.clone", label)
                    .m_130940_(ChatFormatting.AQUA));
            level.m_7967_(clone);
            burst(level, true);
            return Component.m_237110_("message.the_boys_supes.clone_success", label)
                    .m_130940_(ChatFormatting.AQUA);
        }

        // rogue: the clone wakes hostile and turns on its maker
        clone.m_6593_(Component.m_237110_("entity.the_boys_supes.clone_rogue", label)
                .m_130940_(ChatFormatting.DARK_RED));
        level.m_7967_(clone);
        // The rogue is added to the world before it is aimed at its operator.
        clone.m_6710_(operator);
        clone.m_6703_(operator);
        burst(level, false);
        // ExplosionInteraction.NONE means the blast breaks no blocks.
        level.m_254849_(null, spawn.f_82479_, spawn.f_82480_ + 0.5, spawn.f_82481_, 1.5f, Level.ExplosionInteraction.NONE);
        return Component.m_237110_("message.the_boys_supes.clone_rogue", label)
                .m_130940_(ChatFormatting.DARK_RED);
    }

    /**
     * Bottle the machine's current design as a Custom Serum: pull a Glass Bottle
     * reagent and store the chosen powers on the new serum item.
     */
    public Component bottle(ServerLevel level, ServerPlayer operator) {
        if (powers.isEmpty())
            return Component.m_237115_("message.the_boys_supes.clone_no_powers").m_130940_(ChatFormatting.RED);
        if (!has(operator, "minecraft:glass_bottle", 1))
            return Component.m_237115_("message.the_boys_supes.serum_need_bottle").m_130940_(ChatFormatting.RED);
        // Bottling leaves the design, its test result and its stability untouched.
        consume(operator, "minecraft:glass_bottle", 1);

        ItemStack serum = new ItemStack(ItemReg.CUSTOM_SERUM.get());
        // A copy of the powers is stored, so later toggles don't touch this serum.
        CustomSerumItem.setPowers(serum, new ArrayList<>(powers));
        if (!operator.m_150109_().m_36054_(serum)) operator.m_36176_(serum, false);

        level.m_5594_(null, f_58858_, SoundEvents.f_11772_, SoundSource.BLOCKS, 1f, 1.3f);
        return Component.m_237110_("message.the_boys_supes.serum_bottled", powers.size())
                .m_130940_(ChatFormatting.AQUA);
    }

    /**
     * The clone's power kit. On a loyal clone every chosen power is granted; on a
     * rogue only every other one makes it across.
     */
    private List<MobEffectInstance> buildKit(boolean loyal) {
        List<MobEffectInstance> kit = new ArrayList<>();
        int i = 0;
        for (ResourceLocation id : powers) {
            // i advances only for rogues, counting every design position. Positions 0, 2, 4 and so
            // on are dropped, so a rogue keeps the 2nd, 4th and so on. A one-power rogue gets
            // none.
            if (!loyal && (i++ % 2 == 0)) continue;
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id);
            // Ids that are not registered effects are skipped here. They still counted toward
            // stability.
            if (effect == null) continue;
            // amp 0, infinite, particles/icons hidden
            kit.add(new MobEffectInstance(effect, -1, 0, false, false, false));
        }
        return kit;
    }

    private SupeType resolveType() {
        // No template, or one that matches no SupeType, yields HOMELANDER.
        if (template != null) {
            for (SupeType t : SupeType.values()) {
                if (t.getEntityType() != null && t.getEntityType().isPresent()
                        && t.getEntityType().getId().equals(template)) return t;
            }
        }
        return SupeType.HOMELANDER;
    }

    private Direction getFacing() {
        BlockState state = m_58900_();
        // A block state without a horizontal facing property is treated as facing north.
        if (state.m_61138_(HorizontalDirectionalBlock.f_54117_))
            return state.m_61143_(HorizontalDirectionalBlock.f_54117_);
        return Direction.NORTH;
    }

    private void burst(ServerLevel level, boolean good) {
        double x = f_58858_.m_123341_() + 0.5, y = f_58858_.m_123342_() + 1.0, z = f_58858_.m_123343_() + 0.5;
        level.m_8767_(good ? ParticleTypes.f_123810_ : ParticleTypes.f_123762_, x, y, z, 50, 0.5, 0.6, 0.5, 0.05);
        level.m_5594_(null, f_58858_, good ? SoundEvents.f_11739_ : SoundEvents.f_11913_,
                SoundSource.BLOCKS, 1f, good ? 1.2f : 0.8f);
    }

    private static boolean has(Player player, String itemId, int count) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemId));
        if (item == null) return false;
        int found = 0;
        // Counts across every slot, so several partial stacks add up.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++)
            if (player.m_150109_().m_8020_(i).m_41720_() == item)
                found += player.m_150109_().m_8020_(i).m_41613_();
        return found >= count;
    }

    private static void consume(Player player, String itemId, int count) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemId));
        // An unknown item id consumes nothing.
        if (item == null) return;
        int left = count;
        // Takes from the earliest slots first and stops once count is met. It is only called after
        // has() has confirmed enough.
        for (int i = 0; i < player.m_150109_().m_6643_() && left > 0; i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            if (s.m_41720_() == item) {
                int take = Math.min(left, s.m_41613_());
                s.m_41774_(take);
                left -= take;
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // The key is omitted when there is no template, and loading reads a missing key back as
        // null.
        if (template != null) tag.m_128359_("Template", template.toString());
        tag.m_128359_("TemplateName", templateName);
        tag.m_128379_("V1", v1Mode);
        tag.m_128379_("Tested", tested);
        tag.m_128405_("Stability", stability);
        ListTag list = new ListTag();
        for (ResourceLocation id : powers) list.add(StringTag.m_129297_(id.toString()));
        tag.m_128365_("Powers", list);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        template = tag.m_128441_("Template") ? ResourceLocation.m_135820_(tag.m_128461_("Template")) : null;
        templateName = tag.m_128461_("TemplateName");
        v1Mode = tag.m_128471_("V1");
        tested = tag.m_128471_("Tested");
        stability = tag.m_128451_("Stability");
        // Cleared first so that a load replaces the stored powers rather than merging them.
        powers.clear();
        // 8 = string tag type
        ListTag list = tag.m_128437_("Powers", 8);
        for (int i = 0; i < list.size(); i++) {
            ResourceLocation id = ResourceLocation.m_135820_(list.m_128778_(i));
            // Ids that fail to parse are dropped.
            if (id != null) powers.add(id);
        }
    }
}
