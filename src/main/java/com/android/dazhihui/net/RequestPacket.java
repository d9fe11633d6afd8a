package com.android.dazhihui.net;

import com.android.dazhihui.trade.protocol.TradeRecord;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 请求包: the requests one screen sends at once. On the wire: a four-byte length, then the
 * channel, the screen id, the request id and the item count, each four bytes, then per item its
 * type, its length and its bytes.
 */
public final class RequestPacket {
    /** The market channel; trade packets name theirs (20000 trade, 1904 mobile account). */
    public static final int MARKET = 0;
    private final int channel;
    private final int screenId;
    private final int[] types;
    private final byte[][] bodies;
    private int requestId;

    public RequestPacket(PacketWriter writer, int screenId) {
        this(new PacketWriter[] { writer }, screenId);
    }

    public RequestPacket(PacketWriter[] writers, int screenId) {
        this.channel = MARKET;
        this.screenId = screenId;
        types = new int[writers.length];
        bodies = new byte[writers.length][];
        for (int i = 0; i < writers.length; i++) {
            types[i] = writers[i].getType();
            bodies[i] = writers[i].toBytes();
        }
    }

    public RequestPacket(TradeRecord[] records, int channel, int screenId) {
        this.channel = channel;
        this.screenId = screenId;
        types = new int[records.length];
        bodies = new byte[records.length][];
        for (int i = 0; i < records.length; i++) {
            types[i] = records[i].getType();
            bodies[i] = records[i].getData();
        }
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public byte[] toBytes() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(channel);
            out.writeInt(screenId);
            out.writeInt(requestId);
            out.writeInt(types.length);
            for (int i = 0; i < types.length; i++) {
                out.writeInt(types[i]);
                out.writeInt(bodies[i].length);
                out.write(bodies[i]);
            }
            byte[] body = bytes.toByteArray();
            bytes = new ByteArrayOutputStream();
            out = new DataOutputStream(bytes);
            out.writeInt(body.length);
            out.write(body);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
