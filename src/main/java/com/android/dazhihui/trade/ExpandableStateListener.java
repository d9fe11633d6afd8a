package com.android.dazhihui.trade;

import android.view.View;
import android.widget.TextView;

import com.android.dazhihui.adapter.ExpandableAdapter;
import com.android.dazhihui.widget.ExpandableListViewEx;

/** Fills the margin menu's pinned header with the group whose children are at the top. */
final class ExpandableStateListener implements ExpandableListViewEx.OnGroupStateListener {
    final MarginMenu menu;

    ExpandableStateListener(MarginMenu menu) {
        this.menu = menu;
    }

    @Override
    public void configureHeader(View header, int group) {
        ((TextView) header).setText(((ExpandableAdapter) menu.expandableList.getExpandableListAdapter()).groupText(group));
    }
}
