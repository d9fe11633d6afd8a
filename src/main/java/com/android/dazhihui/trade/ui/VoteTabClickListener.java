/*
 * Switches VoteScreen between its two voting tabs. The btn_ljtp tab sets voteType 1 and the
 * btn_ljtp_no tab sets voteType 2. Each swaps text colours, backgrounds and which panel is
 * visible. voteType later decides which submit method VoteButtonClickListener calls.
 */
package com.android.dazhihui.trade.ui;

import android.graphics.Color;
import android.view.View;

import com.evvimex.launcher.R;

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
                // White replaces the selected background on the inactive tab.
                this.screen.standardTab.setBackgroundColor(Color.WHITE);
                this.screen.cumulativeTab.setBackgroundResource(R.drawable.text_bg_selected_title);
                this.screen.standardPanel.setVisibility(View.GONE);
                this.screen.cumulativePanel.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.btn_ljtp_no: {
                this.screen.voteType = 2;
                this.screen.standardTabText.setTextColor(this.screen.getResources().getColor(R.color.sub_title_text_selected_color));
                this.screen.cumulativeTabText.setTextColor(this.screen.getResources().getColor(R.color.sub_title_text_color));
                this.screen.standardTab.setBackgroundResource(R.drawable.text_bg_selected_title);
                this.screen.cumulativeTab.setBackgroundColor(Color.WHITE);
                this.screen.standardPanel.setVisibility(View.VISIBLE);
                this.screen.cumulativePanel.setVisibility(View.GONE);
                break;
            }
        }
        // Runs for any click, including ids outside the switch. Votes are cleared and the list is
        // reloaded, so choices made under one tab never carry into the other.
        VoteScreen.clearVotes(this.screen);
        this.screen.requestVoteList();
    }
}
