/*
 * Handles the vote button of a shareholder-meeting row. It puts the row's proposalId under key
 * "num" in a Bundle and asks the meeting to start VoteScreen with it. The adapter must set
 * position before any click.
 */
package com.android.dazhihui.trade.ui;

import android.os.Bundle;
import android.view.View;

final class VoteShareholderClickListener implements View.OnClickListener {
    int position;
    final VoteShareholderMeeting meeting;

    VoteShareholderClickListener(final VoteShareholderMeeting voteShareholderMeeting) {
        this.meeting = voteShareholderMeeting;
    }

    public final void setPosition(final int position) {
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        final Bundle bundle = new Bundle();
        bundle.putString("num", this.meeting.items.get(this.position).proposalId);
        this.meeting.startScreen(VoteScreen.class, bundle);
    }
}
