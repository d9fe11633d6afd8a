/*
 * Reloads the Transfer2 screen's data and then clears its input fields whenever the dialog button
 * is pressed, no matter which button it was.
 */
package com.android.dazhihui.trade.ui;

import android.content.DialogInterface;

final class Transfer2DialogListener implements DialogInterface.OnClickListener {
    final Transfer2 transfer2;

    Transfer2DialogListener(final Transfer2 transfer2) {
        this.transfer2 = transfer2;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.transfer2.refreshData();
        this.transfer2.clearInputs();
    }
}
