/*
 * Caches the views of one shareholder-meeting row so VoteShareholderAdapter can rebind a recycled
 * row without searching its layout again.
 */
package com.android.dazhihui.trade.ui;

import android.widget.Button;
import android.widget.TextView;

final class VoteShareholderViewHolder {
    TextView codeView;
    TextView nameView;
    TextView orderNumView;
    TextView ruleView;
    final VoteShareholderAdapter adapter;
    Button voteButton;

    VoteShareholderViewHolder(final VoteShareholderAdapter adapter) {
        this.adapter = adapter;
    }
}
