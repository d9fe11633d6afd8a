package com.android.dazhihui;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 行情数据缓存: the stock lists the screens share, by file name. dzh makes a new one at each
 * launch.
 */
public final class DataProvider {
    private final Hashtable<String, Vector<String>> files = new Hashtable<String, Vector<String>>();

    public void put(String name, Vector<String> stocks) {
        files.put(name, stocks);
    }

    public void remove(String name) {
        files.remove(name);
    }
}
