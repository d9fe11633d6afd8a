/*
 * Holds a message fixed at construction and, when run, hands it to the given Transfer's
 * showMessage.
 */
package com.android.dazhihui.trade.ui;

final class TransferQueryRunnable implements Runnable {
    final Transfer transfer;
    private final String message;

    TransferQueryRunnable(final Transfer transfer, final String message) {
        this.transfer = transfer;
        this.message = message;
    }

    @Override
    public final void run() {
        transfer.showMessage(this.message);
    }
}
