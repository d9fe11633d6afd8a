/*
 * Renders VoteScreen.proposals as rows, each with a vote button and a hidden agree/disagree/waiver
 * panel. Each new row gets one VoteItemClickListener shared by its four buttons. That listener is
 * stored on the view under the vote button's id, so a recycled row can point it at its new
 * position. The vote button shows a locked label for status "1", a summary for a group header with
 * sub-items, or the item's own choice text. Only the row at screen.expandedPosition shows its
 * panel.
 */
package com.android.dazhihui.trade.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvimex.launcher.R;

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
    public final Object getItem(final int position) {
        return this.screen.proposals.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final VoteItemViewHolder holder;
        VoteItemClickListener listener;
        if (convertView == null) {
            convertView = this.screen.inflater.inflate(R.layout.vote1_item, null);
            holder = new VoteItemViewHolder(this.screen);
            holder.orderNumView = (TextView) convertView.findViewById(R.id.tv_order_num);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.voteButton = (Button) convertView.findViewById(R.id.btn_vote);
            holder.voteLayout = (LinearLayout) convertView.findViewById(R.id.ll_vote);
            holder.agreeButton = (Button) convertView.findViewById(R.id.btn_agree);
            holder.disagreeButton = (Button) convertView.findViewById(R.id.btn_disagree);
            holder.waiverButton = (Button) convertView.findViewById(R.id.btn_waiver);
            final VoteItemClickListener voteItemClickListener = new VoteItemClickListener(this.screen);
            holder.voteButton.setOnClickListener(voteItemClickListener);
            holder.agreeButton.setOnClickListener(voteItemClickListener);
            holder.disagreeButton.setOnClickListener(voteItemClickListener);
            holder.waiverButton.setOnClickListener(voteItemClickListener);
            convertView.setTag(holder);
            // Keyed tag that stores the listener under a resource id. The plain tag slot already
            // holds the holder, so both can be recovered from a recycled view.
            convertView.setTag(holder.voteButton.getId(), voteItemClickListener);
            listener = voteItemClickListener;
        } else {
            holder = (VoteItemViewHolder) convertView.getTag();
            listener = (VoteItemClickListener) convertView.getTag(holder.voteButton.getId());
        }
        // Guards against a position past the end of the list; in that case the recycled view is
        // returned unchanged.
        if (this.screen.proposals != null && this.screen.proposals.size() > position) {
            holder.orderNumView.setText(this.screen.proposals.get(position).orderNumber);
            holder.nameView.setText(this.screen.proposals.get(position).name);
            // Must run on every bind, because a recycled view's listener still points at its
            // previous row.
            listener.setPosition(position);
            // Status "1" locks the button with a fixed label and black text.
            if (this.screen.proposals.get(position).voteStatus.equals("1")) {
                holder.voteButton.setText("\u5df2\u8868\u51b3");
                holder.voteButton.setEnabled(false);
                holder.voteButton.setTextColor(Color.BLACK);
            } else {
                // A group header with sub-items summarizes them: its button shows the voted label
                // only when areSubItemsVoted holds for its order number. A header without
                // sub-items falls through and shows its own choice.
                if (VoteScreen.isGroupHeader(this.screen.proposals.get(position).orderNumber) && !VoteScreen.hasNoSubItems(this.screen, this.screen.proposals.get(position).orderNumber)) {
                    if (VoteScreen.areSubItemsVoted(this.screen, this.screen.proposals.get(position).orderNumber)) {
                        holder.voteButton.setText("\u5df2\u8868\u51b3");
                    } else {
                        holder.voteButton.setText("\u672a\u8868\u51b3");
                    }
                } else {
                    holder.voteButton.setText(VoteScreen.choiceText(this.screen.proposals.get(position).choice));
                }
                // Re-enabled here because a recycled row may have been disabled while it showed a
                // status "1" item.
                holder.voteButton.setEnabled(true);
            }
            // Only the row equal to expandedPosition shows the panel. A value of -1 means no row is
            // open.
            if (this.screen.expandedPosition == -1 || this.screen.expandedPosition != position) {
                holder.voteLayout.setVisibility(View.GONE);
            } else {
                holder.voteLayout.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
