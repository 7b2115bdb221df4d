// Stand-in for Minecraft 1.20.1's BufferBuilder: records the vertices written to it (position and colour).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    /** One finished vertex: position and colour. */
    public record Vertex(double x, double y, double z, float r, float g, float b, float a) {}

    public final List<Vertex> vertices = new ArrayList<>();
    private double x, y, z;
    private float r = 1, g = 1, b = 1, a = 1;

    public BufferBuilder(int capacity) {}

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        this.r = r; this.g = g; this.b = b; this.a = a;
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(new Vertex(x, y, z, r, g, b, a));
    }
}
