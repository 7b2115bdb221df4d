// Stand-in for Minecraft 1.20.1's GuiGraphics: draws nothing, keeps a public list of what it was asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /**
     * One draw call. kind: "fill", "gradient" (color = top, color2 = bottom), "text" (x1,y1 = where the
     * text starts, x2 = its right edge), "tooltip" (text = lines joined by newlines), "sprite"
     * (texture = sprite name), "entity" (text = entity type id, color = scale), "scissor_on"/"scissor_off".
     */
    public record Draw(String kind, int x1, int y1, int x2, int y2, int color, int color2, String text,
                       ResourceLocation texture) {}

    public final List<Draw> draws = new ArrayList<>();
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    public GuiGraphics() {
        this(Minecraft.m_91087_(), new MultiBufferSource.BufferSource());
    }

    /** Stand-in helper: the strings drawn, in order. */
    public List<String> texts() {
        return draws.stream().filter(d -> d.kind().equals("text")).map(Draw::text).collect(Collectors.toList());
    }

    /** Stand-in helper: the draws of one kind. */
    public List<Draw> draws(String kind) {
        return draws.stream().filter(d -> d.kind().equals(kind)).collect(Collectors.toList());
    }





    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        draws.add(new Draw("fill", x1, y1, x2, y2, color, color, null, null));
    }

    /** fillGradient */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        draws.add(new Draw("gradient", x1, y1, x2, y2, colorFrom, colorTo, null, null));
    }

    /** drawCenteredString(Font, String, x, y, color): centred on x, with shadow. */
    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    /** drawString(Font, String, x, y, color, dropShadow): returns the x after the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) return 0;
        int w = font.m_92895_(text);
        draws.add(new Draw("text", x, y, x + w, y + font.f_92710_, color, dropShadow ? 1 : 0, text, null));
        return x + w + (dropShadow ? 1 : 0);
    }

    /** renderComponentTooltip(Font, List<Component>, mouseX, mouseY) */
    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        String text = lines.stream().map(Component::getString).collect(Collectors.joining("\n"));
        draws.add(new Draw("tooltip", mouseX, mouseY, mouseX, mouseY, 0, 0, text, null));
    }

    /** enableScissor */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        draws.add(new Draw("scissor_on", x1, y1, x2, y2, 0, 0, null, null));
    }

    /** disableScissor */
    public void m_280618_() {
        draws.add(new Draw("scissor_off", 0, 0, 0, 0, 0, 0, null, null));
    }

    /** blit(x, y, blitOffset, width, height, sprite) */
    public void m_280159_(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) {
        draws.add(new Draw("sprite", x, y, x + width, y + height, 0, 0, null, sprite.name));
    }

    /** Used by InventoryScreen's entity preview: records the entity drawn. */
    public void entity(int x, int y, int scale, String typeId) {
        draws.add(new Draw("entity", x, y, x, y, scale, 0, typeId, null));
    }
}
