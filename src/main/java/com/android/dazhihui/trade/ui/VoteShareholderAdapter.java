package com.android.dazhihui.trade.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evvimex.launcher.R;

/**
 * Lists meeting items. Each row's vote button opens the vote screen for that item's proposal.
 */
final class VoteShareholderAdapter extends BaseAdapter {
    final VoteShareholderMeeting meeting;

    VoteShareholderAdapter(final VoteShareholderMeeting voteShareholderMeeting) {
        this.meeting = voteShareholderMeeting;
    }

    @Override
    public final int getCount() {
        return this.meeting.items.size();
    }

    @Override
    public final Object getItem(final int n) {
        // getItem returns the shareholder name, not the item object.
        return this.meeting.items.get(n).shareholderName;
    }

    @Override
    public final long getItemId(final int n) {
        return n;
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        final VoteShareholderViewHolder tag;
        VoteShareholderClickListener tag2;
        // A new row gets a holder and a click listener, stored under the vote button's id so a
        // recycled row can retrieve it.
        if (inflate == null) {
            inflate = this.meeting.inflater.inflate(R.layout.vote_shareholdermeeting_item, null);
            tag = new VoteShareholderViewHolder(this);
            tag.orderNumView = (TextView) inflate.findViewById(R.id.tv0);
            tag.nameView = (TextView) inflate.findViewById(R.id.tv1);
            tag.codeView = (TextView) inflate.findViewById(R.id.tv2);
            tag.ruleView = (TextView) inflate.findViewById(R.id.tv3);
            tag.voteButton = (Button) inflate.findViewById(R.id.btn_vote);
            final VoteShareholderClickListener voteShareholderClickListener = new VoteShareholderClickListener(this.meeting);
            tag.voteButton.setOnClickListener(voteShareholderClickListener);
            inflate.setTag(tag);
            inflate.setTag(tag.voteButton.getId(), voteShareholderClickListener);
            tag2 = voteShareholderClickListener;
        } else {
            tag = (VoteShareholderViewHolder) inflate.getTag();
            tag2 = (VoteShareholderClickListener) inflate.getTag(tag.voteButton.getId());
        }
        // A position past the list end leaves the recycled row showing its old content.
        if (this.meeting.items != null && this.meeting.items.size() > n) {
            tag.orderNumView.setText(this.meeting.items.get(n).orderNumber);
            tag.nameView.setText(this.meeting.items.get(n).shareholderName);
            tag.codeView.setText(this.meeting.items.get(n).shares);
            tag.ruleView.setText(this.meeting.items.get(n).rule);
            // Rebinding the position on every call makes a recycled row's button open the item it
            // now shows.
            tag2.setPosition(n);
        }
        return inflate;
    }
}
