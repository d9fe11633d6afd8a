/*
 * Dialog handler that clears the screen's votes through VoteScreen.clearVotes and then requests
 * the vote list again, in that order.
 */
package com.android.dazhihui.trade.ui;

import android.content.DialogInterface;

final class VoteScreenResetListener implements DialogInterface.OnClickListener {
    final VoteScreen screen;

    VoteScreenResetListener(final VoteScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        VoteScreen.clearVotes(this.screen);
        this.screen.requestVoteList();
    }
}
