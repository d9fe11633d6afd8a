/*
 * Feeds a gallery with label TextViews whose strings come from Globals.menuTitleLists, picked by
 * the id at the host tick bar's selected index. The host supplies the selected text used for
 * colouring and the cell size. Call refresh to re-read the list after the tick bar's selection
 * changes.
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
 * label 适配器
 */
final class LabelAdapter extends BaseAdapter {
    String[] items;
    private Context context;
    final SelectionHost screen;

    /**
     * 构造
     */
    public LabelAdapter(SelectionHost host, Context context) {
        this.screen = host;
        this.context = context;
        // The tick bar's selected index must be inside getLabelIds(), and that id must index a
        // String[] in Globals.menuTitleLists.
        int s = host.tickBar.getLabelIds()[host.tickBar.getSelectedIndex()];
        this.items = Globals.menuTitleLists.elementAt(s);
    }

    public void refresh() {
        // Same lookup as the constructor; call it after the tick bar's selection or label ids
        // change so the list and the view match.
        int s = screen.tickBar.getLabelIds()[this.screen.tickBar.getSelectedIndex()];
        this.items = Globals.menuTitleLists.elementAt(s);
        this.notifyDataSetChanged();
    }

    public int getCount() {
        // items comes from menuTitleLists and must be non-null.
        return items.length;
    }

    public Object getItem(int postion) {
        return postion;
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        TextView text = new TextView(context);
        text.getPaint().setFakeBoldText(true);
        text.setText(items[postion]);
        // setTextSize takes sp units, so the size is divided by Globals.density.
        text.setTextSize(Globals.textMedium / Globals.density);
        text.setGravity(Gravity.CENTER);
        // Selection is matched by text, so equal labels share the highlighted colour.
        if (items[postion].equals(screen.selectedText)) {
            text.setTextColor(0xfffff000);
        } else {
            text.setTextColor(0xfff39105);
        }
        // Every cell takes the host's itemWidth and itemHeight, so both must be set before layout.
        text.setLayoutParams(new Gallery.LayoutParams(screen.itemWidth, screen.itemHeight));
        return text;
    }

}
