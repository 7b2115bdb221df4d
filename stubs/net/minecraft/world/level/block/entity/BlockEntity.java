// Stand-in for Minecraft 1.20.1's BlockEntity (with Forge's persistent data): only what the_boys_supes calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    /** level */
    @Nullable protected Level f_58857_;
    /** worldPosition */
    protected final BlockPos f_58858_;
    /** remove */
    protected boolean f_58859_;
    private BlockState blockState;
    private CompoundTag customPersistentData;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }


    /** setLevel */
    public void m_142339_(Level level) { this.f_58857_ = level; }


    /** getBlockPos */
    public BlockPos m_58899_() { return f_58858_; }

    /** getBlockState */
    public BlockState m_58900_() { return blockState; }

    /** setBlockState */
    public void m_155250_(BlockState state) { this.blockState = state; }

    /** getType */
    public BlockEntityType<?> m_58903_() { return type; }

    /** load */
    public void m_142466_(CompoundTag tag) {
        // Only ForgeData is read; Forge's load also restores capability data from ForgeCaps.
        if (tag.m_128425_("ForgeData", 10)) customPersistentData = tag.m_128469_("ForgeData");
    }

    /** saveAdditional */
    protected void m_183515_(CompoundTag tag) {
        // ForgeData is written here, so an override that skips super drops it. Forge writes
        // ForgeData in saveWithoutMetadata, after saveAdditional.
        if (customPersistentData != null) tag.m_128365_("ForgeData", customPersistentData.m_6426_());
    }

    /** saveWithoutMetadata */
    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }



    /** setChanged: nothing to mark in the stand-in (there is no chunk saving). */
    public void m_6596_() {}


    /** setRemoved */
    public void m_7651_() { this.f_58859_ = true; }

    /** clearRemoved */
    public void m_6339_() { this.f_58859_ = false; }

    /** Forge: getPersistentData */
    public CompoundTag getPersistentData() {
        if (customPersistentData == null) customPersistentData = new CompoundTag();
        return customPersistentData;
    }
}
