/*
 * Supplies the gallery with one bold, centred TextView for each string in the owning
 * GalleryControl's items. The entry whose text equals the owner's selectedText gets a different
 * colour from the rest.
 */
package com.android.dazhihui.ctrl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.android.dazhihui.Globals;

/**
 * Gallery 控件文本适配器
 */
final class GalleryAdapter extends BaseAdapter {
    final GalleryControl owner;
    private Context context;

    public GalleryAdapter(GalleryControl owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public int getCount() {
        // The count follows the owner's array, so items must be non-null whenever the gallery
        // asks.
        return owner.items.length;
    }

    public Object getItem(int postion) {
        // Returns the position itself as the item, boxed as an Integer.
        return postion;
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        // A new TextView is built on every call; convertView is not reused.
        TextView text = new TextView(context);
        text.getPaint().setFakeBoldText(true);
        text.setText(owner.items[postion]);
        // setTextSize takes sp units, so the size is divided by Globals.density.
        text.setTextSize(Globals.textSmall / Globals.density);
        // Selection is matched by text, so duplicate strings are coloured alike.
        if (owner.items[postion].equals(owner.selectedText)) {
            text.setTextColor(0xfffff000);
        } else {
            text.setTextColor(0xfff39105);
        }
        text.setGravity(Gravity.CENTER);
        // Cells are eight times the small text size wide (20 gives 160) and as tall as the owner's
        // bounds, so bind must run before the gallery lays out.
        text.setLayoutParams(
                new Gallery.LayoutParams(Globals.textSmall << 3, owner.info.height));
        return text;
    }
}
