/*
 * Lists the meeting's items, one row each with the order number, shareholder name, shares, rule
 * and a vote button. A new row gets its own click listener, kept under the button's id, and every
 * bind updates that listener's position. Recycled rows therefore open the proposal they currently
 * show. Positions past the end of items leave the row as it was.
 */
package com.android.dazhihui.trade.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evvimex.launcher.R;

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
    public final Object getItem(final int position) {
        // Returns only the shareholder name string, not the item, so callers of getItem cannot
        // reach proposalId.
        return this.meeting.items.get(position).shareholderName;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final VoteShareholderViewHolder holder;
        VoteShareholderClickListener listener;
        if (convertView == null) {
            convertView = this.meeting.inflater.inflate(R.layout.vote_shareholdermeeting_item, null);
            holder = new VoteShareholderViewHolder(this);
            holder.orderNumView = (TextView) convertView.findViewById(R.id.tv0);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv1);
            holder.codeView = (TextView) convertView.findViewById(R.id.tv2);
            holder.ruleView = (TextView) convertView.findViewById(R.id.tv3);
            holder.voteButton = (Button) convertView.findViewById(R.id.btn_vote);
            final VoteShareholderClickListener voteShareholderClickListener = new VoteShareholderClickListener(this.meeting);
            holder.voteButton.setOnClickListener(voteShareholderClickListener);
            convertView.setTag(holder);
            convertView.setTag(holder.voteButton.getId(), voteShareholderClickListener);
            listener = voteShareholderClickListener;
        } else {
            holder = (VoteShareholderViewHolder) convertView.getTag();
            listener = (VoteShareholderClickListener) convertView.getTag(holder.voteButton.getId());
        }
        if (this.meeting.items != null && this.meeting.items.size() > position) {
            holder.orderNumView.setText(this.meeting.items.get(position).orderNumber);
            holder.nameView.setText(this.meeting.items.get(position).shareholderName);
            // The view found as tv2 and stored as codeView shows the shares value.
            holder.codeView.setText(this.meeting.items.get(position).shares);
            holder.ruleView.setText(this.meeting.items.get(position).rule);
            // Rebinding the position makes a reused button open this row's proposal rather than
            // the one it showed before.
            listener.setPosition(position);
        }
        return convertView;
    }
}
