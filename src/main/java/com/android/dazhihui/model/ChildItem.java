package com.android.dazhihui.model;

/** 菜单项: a child of a menu group; its id is the group index times 100 plus its position. */
public final class ChildItem {
    public final String title;
    public final int id;

    public ChildItem(String title, int id) {
        this.title = title;
        this.id = id;
    }
}
