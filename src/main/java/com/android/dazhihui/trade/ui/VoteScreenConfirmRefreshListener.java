/*
 * Works like the plain confirm handler, but also refreshes inputAdapter after setting submitted,
 * so the input list redraws with the flag already set before the vote list is requested again.
 */
package com.android.dazhihui.trade.ui;

import android.content.DialogInterface;

final class VoteScreenConfirmRefreshListener implements DialogInterface.OnClickListener {
    final VoteScreen screen;

    VoteScreenConfirmRefreshListener(final VoteScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.screen.submitted = true;
        this.screen.showNotice(1);
        this.screen.inputAdapter.notifyDataSetChanged();
        this.screen.requestVoteList();
    }
}
