package com.android.dazhihui.net;

import com.android.dazhihui.trade.protocol.TradeRecord;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 应答包: on the wire a four-byte length, then the request id and the item count, each four bytes,
 * then per item its type, its length and its bytes.
 */
public final class ResponsePacket {
    private final int requestId;
    private final TradeRecord[] items;

    public ResponsePacket(int requestId, TradeRecord[] items) {
        this.requestId = requestId;
        this.items = items;
    }

    static ResponsePacket read(DataInputStream in) throws IOException {
        in.readInt();
        int requestId = in.readInt();
        TradeRecord[] items = new TradeRecord[in.readInt()];
        for (int i = 0; i < items.length; i++) {
            int type = in.readInt();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            items[i] = new TradeRecord(type, data);
        }
        return new ResponsePacket(requestId, items);
    }

    /** The id the screen sent the request with. */
    public int getRequestId() {
        return requestId;
    }

    /** The body of the first item of this type, or null. */
    public byte[] getData(int type) {
        for (TradeRecord item : items) {
            if (item.getType() == type) {
                return item.getData();
            }
        }
        return null;
    }

    public int getLength(int type) {
        byte[] data = getData(type);
        return data == null ? 0 : data.length;
    }

    /** Every item, or null when there is none. */
    public TradeRecord[] getTradeRecords() {
        return items.length == 0 ? null : items;
    }
}
