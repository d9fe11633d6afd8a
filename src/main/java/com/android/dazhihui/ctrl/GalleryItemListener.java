/*
 * Handles taps on gallery items by reporting the item index to the window and recolouring the
 * tapped entry as selected.
 */
package com.android.dazhihui.ctrl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Gallery 项点击处理
 */
final class GalleryItemListener implements AdapterView.OnItemClickListener {
    final GalleryControl owner;

    GalleryItemListener(GalleryControl owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Folds the position into the item range, e.g. position 7 with 5 items gives 2.
        int index = position % owner.items.length;
        owner.windows.onGalleryItemSelected(index);
        if (view != null) {
            // Items are TextViews from GalleryAdapter, so the tapped text becomes the new
            // selection.
            owner.selectedText = ((TextView) view).getText().toString();
            owner.adapter.notifyDataSetChanged();
        }
    }
}
