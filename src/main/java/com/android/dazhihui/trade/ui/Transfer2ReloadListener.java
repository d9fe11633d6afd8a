/*
 * Resets the Transfer2 form on each spinner selection. The inputs are cleared and the account info
 * is loaded first, and only then are the password views updated, so that step runs after the new
 * account data is in place.
 */
package com.android.dazhihui.trade.ui;

import android.view.View;
import android.widget.AdapterView;

final class Transfer2ReloadListener implements AdapterView.OnItemSelectedListener {
    final Transfer2 transfer2;

    Transfer2ReloadListener(final Transfer2 transfer2) {
        this.transfer2 = transfer2;
    }

    @Override
    public final void onItemSelected(final AdapterView adapterView, final View view, final int position, final long id) {
        transfer2.clearInputs();
        transfer2.loadAccountInfo();
        Transfer2.updatePasswordViews(transfer2);
    }

    @Override
    public final void onNothingSelected(final AdapterView adapterView) {
    }
}
