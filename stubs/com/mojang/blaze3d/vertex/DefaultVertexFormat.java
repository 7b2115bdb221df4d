// Stand-in for Minecraft 1.20.1's DefaultVertexFormat: only what the_boys_supes calls (plus BLOCK and NEW_ENTITY for the stand-in's own render types).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** POSITION_COLOR_NORMAL */
    public static final VertexFormat f_166851_ = new VertexFormat("position_color_normal");
    public static final VertexFormat BLOCK = new VertexFormat("block");
    public static final VertexFormat NEW_ENTITY = new VertexFormat("new_entity");
}
