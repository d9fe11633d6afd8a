/*
 * Adapts a list of GroupItem groups for an expandable list. Group rows inflate ui_custom_parent
 * and show the title with an open or closed mark; child rows are plain TextViews built in code.
 * The mark comes from the SelectionCallback by group id, not from the list's own expanded flag, so
 * a row shows a new mark only when the list asks for its view again.
 */
package com.android.dazhihui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.dazhihui.model.GroupItem;
import com.evvimex.launcher.R;

import java.util.ArrayList;

/**
 * 展开菜单适配器: group rows (layout ui_custom_parent, marked open or closed as the callback says)
 * and their children's titles.
 */
public final class ExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final SelectionCallback callback;
    private final ArrayList<GroupItem> groups;

    public ExpandableAdapter(Context context, SelectionCallback callback, ArrayList<GroupItem> groups) {
        this.context = context;
        this.callback = callback;
        this.groups = groups;
    }

    /** A group row's text: its title, with ▼ when open and ▶ when closed. */
    public String groupText(int group) {
        GroupItem item = groups.get(group);
        return (callback.isSelected(item.id) ? "▼ " : "▶ ") + item.title;
    }

    public int getGroupCount() {
        return groups.size();
    }

    public int getChildrenCount(int group) {
        return groups.get(group).children.size();
    }

    public Object getGroup(int group) {
        return groups.get(group);
    }

    public Object getChild(int group, int child) {
        return groups.get(group).children.get(child);
    }

    public long getGroupId(int group) {
        // hasStableIds returns true, so group and child ids must stay unique and unchanged for
        // each item.
        return groups.get(group).id;
    }

    public long getChildId(int group, int child) {
        return groups.get(group).children.get(child).id;
    }

    public boolean hasStableIds() {
        return true;
    }

    public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
        // Both a recycled view and a freshly inflated one are cast to TextView, so the root of
        // ui_custom_parent has to be a TextView.
        TextView text = (TextView) (convertView != null ? convertView : View.inflate(context, R.layout.ui_custom_parent, null));
        text.setText(groupText(group));
        return text;
    }

    public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
        TextView text = convertView != null ? (TextView) convertView : new TextView(context);
        // The padding is in raw pixels, with the left 48 indenting children under their group; the
        // one-argument setTextSize takes 18 as scaled pixels.
        text.setPadding(48, 16, 8, 16);
        text.setTextSize(18);
        text.setText(groups.get(group).children.get(child).title);
        return text;
    }

    public boolean isChildSelectable(int group, int child) {
        return true;
    }
}
