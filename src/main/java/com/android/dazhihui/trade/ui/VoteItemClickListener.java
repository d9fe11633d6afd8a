/*
 * Per-row click handler for the vote item list, with one instance shared by the row's vote, agree,
 * disagree and waiver buttons. The adapter updates position on each bind, so a click acts on the
 * proposal the row currently shows. After submission every click only shows notice 2. Otherwise
 * the vote button toggles the open panel, and a choice button records "1", "2" or "3" and closes
 * the panel.
 */
package com.android.dazhihui.trade.ui;

import android.view.View;

import com.evvimex.launcher.R;

final class VoteItemClickListener implements View.OnClickListener {
    /**
     * Index into screen.proposals, reset through setPosition whenever the adapter rebinds this
     * row.
     */
    int position;
    final VoteScreen screen;

    VoteItemClickListener(final VoteScreen screen) {
        this.screen = screen;
    }

    public final void setPosition(final int position) {
        this.position = position;
    }

    @Override
		public final void onClick(final View view) {
        final int id = view.getId();
        if (this.screen.submitted) {
            this.screen.showNotice(2);
        } else {
            switch (id) {
                case R.id.btn_vote: {
                    // At most one panel is open at a time. If none is open, this row opens; if any
                    // row is open, even another one, the press closes it, so opening a second row
                    // takes two presses.
                    if (this.screen.expandedPosition == -1) {
                        this.screen.expandedPosition = this.position;
                        break;
                    }
                    this.screen.expandedPosition = -1;
                    break;
                }
                case R.id.btn_agree: {
                    // A group header with sub-items passes the choice to setSubItemChoice for its
                    // order number; otherwise only this proposal's choice changes.
                    if (VoteScreen.isGroupHeader(this.screen.proposals.get(this.position).orderNumber) && VoteScreen.hasSubItems(this.screen, this.screen.proposals.get(this.position).orderNumber)) {
                        this.screen.setSubItemChoice(this.screen.proposals.get(this.position).orderNumber, "1");
                    } else {
                        this.screen.proposals.get(this.position).choice = "1";
                    }
                    this.screen.expandedPosition = -1;
                    break;
                }
                case R.id.btn_disagree: {
                    if (VoteScreen.isGroupHeader(this.screen.proposals.get(this.position).orderNumber) && VoteScreen.hasSubItems(this.screen, this.screen.proposals.get(this.position).orderNumber)) {
                        this.screen.setSubItemChoice(this.screen.proposals.get(this.position).orderNumber, "2");
                    } else {
                        this.screen.proposals.get(this.position).choice = "2";
                    }
                    this.screen.expandedPosition = -1;
                    break;
                }
                case R.id.btn_waiver: {
                    if (VoteScreen.isGroupHeader(this.screen.proposals.get(this.position).orderNumber) && VoteScreen.hasSubItems(this.screen, this.screen.proposals.get(this.position).orderNumber)) {
                        this.screen.setSubItemChoice(this.screen.proposals.get(this.position).orderNumber, "3");
                    } else {
                        this.screen.proposals.get(this.position).choice = "3";
                    }
                    this.screen.expandedPosition = -1;
                    break;
                }
            }
            // Redraws the list so the new expandedPosition and the new choice texts appear.
            this.screen.voteAdapter.notifyDataSetChanged();
        }
    }
}
