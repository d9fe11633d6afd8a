/*
 * When a margin-menu group closes, removes that group's id from the shared MarginMenu.selectedIds,
 * undoing what GroupExpandListener adds.
 */
package com.android.dazhihui.trade;

import android.widget.ExpandableListView;

import com.android.dazhihui.model.GroupItem;

/** Unmarks a closed group. */
final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final MarginMenu menu;

    GroupCollapseListener(MarginMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onGroupCollapse(int group) {
        MarginMenu.selectedIds.remove(((GroupItem) menu.groups.get(group)).id);
    }
}
