// Stand-in for Minecraft's FriendlyByteBuf over a netty buffer: UTF strings with a VarInt length.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf b = Unpooled.buffer();
    public FriendlyByteBuf writeByte(int v) { b.writeByte(v); return this; }
    public short readUnsignedByte() { return b.readUnsignedByte(); }
    public FriendlyByteBuf writeBoolean(boolean v) { b.writeBoolean(v); return this; }
    public boolean readBoolean() { return b.readBoolean(); }
    public FriendlyByteBuf writeDouble(double v) { b.writeDouble(v); return this; }
    public double readDouble() { return b.readDouble(); }
    public FriendlyByteBuf m_130072_(String text, int max) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Throws IllegalArgumentException here, not Netty's EncoderException as in Minecraft.
        if (text.length() > max || bytes.length > max * 3) throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + max + ")");
        for (int n = bytes.length; ; n >>>= 7) { if ((n & ~0x7F) == 0) { b.writeByte(n); break; } b.writeByte(n & 0x7F | 0x80); }
        b.writeBytes(bytes); return this;
    }
    public String m_130136_(int max) {
        // Unlike Minecraft, the length prefix has no five-byte cap and limit errors are
        // IllegalStateException, not DecoderException.
        int n = 0, shift = 0, k; do { k = b.readByte(); n |= (k & 0x7F) << shift; shift += 7; } while ((k & 0x80) != 0);
        if (n > max * 3) throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + n + " > " + max * 3 + ")");
        String text = b.readCharSequence(n, StandardCharsets.UTF_8).toString();
        if (text.length() > max) throw new IllegalStateException("The received string length is longer than maximum allowed (" + text.length() + " > " + max + ")");
        return text;
    }
}
