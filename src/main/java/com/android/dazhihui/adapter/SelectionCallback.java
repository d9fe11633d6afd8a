package com.android.dazhihui.adapter;

/** Tells the adapter which groups are open. */
public interface SelectionCallback {
    boolean isSelected(int id);
}
