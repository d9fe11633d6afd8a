package com.android.dazhihui.view;

import android.view.View;
import android.widget.AdapterView;

/** Keeps the sub menu's row the keys have moved to; -1 for none. */
final class ItemSelectListener implements AdapterView.OnItemSelectedListener {
    private final SubMenuScreen screen;

    ItemSelectListener(SubMenuScreen screen) {
        this.screen = screen;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        screen.selectedPosition = position;
    }

    public void onNothingSelected(AdapterView<?> parent) {
        screen.selectedPosition = -1;
    }
}
