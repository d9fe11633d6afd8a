/*
 * Supplies the popup menu's cells. WindowsManager.showPopupMenu sets its GridView's column count
 * from getColumns, and each cell is a centered white label on a dark background with its icon
 * above. The count follows labels, so icons needs at least as many entries.
 */
package com.android.dazhihui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 弹出菜单适配器: an icon above its label, in the given number of columns.
 */
public final class ListViewAdapter extends BaseAdapter {
    private final Context context;
    private final int columns;
    private final int[] icons;
    private final String[] labels;

    public ListViewAdapter(Context context, int columns, int[] icons, String[] labels) {
        this.context = context;
        this.columns = columns;
        this.icons = icons;
        this.labels = labels;
    }

    public int getColumns() {
        return columns;
    }

    public int getCount() {
        return labels.length;
    }

    public Object getItem(int position) {
        return labels[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view gets every property set again below, since it may have shown another
        // position.
        TextView text = convertView != null ? (TextView) convertView : new TextView(context);
        text.setText(labels[position]);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xffffffff);
        text.setBackgroundColor(0xff202020);
        // Passing the resource id as the top drawable puts the icon above the text.
        text.setCompoundDrawablesWithIntrinsicBounds(0, icons[position], 0, 0);
        return text;
    }
}
