/*
 * Wires six buttons to one listener and both tabs to another, then clicks the standard tab to load
 * the meeting's proposals. List answers (request id 1) rebuild proposals, which the button adapter
 * and the typed-input adapter both read; choices and typed values set on them are later gathered
 * by submit. submit joins the order numbers and values of the items still open into comma lists
 * and sends them as request 2, whose answer opens a dialog that cannot be dismissed except through
 * its button listener.
 */
package com.android.dazhihui.trade.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.trade.protocol.TradeHelper;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.evvimex.launcher.R;

import java.util.ArrayList;

/**
 * 投票: one meeting's proposals (its id under "num"), voted by buttons on the standard tab
 * (voteType 2) or by typed numbers of votes on the cumulative tab (voteType 1).
 */
public class VoteScreen extends WindowsManager {
    /**
     * Indexed by showNotice; submit uses 0 when it has nothing to send.
     */
    private static final String[] NOTICES = { "请先表决", "投票已提交", "您已投票，不能重复提交" };
    /**
     * Indexed by a choice's number, so "0" to "3" map in order.
     */
    private static final String[] CHOICES = { "未表决", "同意", "反对", "弃权" };
    final ArrayList<VoteProposalItem> proposals = new ArrayList<VoteProposalItem>();
    LayoutInflater inflater;
    VoteItemAdapter voteAdapter;
    VoteTextAdapter inputAdapter;
    boolean submitted;
    int voteType;
    /**
     * -1 means no row is expanded; clearVotes puts it back.
     */
    int expandedPosition = -1;
    Button oneKeyButton;
    View actionBar;
    View choiceBar;
    View standardTab;
    View cumulativeTab;
    TextView standardTabText;
    TextView cumulativeTabText;
    View standardPanel;
    View cumulativePanel;
    private String meeting;

    @Override
    public void init() {
        // A fixed screenId, not one from the intent.
        screenId = 3191;
        meeting = getIntent().getStringExtra("num");
        setContentView(R.layout.vote_layout);
        inflater = getLayoutInflater();
        oneKeyButton = (Button) findViewById(R.id.btn_a_key_vote);
        actionBar = findViewById(R.id.ll_action);
        choiceBar = findViewById(R.id.ll_choice);
        standardTab = findViewById(R.id.btn_ljtp_no);
        cumulativeTab = findViewById(R.id.btn_ljtp);
        standardTabText = (TextView) findViewById(R.id.tv_ljtp_no);
        cumulativeTabText = (TextView) findViewById(R.id.tv_ljtp);
        standardPanel = findViewById(R.id.ll_standard);
        cumulativePanel = findViewById(R.id.lv_vote2);
        VoteButtonClickListener buttons = new VoteButtonClickListener(this);
        for (int id : new int[] { R.id.btn_submit, R.id.btn_a_key_vote, R.id.btn_agree, R.id.btn_disagree, R.id.btn_waiver, R.id.btn_cancel }) {
            findViewById(id).setOnClickListener(buttons);
        }
        VoteTabClickListener tabs = new VoteTabClickListener(this);
        cumulativeTab.setOnClickListener(tabs);
        standardTab.setOnClickListener(tabs);
        voteAdapter = new VoteItemAdapter(this);
        ((ListView) findViewById(R.id.lv_vote1)).setAdapter(voteAdapter);
        inputAdapter = new VoteTextAdapter(this);
        ((ListView) cumulativePanel).setAdapter(inputAdapter);
        // Opens on the standard tab, which requests its proposals.
        standardTab.performClick();
    }

    void requestVoteList() {
        // Request id 1 marks list answers; the voteType held at the time of the call goes under
        // "2210".
        TradeHelper.send(this, TradeHelper.createRequest("13092").put("2201", meeting).put("2210", String.valueOf(voteType)), 1);
    }

