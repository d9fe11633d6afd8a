/*
 * Renders VoteScreen.proposals as rows with an input field for typed votes. Group headers show
 * their rule and rule detail on two lines instead of an input, and other rows show an input
 * holding the proposal's inputValue. Each inflated row gets one VoteTextWatcher, stored under the
 * edit's id and pointed at the current row on each bind, which copies typed text back into
 * inputValue.
 */
package com.android.dazhihui.trade.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.evvimex.launcher.R;

final class VoteTextAdapter extends BaseAdapter {
    final VoteScreen screen;

    VoteTextAdapter(final VoteScreen screen) {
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
        final VoteTextViewHolder holder;
        VoteTextWatcher watcher;
        if (convertView == null) {
            convertView = this.screen.inflater.inflate(R.layout.vote2_item, null);
            holder = new VoteTextViewHolder(this.screen);
            holder.orderNumView = (TextView) convertView.findViewById(R.id.tv_order_num);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ruleView = (TextView) convertView.findViewById(R.id.tv_vote_rule);
            holder.voteEdit = (EditText) convertView.findViewById(R.id.et_vote);
            final VoteTextWatcher voteTextWatcher = new VoteTextWatcher(this.screen);
            holder.voteEdit.addTextChangedListener(voteTextWatcher);
            convertView.setTag(holder);
            convertView.setTag(holder.voteEdit.getId(), voteTextWatcher);
            watcher = voteTextWatcher;
        } else {
            holder = (VoteTextViewHolder) convertView.getTag();
            watcher = (VoteTextWatcher) convertView.getTag(holder.voteEdit.getId());
        }
        if (this.screen.proposals != null && this.screen.proposals.size() > position) {
            holder.orderNumView.setText(this.screen.proposals.get(position).orderNumber);
            holder.nameView.setText(this.screen.proposals.get(position).name);
            // Set before any setText below: the watcher also fires on setText, so a stale position
            // would write this row's text into the previous proposal.
            watcher.setPosition(position);
            if (VoteScreen.isGroupHeader(this.screen.proposals.get(position).orderNumber)) {
                holder.ruleView.setVisibility(View.VISIBLE);
                holder.voteEdit.setVisibility(View.GONE);
                holder.ruleView.setText(this.screen.proposals.get(position).voteRule + "\n" + this.screen.proposals.get(position).ruleDetail);
            } else {
                holder.ruleView.setVisibility(View.GONE);
                holder.voteEdit.setVisibility(View.VISIBLE);
                // Status "1" shows a fixed label and disables the field. Because the watcher is
                // already attached, that label is also written into inputValue.
                if (this.screen.proposals.get(position).voteStatus.equals("1")) {
                    holder.voteEdit.setText("\u5df2\u8868\u51b3");
                    holder.voteEdit.setEnabled(false);
                } else {
                    holder.voteEdit.setEnabled(true);
                    holder.voteEdit.setText(this.screen.proposals.get(position).inputValue);
                }
                // After submission every non-header field is disabled whatever its status, while
                // the text set above stays.
                if (this.screen.submitted) {
                    holder.voteEdit.setEnabled(false);
                }
            }
        }
        return convertView;
    }
}
