/*
 * Opens TransferQuiry's dialog with id 1 on click, while the start-date button uses id 0 from the
 * same set of ids.
 */
package com.android.dazhihui.trade.ui;

import android.view.View;

final class TransferQuiryEndDialogListener implements View.OnClickListener {
    final TransferQuiry quiry;

    TransferQuiryEndDialogListener(final TransferQuiry quiry) {
        this.quiry = quiry;
    }

    @Override
    public final void onClick(final View view) {
        this.quiry.showDialog(1);
    }
}