    @Override
    public void handleResponse(ResponsePacket response) {
        TradeResponse data = TradeResponse.parse(response.getData(15));
        // Request id 2 is submit's vote; every other id is treated as a list answer.
        if (response.getRequestId() == 2) {
            // The vote's answer: confirmed it locks the screen, refused it resets it.
            DialogInterface.OnClickListener next = !data.isSuccess() ? new VoteScreenResetListener(this)
                    : voteType == 2 ? new VoteScreenConfirmListener(this) : new VoteScreenConfirmRefreshListener(this);
            // The dialog cannot be cancelled, so the screen moves on only through the chosen
            // listener.
            new AlertDialog.Builder(this).setMessage(data.getMessage()).setCancelable(false).setPositiveButton(R.string.confirm, next).show();
            return;
        }
        if (!data.isSuccess()) {
            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The old items are dropped, so choices and typed values made before a reload start again
        // at "0" and "".
        proposals.clear();
        for (int i = 0; i < data.getRowCount(); i++) {
            VoteProposalItem item = new VoteProposalItem();
            item.orderNumber = data.get(i, "2211");
            item.name = data.get(i, "2212");
            item.voteStatus = data.get(i, "2213");
            item.voteRule = data.get(i, "2214");
            item.ruleDetail = data.get(i, "2215");
            proposals.add(item);
        }
        // Both lists read the same proposals, so both must be told.
        voteAdapter.notifyDataSetChanged();
        inputAdapter.notifyDataSetChanged();
    }

    void showNotice(int notice) {
        Toast.makeText(this, NOTICES[notice], Toast.LENGTH_SHORT).show();
    }

    static String choiceText(String choice) {
        // The choice must be "0" to "3"; "2" gives the third text.
        return CHOICES[Integer.parseInt(choice)];
    }

    /** An order number with no point, such as "1", heads the items "1.01", "1.02"... */
    static boolean isGroupHeader(String orderNumber) {
        return orderNumber.indexOf('.') < 0;
    }

    static boolean hasSubItems(VoteScreen screen, String orderNumber) {
        for (VoteProposalItem item : screen.proposals) {
            // The point in the prefix makes "1" match "1.01" but not "10.01".
            if (item.orderNumber.startsWith(orderNumber + ".")) {
                return true;
            }
        }
        return false;
    }

    static boolean hasNoSubItems(VoteScreen screen, String orderNumber) {
        return !hasSubItems(screen, orderNumber);
    }

    /** Whether every sub-item has a choice or was voted before. */
    static boolean areSubItemsVoted(VoteScreen screen, String orderNumber) {
        for (VoteProposalItem item : screen.proposals) {
            // An item blocks only when it has no choice and was not voted before: with 1.01 at
            // choice "1" and 1.02 already voted, group "1" counts as voted; a header with no
            // sub-items counts as voted too.
            if (item.orderNumber.startsWith(orderNumber + ".") && item.choice.equals("0") && !item.voteStatus.equals("1")) {
                return false;
            }
        }
        return true;
    }

    void setSubItemChoice(String orderNumber, String choice) {
        for (VoteProposalItem item : proposals) {
            if (item.orderNumber.startsWith(orderNumber + ".")) {
                // Only the sub-items change; the header's own choice is left as it was.
                item.choice = choice;
            }
        }
    }

    static void setAllChoices(VoteScreen screen, String choice) {
        for (VoteProposalItem item : screen.proposals) {
            // Headers and items voted before are set as well; submit skips them.
            item.choice = choice;
        }
    }

    /** Drops the shown proposals and their votes until the list comes again. */
    static void clearVotes(VoteScreen screen) {
        screen.proposals.clear();
        screen.submitted = false;
        screen.expandedPosition = -1;
        screen.voteAdapter.notifyDataSetChanged();
        screen.inputAdapter.notifyDataSetChanged();
    }

    static void submitStandardVote(VoteScreen screen) {
        submit(screen, false);
    }

    static void submitCumulativeVote(VoteScreen screen) {
        submit(screen, true);
    }

    /** Sends the choices (or typed votes) of the items not voted before; a header with sub-items has none. */
    private static void submit(VoteScreen screen, boolean typed) {
        StringBuilder orders = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (VoteProposalItem item : screen.proposals) {
            String value = typed ? item.inputValue : item.choice;
            // Skips an empty value, a standard choice of "0", an item voted before and a header
            // that has sub-items. With "1", "1.01", "1.02" and "2" at choices 0, 1, 2, 3, the
            // lists become "1.01,1.02,2" and "1,2,3".
            if (value.length() == 0 || !typed && value.equals("0") || item.voteStatus.equals("1")
                    || isGroupHeader(item.orderNumber) && hasSubItems(screen, item.orderNumber)) {
                continue;
            }
            // A comma goes before every entry but the first.
            orders.append(orders.length() > 0 ? "," : "").append(item.orderNumber);
            values.append(values.length() > 0 ? "," : "").append(value);
        }
        // Nothing left to send shows notice 0 and sends no request.
        if (orders.length() == 0) {
            screen.showNotice(0);
            return;
        }
        // Request id 2 sends the answer to the dialog branch of handleResponse.
        TradeHelper.send(screen, TradeHelper.createRequest("13094").put("2201", screen.meeting).put("2210", String.valueOf(screen.voteType))
                .put("2211", orders.toString()).put("2216", values.toString()), 2);
    }
}
