package com.android.dazhihui.trade.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvimex.launcher.R;

/**
 * Adapter for button-voted rows. Each row has a vote button and a choice panel, and at most one
 * row's panel is open.
 */
final class VoteItemAdapter extends BaseAdapter {
    final VoteScreen screen;

    VoteItemAdapter(final VoteScreen screen) {
        this.screen = screen;
    }

    @Override
    public final int getCount() {
        return this.screen.proposals.size();
    }

    @Override
    public final Object getItem(final int n) {
        return this.screen.proposals.get(n);
    }

    @Override
    public final long getItemId(final int n) {
        return n;
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        final VoteItemViewHolder tag;
        VoteItemClickListener tag2;
        // A new row gets one holder and one click listener shared by its four buttons. The
        // listener is stored under the vote button's id so a recycled row can retrieve it.
        if (inflate == null) {
            inflate = this.screen.inflater.inflate(R.layout.vote1_item, null);
            tag = new VoteItemViewHolder(this.screen);
            tag.orderNumView = (TextView) inflate.findViewById(R.id.tv_order_num);
            tag.nameView = (TextView) inflate.findViewById(R.id.tv_name);
            tag.voteButton = (Button) inflate.findViewById(R.id.btn_vote);
            tag.voteLayout = (LinearLayout) inflate.findViewById(R.id.ll_vote);
            tag.agreeButton = (Button) inflate.findViewById(R.id.btn_agree);
            tag.disagreeButton = (Button) inflate.findViewById(R.id.btn_disagree);
            tag.waiverButton = (Button) inflate.findViewById(R.id.btn_waiver);
            final VoteItemClickListener voteItemClickListener = new VoteItemClickListener(this.screen);
            tag.voteButton.setOnClickListener(voteItemClickListener);
            tag.agreeButton.setOnClickListener(voteItemClickListener);
            tag.disagreeButton.setOnClickListener(voteItemClickListener);
            tag.waiverButton.setOnClickListener(voteItemClickListener);
            inflate.setTag(tag);
            // A keyed setTag needs a resource id as key, so the vote button's id serves as that
            // key.
            inflate.setTag(tag.voteButton.getId(), voteItemClickListener);
            tag2 = voteItemClickListener;
        } else {
            tag = (VoteItemViewHolder) inflate.getTag();
            tag2 = (VoteItemClickListener) inflate.getTag(tag.voteButton.getId());
        }
        // A position past the list end leaves the recycled row showing its old content.
        if (this.screen.proposals != null && this.screen.proposals.size() > n) {
            tag.orderNumView.setText(this.screen.proposals.get(n).orderNumber);
            tag.nameView.setText(this.screen.proposals.get(n).name);
            // The position must be rebound on every call; otherwise a recycled row's buttons act
            // on the item it showed before.
            tag2.setPosition(n);
            // Status "1" locks the button with a fixed label and opaque black text (-16777216 =
            // 0xFF000000).
            if (this.screen.proposals.get(n).voteStatus.equals("1")) {
                tag.voteButton.setText("\u5df2\u8868\u51b3");
                tag.voteButton.setEnabled(false);
                tag.voteButton.setTextColor(-16777216);
            } else {
                // A group header with sub-items shows one of two fixed labels depending on
                // areSubItemsVoted. Any other row shows the text for its own choice.
                if (VoteScreen.isGroupHeader(this.screen.proposals.get(n).orderNumber) && !VoteScreen.hasNoSubItems(this.screen, this.screen.proposals.get(n).orderNumber)) {
                    if (VoteScreen.areSubItemsVoted(this.screen, this.screen.proposals.get(n).orderNumber)) {
                        tag.voteButton.setText("\u5df2\u8868\u51b3");
                    } else {
                        tag.voteButton.setText("\u672a\u8868\u51b3");
                    }
                } else {
                    tag.voteButton.setText(VoteScreen.choiceText(this.screen.proposals.get(n).choice));
                }
                tag.voteButton.setEnabled(true);
            }
            // Only the row equal to expandedPosition shows the panel (visibility 0). A value of -1
            // means no row is open, and 8 hides the panel.
            if (this.screen.expandedPosition == -1 || this.screen.expandedPosition != n) {
                tag.voteLayout.setVisibility(8);
            } else {
                tag.voteLayout.setVisibility(0);
            }
        }
        return inflate;
    }
}
