/*
 * Copies an input field's text into the proposal at position after each change, and ignores the
 * before-change and on-change callbacks.
 */
package com.android.dazhihui.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class VoteTextWatcher implements TextWatcher {
    int position;
    final VoteScreen screen;

    VoteTextWatcher(final VoteScreen screen) {
        this.screen = screen;
    }

    public final void setPosition(final int position) {
        this.position = position;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // Runs for programmatic setText as well as for typing, so the adapter sets position before
        // it binds any text.
        this.screen.proposals.get(this.position).inputValue = editable.toString();
    }

    @Override
    public final void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
    }
}
