package com.android.dazhihui.trade;

import android.widget.ExpandableListView;

import com.android.dazhihui.model.GroupItem;

/** Marks an opened group selected, so its row shows it open. */
final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final MarginMenu menu;

    GroupExpandListener(MarginMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onGroupExpand(int group) {
        MarginMenu.selectedIds.add(((GroupItem) menu.groups.get(group)).id);
    }
}
