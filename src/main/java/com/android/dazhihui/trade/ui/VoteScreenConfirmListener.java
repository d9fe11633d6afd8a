/*
 * Confirm handler that marks the VoteScreen as submitted before showing notice 1 and reloading the
 * vote list, so later clicks hit the submitted guards.
 */
package com.android.dazhihui.trade.ui;

import android.content.DialogInterface;

final class VoteScreenConfirmListener implements DialogInterface.OnClickListener {
    final VoteScreen screen;

    VoteScreenConfirmListener(final VoteScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.screen.submitted = true;
        this.screen.showNotice(1);
        this.screen.requestVoteList();
    }
}
