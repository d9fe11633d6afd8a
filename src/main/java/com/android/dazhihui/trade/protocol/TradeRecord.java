package com.android.dazhihui.trade.protocol;

/**
 * 交易数据项: one typed item of a packet, such as a trade request (type 15) or a service query.
 */
public final class TradeRecord {
    private final int type;
    private final byte[] data;

    public TradeRecord(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
