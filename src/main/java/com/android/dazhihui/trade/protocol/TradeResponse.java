package com.android.dazhihui.trade.protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 交易报文: a trade request or answer, its function id, its fields by field id and, in an answer,
 * its rows. On the wire: the function id, the field count (two bytes) and each key and value,
 * then the row count (two bytes) and each row the same way as the fields; strings as a two-byte
 * length and UTF-8. An answer's "ret" is "0" on success, else "msg" says why.
 */
public final class TradeResponse {
    private final String function;
    private final Map<String, String> fields = new LinkedHashMap<String, String>();
    private final ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();

    public TradeResponse(String function) {
        this.function = function;
    }

    public TradeResponse put(String key, String value) {
        fields.put(key, value == null ? "" : value);
        return this;
    }

    public String getFunction() {
        return function;
    }

    public String get(String key) {
        return fields.get(key);
    }

    public int getRowCount() {
        return rows.size();
    }

    public String get(int row, String key) {
        return rows.get(row).get(key);
    }

    /** The keys of this row, in the order they came. */
    public String[] getKeys(int row) {
        return rows.get(row).keySet().toArray(new String[0]);
    }

    public boolean isSuccess() {
        return "0".equals(fields.get("ret"));
    }

    public String getMessage() {
        return fields.get("msg");
    }

    public byte[] toBytes() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(function);
            writeMap(out, fields);
            out.writeShort(rows.size());
            for (Map<String, String> row : rows) {
                writeMap(out, row);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static TradeResponse parse(byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            TradeResponse response = new TradeResponse(in.readUTF());
            readMap(in, response.fields);
            for (int n = in.readUnsignedShort(); n > 0; n--) {
                Map<String, String> row = new LinkedHashMap<String, String>();
                readMap(in, row);
                response.rows.add(row);
            }
            return response;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeMap(DataOutputStream out, Map<String, String> map) throws IOException {
        out.writeShort(map.size());
        for (Map.Entry<String, String> e : map.entrySet()) {
            out.writeUTF(e.getKey());
            out.writeUTF(e.getValue());
        }
    }

    private static void readMap(DataInputStream in, Map<String, String> map) throws IOException {
        for (int n = in.readUnsignedShort(); n > 0; n--) {
            map.put(in.readUTF(), in.readUTF());
        }
    }
}
