/*
 * Adapter for the sub menu: the ids array gives the row count and each item id, and each row is
 * built from the screen's icons, the titles of its current menuIndex and the descriptions array.
 */
package com.android.dazhihui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.Globals;

/**
 * 子菜单适配器: one row per function, its icon, its title and its description; a row's item id is
 * the function's id.
 */
final class SubMenuAdapter extends BaseAdapter {
    private final Context context;
    private final SubMenuScreen screen;
    /**
     * ids and descriptions run in parallel, so descriptions needs at least as many entries as ids.
     */
    private final int[] ids;
    private final String[] descriptions;

    SubMenuAdapter(Context context, SubMenuScreen screen, int[] ids, String[] descriptions) {
        this.context = context;
        this.screen = screen;
        this.ids = ids;
        this.descriptions = descriptions;
    }

    public int getCount() {
        return ids.length;
    }

    public Object getItem(int position) {
        return descriptions[position];
    }

    public long getItemId(int position) {
        // The function id, not the position, is what ItemClickListener switches on, so id 9 opens
        // the fund list wherever that row sits.
        return ids[position];
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call; convertView is not reused.
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Full padding on the left and half above and below, so a padding of 10 gives 10 left and
        // 5 top and bottom.
        row.setPadding(screen.itemPadding, screen.itemPadding / 2, 0, screen.itemPadding / 2);
        ImageView icon = new ImageView(context);
        // Icons are looked up by function id, so the icons array must reach the largest id in ids.
        icon.setImageBitmap(screen.icons[ids[position]]);
        row.addView(icon);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(screen.itemPadding / 2, 0, 0, 0);
        row.addView(texts);
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Globals.textLarge);
        title.setTextColor(0xffffffff);
        // Titles are looked up by row position within the current menu, unlike the icons.
        title.setText(screen.subItemTitles[screen.menuIndex][position]);
        texts.addView(title);
        TextView description = new TextView(context);
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, Globals.textMedium);
        description.setTextColor(0xffaaaaaa);
        description.setText(descriptions[position]);
        texts.addView(description);
        return row;
    }
}
