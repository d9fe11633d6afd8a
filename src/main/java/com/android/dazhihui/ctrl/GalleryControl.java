/*
 * Wraps a gallery of text items inside a LinearLayout container and keeps the selected text that
 * GalleryAdapter uses for colouring. Callers construct it with the items, then attach a container,
 * which also installs the click listener. Next, bind sizes and positions the container, and show
 * fills the gallery and selects the first item. The adapter and GalleryItemListener read the
 * package-private fields items, info, selectedText and windows directly.
 */
package com.android.dazhihui.ctrl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.dazhihui.ControlBounds;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.widget.Gallery;
import com.evvimex.launcher.R;

public final class GalleryControl {
    WindowsManager windows;
    ControlBounds info;
    private LinearLayout container;
    String[] items;
    private Gallery gallery;
    GalleryAdapter adapter;
    private LinearLayout.LayoutParams galleryParams;
    String selectedText;

    /**
     * The context must be a WindowsManager; it also serves as the context for the adapter and the
     * gallery.
     */
    public GalleryControl(Context context, String[] items) {
        this.windows = (WindowsManager) context;
        this.items = items;
        adapter = new GalleryAdapter(this, windows);
        gallery = new Gallery(windows);
    }

    public void show() {
        // A null or empty list hides the container, which requires attach to have run, and leaves
        // the gallery without an adapter.
        if (items == null || items.length == 0) {
            container.setVisibility(View.INVISIBLE);
            return;
        }
        gallery.setAdapter(adapter);
        gallery.setSelection(0);
        selectedText = items[0];
    }

    /**
     * index must be inside items; the adapter is notified so the colours are redrawn for the new
     * selectedText.
     */
    public void select(int index) {
        gallery.setSelection(index);
        selectedText = items[index];
        adapter.notifyDataSetChanged();
    }

    public void attach(LinearLayout container) {
        this.container = container;
        // add gallery item listener
        gallery.setOnItemClickListener(new GalleryItemListener(this));
    }

    public void bind(ControlBounds cb) {
        info = cb;
        RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(cb.width, cb.height);
        container.setLayoutParams(lparam);
        // Margins are set after the params are assigned; they still apply because the container
        // holds this same object.
        lparam.setMargins(cb.x, cb.y, 0, 0);
        container.setBackgroundResource(R.drawable.btn2);
        // Clearing first keeps a repeated bind from adding the gallery twice.
        container.removeAllViews();
        galleryParams = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
                android.widget.RelativeLayout.LayoutParams.FILL_PARENT);
        gallery.setLayoutParams(galleryParams);
        container.addView(gallery);
    }
}
