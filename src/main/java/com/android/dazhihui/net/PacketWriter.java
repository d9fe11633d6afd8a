package com.android.dazhihui.net;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 请求项: one request of a packet, its type and its body. Numbers are big-endian, a string is a
 * two-byte length and its UTF-8 bytes.
 */
public final class PacketWriter {
    private final int type;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    public PacketWriter(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void writeByte(int value) {
        try {
            out.writeByte(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void writeInt(int value) {
        try {
            out.writeInt(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A null string goes out empty. */
    public void writeString(String value) {
        try {
            out.writeUTF(value == null ? "" : value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] toBytes() {
        return bytes.toByteArray();
    }
}
