// Stand-in for Minecraft 1.20.1's Minecraft (the client): only what the_boys_supes calls, plus tick/render entry points for a run.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** screen */
    public Screen f_91080_;
    /** options */
    public final Options f_91066_ = new Options();
    /** font */
    public final Font f_91062_ = new Font();
    /** gui */
    public final ForgeGui f_91065_;
    /** gameRenderer */
    public final GameRenderer f_91063_ = new GameRenderer();
    /** levelRenderer */
    public final LevelRenderer f_91060_;
    private final Window window = new Window(1280, 720, 3);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final ModelManager modelManager = new ModelManager();
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final MobEffectTextureManager mobEffectTextures = new MobEffectTextureManager();
    private final SoundManager soundManager = new SoundManager();

    public Minecraft() {
        instance = this;
        this.f_91065_ = new ForgeGui(this);
        this.f_91060_ = new LevelRenderer(this);
        this.entityRenderDispatcher = new EntityRenderDispatcher(this, f_91062_, entityModels,
                new ItemInHandRenderer(this), modelManager);
    }

    /** getInstance: the one client (created on first use). */
    public static Minecraft m_91087_() {
        if (instance == null) new Minecraft();
        return instance;
    }

    public static Minecraft getInstance() {
        return m_91087_();
    }

    /** setScreen: the old screen is removed, the new one initialised at the window's GUI size. */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public void setScreen(Screen screen) {
        m_91152_(screen);
    }

    /** getWindow */
    public Window m_91268_() { return window; }

    /** renderBuffers */
    public RenderBuffers m_91269_() { return renderBuffers; }

    /** getMobEffectTextures */
    public MobEffectTextureManager m_91306_() { return mobEffectTextures; }

    /** getSoundManager */
    public SoundManager m_91106_() { return soundManager; }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }




    /**
     * One client tick as the game runs it: ClientTickEvent START, the open screen and the players' animation layers
     * tick (the client level's entities are not ticked here: the server side runs the world),
     * ClientTickEvent END.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess.tickAll();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * One frame: the level (entities through their renderers, then RenderLevelStageEvent for each
     * stage), then the HUD overlays and the open screen into one GuiGraphics, which is returned so a
     * run can read what was drawn.
     */
    public GuiGraphics render(float partialTick) {
        if (f_91073_ != null) f_91060_.renderLevel(new PoseStack(), partialTick);
        GuiGraphics g = new GuiGraphics(this, renderBuffers.m_110104_());
        if (f_91074_ != null) f_91065_.render(g, partialTick);
        if (f_91080_ != null) f_91080_.m_88315_(g, 0, 0, partialTick);
        return g;
    }
}
