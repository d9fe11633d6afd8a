/*
 * Tests the shareholder-meeting vote screens against the local server. Covered are opening a
 * meeting from its list, per-proposal choices, group headers that pass a choice to their
 * sub-items, one-key voting, refused repeat submits and cumulative voting. A VoteScreen is built
 * from an intent carrying the meeting number in num and is usable once its proposals list has
 * loaded. Rows are reached after populateItems lays out the ListView's children, and choices are
 * checked on both the row labels and the proposals list.
 */
package com.android.dazhihui.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.Stub;
import com.evvimex.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoteScreenTest {
    /**
     * proposals fills only after the server answers, so each screen is waited on until the list is
     * non-empty.
     */
    private static VoteScreen start(Intent intent) throws Exception {
        VoteScreen screen = Robolectric.buildActivity(VoteScreen.class, intent).setup().get();
        assertTrue(Stub.runUntil(() -> screen.proposals.size() > 0));
        return screen;
    }

    /**
     * Logs in and opens the given meeting directly, without going through the meeting list.
     */
    private static VoteScreen open(String account, String password, String meeting) throws Exception {
        Stub.login(account, password);
        return start(new Intent(RuntimeEnvironment.getApplication(), VoteScreen.class).putExtra("num", meeting));
    }

    /**
     * populateItems is called on every lookup so the child views match the adapter's current data
     * after a change.
     */
    private static View row(VoteScreen screen, int list, int position) {
        ListView view = (ListView) screen.findViewById(list);
        shadowOf(view).populateItems();
        return view.getChildAt(position);
    }

    private static void click(VoteScreen screen, int position, int button) {
        row(screen, R.id.lv_vote1, position).findViewById(button).performClick();
    }

    private static String label(VoteScreen screen, int position) {
        return ((TextView) row(screen, R.id.lv_vote1, position).findViewById(R.id.btn_vote)).getText().toString();
    }

    /**
     * Opens the choice bar with the one-key button and clicks one choice in it.
     */
    private static void oneKey(VoteScreen screen, int choice) {
        screen.findViewById(R.id.btn_a_key_vote).performClick();
        screen.findViewById(R.id.ll_choice).findViewById(choice).performClick();
    }

    /**
     * Alert dialogs are reset first, so the wait ends on this submit's dialog rather than an older
     * one.
     */
    private static AlertDialog submit(VoteScreen screen) throws Exception {
        ShadowAlertDialog.reset();
        screen.findViewById(R.id.btn_submit).performClick();
        assertTrue(Stub.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Confirms the dialog and idles the looper, so work posted by its listener runs before the
     * next check.
     */
    private static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMeetingIsOpenedAndVotedThrough() throws Exception {
        Stub.login("10001", "111111");
        VoteShareholderMeeting meetings = Robolectric.buildActivity(VoteShareholderMeeting.class).setup().get();
        ListView list = (ListView) meetings.findViewById(R.id.lv_meeting);
        // The meeting list must hold two entries; the second has code 000999, and its vote button
        // opens VoteScreen.
        assertTrue(Stub.runUntil(() -> list.getCount() == 2));
        shadowOf(list).populateItems();
        assertEquals("000999", ((TextView) list.getChildAt(1).findViewById(R.id.tv2)).getText().toString());
        list.getChildAt(1).findViewById(R.id.btn_vote).performClick();
        VoteScreen screen = start(shadowOf(meetings).getNextStartedActivity());
        // A row's vote button opens its choices and the next click picks one; row 1 must then show
        // the disagree label.
        click(screen, 0, R.id.btn_vote);
        click(screen, 0, R.id.btn_agree);
        click(screen, 1, R.id.btn_vote);
        click(screen, 1, R.id.btn_disagree);
        assertEquals("反对", label(screen, 1));
        AlertDialog answer = submit(screen);
        assertEquals("投票成功", shadowOf(answer).getMessage());
        ok(answer);
        // After confirming, the list reloads: proposal 1 must reach voteStatus 1 and row 0's vote
        // button must be disabled.
        assertTrue(Stub.runUntil(() -> screen.proposals.get(1).voteStatus.equals("1")));
        assertEquals("已表决", label(screen, 1));
        assertFalse(row(screen, R.id.lv_vote1, 0).findViewById(R.id.btn_vote).isEnabled());
    }

    @Test
    public void aGroupHeaderPassesItsChoiceToItsSubItems() throws Exception {
        VoteScreen screen = open("10001", "111111", "101");
        // Row 2 is a group header with sub-items at rows 3 and 4; disagree on it keeps its own
        // choice at 0, sets 2 on each sub-item and labels the header as voted.
        assertEquals("未表决", label(screen, 2));
        click(screen, 2, R.id.btn_vote);
        click(screen, 2, R.id.btn_disagree);
        assertEquals("0", screen.proposals.get(2).choice);
        assertEquals("2", screen.proposals.get(3).choice);
        assertEquals("2", screen.proposals.get(4).choice);
        assertEquals("已表决", label(screen, 2));
        assertEquals("反对", label(screen, 4));
        // a header without sub-items holds its own choice
        click(screen, 0, R.id.btn_vote);
        click(screen, 0, R.id.btn_waiver);
        assertEquals("弃权", label(screen, 0));
    }

    @Test
    public void oneKeyVotingSetsAndClearsEveryChoice() throws Exception {
        VoteScreen screen = open("10001", "111111", "101");
        TextView oneKey = (TextView) screen.findViewById(R.id.btn_a_key_vote);
        View choices = screen.findViewById(R.id.ll_choice);
        // Cancel hides the choice bar and leaves the button text alone. A choice hides it too,
        // applies to every row and turns the button into its cancel form. Clicking that button
        // resets every choice to 0.
        oneKey(screen, R.id.btn_cancel);
        assertEquals(View.GONE, choices.getVisibility());
        assertEquals("一键表决", oneKey.getText().toString());
        oneKey(screen, R.id.btn_waiver);
        assertEquals(View.GONE, choices.getVisibility());
        assertEquals("一键取消", oneKey.getText().toString());
        assertEquals("弃权", label(screen, 3));
        oneKey.performClick();
        assertEquals("一键表决", oneKey.getText().toString());
        for (VoteProposalItem item : screen.proposals) {
            assertEquals("0", item.choice);
        }
    }

    @Test
    public void aSecondSubmitIsRefused() throws Exception {
        // Both screens open meeting 102 from the same intent, so the second still holds the
        // unvoted list when the first submits.
        VoteScreen first = open("20001", "222222", "102");
        VoteScreen second = start(first.getIntent());
        oneKey(first, R.id.btn_agree);
        ok(submit(first));
        // A second submit from the same screen must be refused locally with a toast.
        first.findViewById(R.id.btn_submit).performClick();
        assertEquals("您已投票，不能重复提交", ShadowToast.getTextOfLatestToast());
        // the server refuses proposals voted from another screen; the list comes again, voted
        oneKey(second, R.id.btn_agree);
        AlertDialog refused = submit(second);
        assertEquals("议案1已表决，不能重复投票", shadowOf(refused).getMessage());
        ok(refused);
        assertTrue(Stub.runUntil(() -> second.proposals.size() == 2 && second.proposals.get(1).voteStatus.equals("1")));
        // Once the reloaded list shows every proposal voted, a submit must be refused with a
        // toast.
        oneKey(second, R.id.btn_agree);
        second.findViewById(R.id.btn_submit).performClick();
        assertEquals("请先表决", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cumulativeVotesAreTypedPerCandidate() throws Exception {
        VoteScreen screen = open("10001", "111111", "101");
        // btn_ljtp switches to the cumulative list lv_vote2 and hides the standard part; the
        // reloaded list must hold four items.
        screen.findViewById(R.id.btn_ljtp).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_standard).getVisibility());
        assertTrue(Stub.runUntil(() -> screen.proposals.size() == 4));
        // Row 0 is the group header: it has no input, and its rule text gives the number of seats
        // and the votes per share.
        View header = row(screen, R.id.lv_vote2, 0);
        assertEquals(View.GONE, header.findViewById(R.id.et_vote).getVisibility());
        assertEquals("应选2人\n每股2票，可分投或集中投给候选人", ((TextView) header.findViewById(R.id.tv_vote_rule)).getText().toString());
        ((EditText) row(screen, R.id.lv_vote2, 1).findViewById(R.id.et_vote)).setText("300");
        ((EditText) row(screen, R.id.lv_vote2, 3).findViewById(R.id.et_vote)).setText("100");
        // Candidate 2 is left blank, so its inputValue must stay empty.
        assertEquals("", screen.proposals.get(2).inputValue);
        ok(submit(screen));
        // After the submit the inputs must be disabled; candidates given votes become voted while
        // the blank one stays at 0.
        assertFalse(row(screen, R.id.lv_vote2, 2).findViewById(R.id.et_vote).isEnabled());
        assertTrue(Stub.runUntil(() -> screen.proposals.get(3).voteStatus.equals("1")));
        assertEquals("0", screen.proposals.get(2).voteStatus);
        assertEquals("已表决", ((TextView) row(screen, R.id.lv_vote2, 1).findViewById(R.id.et_vote)).getText().toString());
    }
}
