package com.android.dazhihui.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.dazhihui.trade.ui.TransferQuiry;

/** A history row opens the date-range query with that row's own screenId (3104 to 3108). */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryMenu menu;

    HistoryItemClickListener(HistoryMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("screenId", 3104 + position);
        menu.startScreen(TransferQuiry.class, bundle);
    }
}
