/*
 * Keeps the launcher's flags in the private "launcher" preferences. remove and putInt queue
 * changes on one shared editor, which close commits and clears, so nothing is saved before close.
 */
package com.android.dazhihui.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 启动标记存储: the launcher's own flags. Changes wait in an edit that close() saves.
 */
public final class PreferenceStore {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("launcher", Context.MODE_PRIVATE);
    }

    /**
     * Created lazily, so close with no pending change commits nothing.
     */
    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public void remove(String key) {
        edit().remove(key);
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    public void close() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
