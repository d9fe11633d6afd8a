package com.android.dazhihui.trade.protocol;

import com.android.dazhihui.net.PacketReader;
import com.android.dazhihui.net.PacketWriter;

/** 交易缓冲: strings written in the packets' format (a two-byte length and UTF-8), or read back. */
public final class TradeBuffer {
    private PacketWriter writer;
    private PacketReader reader;

    /** A buffer to write; it grows past size as needed. */
    public TradeBuffer(int size) {
        writer = new PacketWriter(0);
    }

    public TradeBuffer(byte[] data) {
        reader = new PacketReader(data);
    }

    public void writeString(String value) {
        writer.writeString(value);
    }

    public String readString() {
        return reader.readString();
    }

    public byte[] toBytes() {
        return writer.toBytes();
    }
}
