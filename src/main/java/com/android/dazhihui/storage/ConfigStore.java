package com.android.dazhihui.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.android.dazhihui.net.PacketReader;

/**
 * 配置存储: the saved settings by name. Writes wait in an edit that close() saves; reads see
 * what was saved. Byte arrays are kept as Base64 text; string lists and flags as the bytes of
 * PacketReader's format.
 */
public final class ConfigStore {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** Starts a new edit, dropping one not yet closed. */
    public void open() {
        editor = prefs.edit();
    }

    public void close() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            open();
        }
        return editor;
    }

    public int readInt(String key) {
        return prefs.getInt(key, 0);
    }

    public long readLong(String key) {
        return prefs.getLong(key, 0);
    }

    public String readString(String key) {
        return prefs.getString(key, null);
    }

    public byte[] readBytes(String key) {
        String text = prefs.getString(key, null);
        return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
    }

    public String[] readStrings(String key) {
        byte[] bytes = readBytes(key);
        return bytes == null ? null : new PacketReader(bytes).readStrings();
    }

    /** One byte a flag, 1 for true. */
    public boolean[] readBooleans(String key) {
        byte[] bytes = readBytes(key);
        if (bytes == null) {
            return null;
        }
        boolean[] flags = new boolean[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            flags[i] = bytes[i] == 1;
        }
        return flags;
    }

    public void writeInt(String key, int value) {
        edit().putInt(key, value);
    }

    public void writeLong(String key, long value) {
        edit().putLong(key, value);
    }

    public void writeString(String key, String value) {
        edit().putString(key, value);
    }

    public void writeBytes(String key, byte[] value) {
        edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP));
    }
}
