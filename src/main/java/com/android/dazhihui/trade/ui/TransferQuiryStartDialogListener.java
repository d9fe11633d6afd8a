/*
 * Opens TransferQuiry's dialog with id 0 on click, while the end-date button uses id 1 from the
 * same set of ids.
 */
package com.android.dazhihui.trade.ui;

import android.view.View;

final class TransferQuiryStartDialogListener implements View.OnClickListener {
    final TransferQuiry quiry;

    TransferQuiryStartDialogListener(final TransferQuiry quiry) {
        this.quiry = quiry;
    }

    @Override
    public final void onClick(final View view) {
        this.quiry.showDialog(0);
    }
}
