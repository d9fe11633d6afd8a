/*
 * Plain holder for one shareholder-meeting row, filled field by field and read by
 * VoteShareholderAdapter and its click listener.
 */
package com.android.dazhihui.trade.ui;

public final class VoteShareholderItem {
    String orderNumber;
    String proposalId;
    String rule;
    String shareholderName;
    String shares;
    final VoteShareholderMeeting meeting;

    public VoteShareholderItem(final VoteShareholderMeeting meeting) {
        this.meeting = meeting;
    }
}
