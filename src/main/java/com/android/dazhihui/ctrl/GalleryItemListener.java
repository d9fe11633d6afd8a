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
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Folds the position into the item range, e.g. position 7 with 5 items gives 2; items must
        // be non-empty.
        int state = arg2 % owner.items.length;
        owner.windows.onGalleryItemSelected(state);
        // The clicked view must be a TextView, as the adapter builds; its text becomes the new
        // highlight.
        if (arg1 != null) {
            owner.selectedText = ((TextView) arg1).getText().toString();
            owner.adapter.notifyDataSetChanged();
        }
    }
}
