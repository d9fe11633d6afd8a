/*
 * Handles TransferQuiry's query button, which does nothing unless queryEnabled is set. Otherwise
 * paging, the stored rows and the result table are reset and redrawn before any validation, so a
 * rejected date range still leaves an empty table. In date mode "1" the start and end text must be
 * non-empty, exactly 8 characters and in order, and each failed check shows its own error code 0,
 * 1 or 2. startQuery then runs before sendQueryRequest.
 */
package com.android.dazhihui.trade.ui;

import android.view.View;

final class TransferQuiryQueryListener implements View.OnClickListener {
    final TransferQuiry quiry;

    TransferQuiryQueryListener(final TransferQuiry quiry) {
        this.quiry = quiry;
    }

    @Override
    public final void onClick(final View view) {
        if (this.quiry.queryEnabled) {
            TransferQuiry.resetPaging(this.quiry);
            TransferQuiry.clearRows(this.quiry);
            this.quiry.resultTable.clearData();
            this.quiry.resultTable.resetScroll();
            this.quiry.resultTable.postInvalidate();
            // date range checks: both present, 8 digits each, start not after end
            if (TransferQuiry.dateMode.equals("1")) {
                if (this.quiry.startDateEdit.getText().toString().length() == 0 || this.quiry.endDateEdit.getText().toString().length() == 0) {
                    this.quiry.showDateError(0);
                    return;
                }
                if (this.quiry.startDateEdit.getText().toString().length() != 8 || this.quiry.endDateEdit.getText().toString().length() != 8) {
                    this.quiry.showDateError(1);
                    return;
                }
                if (this.quiry.startDateEdit.getText().toString().compareTo(this.quiry.endDateEdit.getText().toString()) > 0) {
                    this.quiry.showDateError(2);
                    return;
                }
            }
            this.quiry.startQuery();
            TransferQuiry.sendQueryRequest(this.quiry);
        }
    }
}
