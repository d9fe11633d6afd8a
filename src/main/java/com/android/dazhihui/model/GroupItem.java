package com.android.dazhihui.model;

import java.util.ArrayList;

/** 菜单组: a group of the expandable menu and its children. */
public final class GroupItem {
    public final String title;
    public final int id;
    public final ArrayList<ChildItem> children = new ArrayList<ChildItem>();

    public GroupItem(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public void addChild(ChildItem child) {
        children.add(child);
    }
}
