package com.android.dazhihui.widget;

import android.content.Context;

/**
 * 画廊: the horizontal strip of items that a GalleryControl shows.
 */
public class Gallery extends android.widget.Gallery {
    public Gallery(Context context) {
        super(context);
    }
}
