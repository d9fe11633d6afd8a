package com.android.dazhihui.trade.protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** 交易缓冲: strings written as a two-byte length and UTF-8, or read back from such bytes. */
public final class TradeBuffer {
    private ByteArrayOutputStream bytes;
    private DataOutputStream out;
    private DataInputStream in;

    public TradeBuffer(int size) {
        bytes = new ByteArrayOutputStream(size);
        out = new DataOutputStream(bytes);
    }

    public TradeBuffer(byte[] data) {
        in = new DataInputStream(new ByteArrayInputStream(data));
    }

    public void writeString(String value) {
        try {
            out.writeUTF(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String readString() {
        try {
            return in.readUTF();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] toBytes() {
        return bytes.toByteArray();
    }
}
