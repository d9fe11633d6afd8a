package com.android.dazhihui.ctrl;

/**
 * 菜单项: a menu the server gives, with its children; codeIndex is the slot of the children's
 * codes in Globals.menuTitleLists.
 */
public final class MenuItem {
    public final String title;
    public final String code;
    public final int type;
    public final int sortMethod;
    public MenuItem[] children;
    public int codeIndex;

    public MenuItem(String title, String code, int type, int sortMethod) {
        this.title = title;
        this.code = code;
        this.type = type;
        this.sortMethod = sortMethod;
    }

    public void setChildren(int count, int codeIndex) {
        children = new MenuItem[count];
        this.codeIndex = codeIndex;
    }
}
