package com.android.dazhihui.ctrl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * 标签选择: holds the tick bar of the function tabs and shows the selected tab's labels in a
 * gallery, the picked label (selectedText) highlighted; items are itemWidth by itemHeight.
 */
public final class SelectionHost implements AdapterView.OnItemClickListener {
    final TickBar tickBar;
    String selectedText;
    final int itemWidth, itemHeight;
    private LabelAdapter adapter;

    public SelectionHost(TickBar tickBar, int itemWidth, int itemHeight) {
        this.tickBar = tickBar;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public void attach(Gallery gallery) {
        adapter = new LabelAdapter(this, gallery.getContext());
        gallery.setAdapter(adapter);
        gallery.setOnItemClickListener(this);
    }

    /** Selects tab index of the tick bar and shows its labels. */
    public void selectTab(int index) {
        tickBar.setSelectedIndex(index);
        tickBar.invalidate();
        adapter.refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedText = adapter.items[position];
        adapter.notifyDataSetChanged();
    }
}
