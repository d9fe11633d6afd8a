/*
 * Caches one vote row's views, filled once by VoteItemAdapter when the row is inflated and reused
 * whenever that row view is recycled.
 */
package com.android.dazhihui.trade.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class VoteItemViewHolder {
    Button agreeButton;
    Button disagreeButton;
    TextView nameView;
    TextView orderNumView;
    final VoteScreen screen;
    Button voteButton;
    LinearLayout voteLayout;
    Button waiverButton;

    VoteItemViewHolder(final VoteScreen screen) {
        this.screen = screen;
    }
}
