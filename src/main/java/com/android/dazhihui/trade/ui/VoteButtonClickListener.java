/*
 * Handles the VoteScreen toolbar buttons, including a one-key flow that swaps actionBar for
 * choiceBar and applies one choice to every proposal. Submit and one-key do nothing while
 * proposals is null or empty, and both show notice 2 once the vote has been submitted. Submit
 * picks the standard vote when voteType is 2 and the cumulative vote otherwise. The oneKeyButton
 * label also serves as the toggle state, so its text decides which branch runs.
 */
package com.android.dazhihui.trade.ui;

import android.view.View;

import com.evvimex.launcher.R;

final class VoteButtonClickListener implements View.OnClickListener {
    final VoteScreen screen;

    VoteButtonClickListener(final VoteScreen screen) {
        this.screen = screen;
    }

    @Override
		public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_submit: {
                if (this.screen.proposals == null || this.screen.proposals.size() == 0) {
                    break;
                }
                if (this.screen.submitted) {
                    this.screen.showNotice(2);
                } else if (this.screen.voteType == 2) {
                    VoteScreen.submitStandardVote(this.screen);
                } else {
                    VoteScreen.submitCumulativeVote(this.screen);
                }
                break;
            }
            case R.id.btn_a_key_vote: {
                if (this.screen.proposals == null || this.screen.proposals.size() == 0) {
                    break;
                }
                if (this.screen.submitted) {
                    this.screen.showNotice(2);
                } else if (this.screen.oneKeyButton.getText().toString().equals("一键表决")) {
                    this.screen.oneKeyButton.setText("一键取消");
                    this.screen.actionBar.setVisibility(View.GONE);
                    this.screen.choiceBar.setVisibility(View.VISIBLE);
                } else {
                    // Cancel path: every choice is reset to "0", and the bars are not swapped
                    // here.
                    this.screen.oneKeyButton.setText("一键表决");
                    VoteScreen.setAllChoices(this.screen, "0");
                    this.screen.voteAdapter.notifyDataSetChanged();
                }
                break;
            }
            case R.id.btn_agree: {
                // Choices "1", "2" and "3" are applied to all proposals from the choice bar. Each
                // one leaves the button on the cancel label, so a further press on it clears every
                // choice back to "0".
                VoteScreen.setAllChoices(this.screen, "1");
                this.screen.oneKeyButton.setText("一键取消");
                this.screen.actionBar.setVisibility(View.VISIBLE);
                this.screen.choiceBar.setVisibility(View.GONE);
                this.screen.voteAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.btn_disagree: {
                VoteScreen.setAllChoices(this.screen, "2");
                this.screen.oneKeyButton.setText("一键取消");
                this.screen.actionBar.setVisibility(View.VISIBLE);
                this.screen.choiceBar.setVisibility(View.GONE);
                this.screen.voteAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.btn_waiver: {
                VoteScreen.setAllChoices(this.screen, "3");
                this.screen.oneKeyButton.setText("一键取消");
                this.screen.actionBar.setVisibility(View.VISIBLE);
                this.screen.choiceBar.setVisibility(View.GONE);
                this.screen.voteAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.btn_cancel: {
                // Hides the choice bar and restores the one-key label without changing any choice
                // already set.
                this.screen.actionBar.setVisibility(View.VISIBLE);
                this.screen.choiceBar.setVisibility(View.GONE);
                this.screen.oneKeyButton.setText("一键表决");
                break;
            }
        }
    }
}
