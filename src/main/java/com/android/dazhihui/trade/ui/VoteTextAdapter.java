package com.android.dazhihui.trade.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.evvimex.launcher.R;

/**
 * Adapter for rows whose vote is typed into a text field; group header rows show rule text instead
 * of the field.
 */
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
    public final Object getItem(final int n) {
        return this.screen.proposals.get(n);
    }

    @Override
    public final long getItemId(final int n) {
        return n;
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        final VoteTextViewHolder tag;
        VoteTextWatcher tag2;
        // A new row gets a holder and its own text watcher, stored under the edit field's id for
        // reuse.
        if (inflate == null) {
            inflate = this.screen.inflater.inflate(R.layout.vote2_item, null);
            tag = new VoteTextViewHolder(this.screen);
            tag.orderNumView = (TextView) inflate.findViewById(R.id.tv_order_num);
            tag.nameView = (TextView) inflate.findViewById(R.id.tv_name);
            tag.ruleView = (TextView) inflate.findViewById(R.id.tv_vote_rule);
            tag.voteEdit = (EditText) inflate.findViewById(R.id.et_vote);
            final VoteTextWatcher voteTextWatcher = new VoteTextWatcher(this.screen);
            tag.voteEdit.addTextChangedListener(voteTextWatcher);
            inflate.setTag(tag);
            inflate.setTag(tag.voteEdit.getId(), voteTextWatcher);
            tag2 = voteTextWatcher;
        } else {
            tag = (VoteTextViewHolder) inflate.getTag();
            tag2 = (VoteTextWatcher) inflate.getTag(tag.voteEdit.getId());
        }
        if (this.screen.proposals != null && this.screen.proposals.size() > n) {
            tag.orderNumView.setText(this.screen.proposals.get(n).orderNumber);
            tag.nameView.setText(this.screen.proposals.get(n).name);
            // The position is set before any setText below. setText fires the watcher, which would
            // otherwise write into the item the row showed before.
            tag2.setPosition(n);
            // A group header shows its vote rule and rule detail on two lines and hides the entry
            // field.
            if (VoteScreen.isGroupHeader(this.screen.proposals.get(n).orderNumber)) {
                tag.ruleView.setVisibility(0);
                tag.voteEdit.setVisibility(8);
                tag.ruleView.setText(this.screen.proposals.get(n).voteRule + "\n" + this.screen.proposals.get(n).ruleDetail);
            } else {
                tag.ruleView.setVisibility(8);
                tag.voteEdit.setVisibility(0);
                // Status "1" fills the field with a fixed label and disables it, and the watcher
                // copies that label into inputValue. Otherwise the field shows the stored input.
                if (this.screen.proposals.get(n).voteStatus.equals("1")) {
                    tag.voteEdit.setText("\u5df2\u8868\u51b3");
                    tag.voteEdit.setEnabled(false);
                } else {
                    tag.voteEdit.setEnabled(true);
                    tag.voteEdit.setText(this.screen.proposals.get(n).inputValue);
                }
                // After submission every entry field is disabled, whatever its status.
                if (this.screen.submitted) {
                    tag.voteEdit.setEnabled(false);
                }
            }
        }
        return inflate;
    }
}
