/*
 * Refreshes TransferQuiry's account selection on each account spinner selection. Previous results
 * are reset and a new query is started only when the ready flag is set, so selections made before
 * that point just update the account.
 */
package com.android.dazhihui.trade.ui;

import android.view.View;
import android.widget.AdapterView;

final class TransferQuiryAccountListener implements AdapterView.OnItemSelectedListener {
    final TransferQuiry quiry;

    TransferQuiryAccountListener(final TransferQuiry quiry) {
        this.quiry = quiry;
    }

    @Override
    public final void onItemSelected(final AdapterView adapterView, final View view, final int position, final long id) {
        TransferQuiry.updateAccountSelection(this.quiry);
        if (this.quiry.ready) {
            TransferQuiry.resetResults(this.quiry);
            this.quiry.startQuery();
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView adapterView) {
    }
}
