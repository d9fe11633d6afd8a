/*
 * Records the spinner position the user picks into Transfer2.selectedIndex for later Transfer2
 * code to read. Clearing the selection does nothing, so the last recorded index stays in place.
 */
package com.android.dazhihui.trade.ui;

import android.view.View;
import android.widget.AdapterView;

final class Transfer2PositionListener implements AdapterView.OnItemSelectedListener {
    final Transfer2 transfer2;

    Transfer2PositionListener(final Transfer2 transfer2) {
        this.transfer2 = transfer2;
    }

    @Override
    public final void onItemSelected(final AdapterView adapterView, final View view, final int position, final long id) {
        transfer2.selectedIndex = position;
    }

    @Override
    public final void onNothingSelected(final AdapterView adapterView) {
    }
}
