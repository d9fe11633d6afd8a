/*
 * Spinner listener that ignores both selection and clearing. Attaching it fills the spinner's
 * listener slot while leaving TransferQuiry's state untouched on every selection.
 */
package com.android.dazhihui.trade.ui;

import android.view.View;
import android.widget.AdapterView;

final class TransferQuiryNoopListener implements AdapterView.OnItemSelectedListener {
    final TransferQuiry quiry;

    TransferQuiryNoopListener(final TransferQuiry quiry) {
        this.quiry = quiry;
    }

    @Override
    public final void onItemSelected(final AdapterView adapterView, final View view, final int position, final long id) {
    }

    @Override
    public final void onNothingSelected(final AdapterView adapterView) {
    }
}
