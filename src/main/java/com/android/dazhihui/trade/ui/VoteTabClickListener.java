package com.android.dazhihui.trade.ui;

import android.view.View;

import com.evvimex.launcher.R;

/**
 * Switches tabs. voteType 1 shows the cumulative panel and voteType 2 the standard panel.
 */
final class VoteTabClickListener implements View.OnClickListener {
    final VoteScreen screen;

    VoteTabClickListener(final VoteScreen screen) {
        this.screen = screen;
    }

    @Override
		public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_ljtp: {
                this.screen.voteType = 1;
                this.screen.standardTabText.setTextColor(this.screen.getResources().getColor(R.color.sub_title_text_color));
                this.screen.cumulativeTabText.setTextColor(this.screen.getResources().getColor(R.color.sub_title_text_selected_color));
                // Colour -1 is opaque white and replaces the selected background on the inactive
                // tab.
                this.screen.standardTab.setBackgroundColor(-1);
                this.screen.cumulativeTab.setBackgroundResource(R.drawable.text_bg_selected_title);
                this.screen.standardPanel.setVisibility(8);
                this.screen.cumulativePanel.setVisibility(0);
                break;
            }
            case R.id.btn_ljtp_no: {
                this.screen.voteType = 2;
                this.screen.standardTabText.setTextColor(this.screen.getResources().getColor(R.color.sub_title_text_selected_color));
                this.screen.cumulativeTabText.setTextColor(this.screen.getResources().getColor(R.color.sub_title_text_color));
                this.screen.standardTab.setBackgroundResource(R.drawable.text_bg_selected_title);
                this.screen.cumulativeTab.setBackgroundColor(-1);
                this.screen.standardPanel.setVisibility(0);
                this.screen.cumulativePanel.setVisibility(8);
                break;
            }
        }
        // Runs on every click, including a tap on the tab already shown: votes are cleared and the
        // list is requested again.
        VoteScreen.clearVotes(this.screen);
        this.screen.requestVoteList();
    }
}
