/*
 * Reads big-endian numbers, UTF strings, string arrays and length-prefixed byte blocks from one
 * byte array. Each call consumes bytes from a shared cursor, so calls must follow the order in
 * which the data was written. Any IOException, including running out of bytes, is rethrown as
 * IllegalStateException.
 */
package com.android.dazhihui.net;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 应答读取: reads what PacketWriter's format holds. Reading past the end throws
 * IllegalStateException.
 */
public final class PacketReader {
    /**
     * The stream's position is the read cursor that every method advances.
     */
    private final DataInputStream in;

    public PacketReader(byte[] data) {
        in = new DataInputStream(new ByteArrayInputStream(data));
    }

    /** One unsigned byte. */
    public int readCount() {
        try {
            return in.readUnsignedByte();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Two bytes. */
    public int readId() {
        try {
            // Signed: bytes FF FF read as -1, so the range is -32768 to 32767.
            return in.readShort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int readInt() {
        try {
            return in.readInt();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public long readLong() {
        try {
            return in.readLong();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Milliseconds since 1970. */
    public long readTimestamp() {
        return readLong();
    }

    public String readString() {
        try {
            return in.readUTF();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A two-byte count, then the strings. */
    public String[] readStrings() {
        // The count comes from readId. For example, bytes 00 02 followed by two strings give a
        // two-element array, and a count of zero gives an empty array.
        String[] strings = new String[readId()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = readString();
        }
        return strings;
    }

    public Vector<String> readList() {
        Vector<String> list = new Vector<String>();
        // The strings keep their wire order.
        for (String s : readStrings()) {
            list.addElement(s);
        }
        return list;
    }

    /** Bytes behind a length of four bytes when wide is 1, else of two. */
    public byte[] readBytes(int wide) {
        try {
            // For example, with wide 1, bytes 00 00 00 03 and then three bytes give a three-byte
            // array. Any other wide reads an unsigned two-byte length, 0 to 65535.
            byte[] data = new byte[wide == 1 ? in.readInt() : in.readUnsignedShort()];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
