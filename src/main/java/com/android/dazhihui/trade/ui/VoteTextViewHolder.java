/*
 * Caches one typed-vote row's views; VoteTextAdapter fills it once per inflated row and reads it
 * back for recycled rows.
 */
package com.android.dazhihui.trade.ui;

import android.widget.EditText;
import android.widget.TextView;

final class VoteTextViewHolder {
    TextView nameView;
    TextView orderNumView;
    final VoteScreen screen;
    TextView ruleView;
    EditText voteEdit;

    VoteTextViewHolder(final VoteScreen screen) {
        this.screen = screen;
    }
}
