/*
 * Routes a click on a Transfer2 screen: screen id 3100 runs the balance query, and every other
 * screen id submits a transfer through the static helper.
 */
package com.android.dazhihui.trade.ui;

import android.view.View;

final class Transfer2ClickListener implements View.OnClickListener {
    final Transfer2 transfer2;

    Transfer2ClickListener(final Transfer2 transfer2) {
        this.transfer2 = transfer2;
    }

    @Override
    public final void onClick(final View view) {
        if (this.transfer2.screenId == 3100) {
            this.transfer2.submitBalanceQuery();
        } else {
            Transfer2.submitTransfer(this.transfer2);
        }
    }
}
