/*
 * Exercises the trade login and the menus reached from it through the local server. Covered are
 * plain and margin logins, the rows of the trade, setup, history and margin menus, ending a
 * session by switching account or quitting, changing the password, and the idle-protection
 * timeout. login() goes through the real TradeLogin screen, while the other tests open a session
 * directly with Stub.login. A screen started by a click is read back with getNextStartedActivity
 * and then built from that intent, so each child screen gets the extras its parent set.
 */
package com.android.dazhihui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.android.dazhihui.Globals;
import com.android.dazhihui.Stub;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.trade.protocol.TradeHelper;
import com.android.dazhihui.trade.ui.AccountPass;
import com.android.dazhihui.trade.ui.Transfer;
import com.android.dazhihui.trade.ui.TransferQuiry;
import com.android.dazhihui.view.ToldFriendScreen;
import com.evvimex.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TradeMenuTest {
    /**
     * Builds the activity with a screenId extra; the menus are opened with different ids to pick
     * what they show.
     */
    private static <T extends Activity> T open(Class<T> screen, int screenId) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("screenId", screenId)).setup().get();
    }

    /**
     * Toasts are reset first because the wait below ends on a started activity or on any toast,
     * and an old toast would end it at once. Returns null when the login only shows a toast.
     */
    private static Intent login(String account, String password) throws Exception {
        Stub.start();
        ShadowToast.reset();
        TradeLogin login = open(TradeLogin.class, 0);
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        Stub.runUntil(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Clicks a list row by position, passing the position as id too, and returns the intent it
     * started, or null if none.
     */
    private static Intent clickRow(Activity screen, int row) {
        ListView list = (ListView) screen.findViewById(R.id.TradeMenu_ListView);
        list.performItemClick(null, row, row);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void loginOpensTheTradeMenuWhoseRowsOpenTheirScreens() throws Exception {
        Intent menu = login("10001", "111111");
        assertEquals(TradeMenu.class.getName(), menu.getComponent().getClassName());
        assertTrue(TradeHelper.isLoggedIn());
        assertEquals("10001", TradeLogin.capitalAccount);
        TradeMenu trade = Robolectric.buildActivity(TradeMenu.class, menu).setup().get();
        // Row 2 of the trade menu must open Transfer with screenId 3100.
        Intent balance = clickRow(trade, 2);
        assertEquals(Transfer.class.getName(), balance.getComponent().getClassName());
        assertEquals(3100, balance.getIntExtra("screenId", 0));
        // switching account in the setup ends the session, and the menu under it brings the login back
        SetupMenu setup = Robolectric.buildActivity(SetupMenu.class, clickRow(trade, 6)).setup().get();
        // Row 2 of the setup menu asks to switch account; confirming must set result 4097 and
        // start no screen itself.
        clickRow(setup, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4097, shadowOf(setup).getResultCode());
        assertNull(shadowOf(setup).getNextStartedActivity());
        // The result is fed back by hand, because Robolectric does not deliver a finished
        // activity's result to its caller; the trade menu must then open TradeLogin and finish.
        shadowOf(trade).receiveResult(new Intent(trade, SetupMenu.class), 4097, null);
        assertEquals(TradeLogin.class.getName(), shadowOf(trade).getNextStartedActivity().getComponent().getClassName());
        assertTrue(trade.isFinishing());
    }

    @Test
    public void aRefusedLoginShowsWhyAndAMarginLoginOpensTheMarginMenu() throws Exception {
        // A wrong password must give no intent, only the toast, and leave no session.
        assertNull(login("10001", "000000"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(TradeHelper.isLoggedIn());
        // Account 20001 must lead to MarginMenu and set loginType to 1.
        assertEquals(MarginMenu.class.getName(), login("20001", "222222").getComponent().getClassName());
        assertEquals(1, TradeLogin.loginType);
    }

    @Test
    public void marginChildrenOpenTheirScreensAndQuitEndsTheSession() throws Exception {
        Stub.login("20001", "222222");
        MarginMenu margin = Robolectric.buildActivity(MarginMenu.class).setup().get();
        ExpandableListView list = margin.expandableList;
        list.expandGroup(5);
        assertTrue(margin.isSelected(5));
        ChildClickListener children = new ChildClickListener(margin);
        // onChildClick is called on a listener built here instead of through a list click; group
        // 5, child 2 must open TransferQuiry with screenId 3103.
        children.onChildClick(list, null, 5, 2, 502);
        Intent query = shadowOf(margin).getNextStartedActivity();
        assertEquals(TransferQuiry.class.getName(), query.getComponent().getClassName());
        assertEquals(3103, query.getIntExtra("screenId", 0));
        // Group 0, child 0 must start nothing.
        children.onChildClick(list, null, 0, 0, 0);
        assertNull(shadowOf(margin).getNextStartedActivity());
        // Group 6, child 4 asks to quit; confirming must end the session and finish the menu.
        children.onChildClick(list, null, 6, 4, 604);
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(margin.getString(R.string.ifwantmgquit), shadowOf(quit).getTitle());
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TradeHelper.isLoggedIn());
        assertTrue(margin.isFinishing());
    }

    @Test
    public void setupKeepsTheTimeoutAndAPasswordChangeEndsTheSession() throws Exception {
        Stub.login("10001", "111111");
        SetupMenu setup = open(SetupMenu.class, 3121);
        clickRow(setup, 0);
        AlertDialog timeout = ShadowAlertDialog.getLatestAlertDialog();
        // Picking item 1 of the timeout dialog must store 1 under IS_PROTECT_ACCOUNT in the config
        // preferences.
        shadowOf(timeout).clickOnItem(1);
        assertEquals(1, setup.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("IS_PROTECT_ACCOUNT", 0));
        Intent change = clickRow(setup, 1);
        // The password screen is started for result with request code 3086, which is why its
        // result is later fed back to setup.
        assertEquals(3086, shadowOf(setup).getNextStartedActivityForResult().requestCode);
        AccountPass pass = changePassword(change, "111111", "333333");
        // A successful change must finish AccountPass with 4097 and end the session; setup then
        // passes 4097 on and finishes.
        assertEquals(4097, shadowOf(pass).getResultCode());
        assertFalse(TradeHelper.isLoggedIn());
        shadowOf(setup).receiveResult(change, 4097, null);
        assertEquals(4097, shadowOf(setup).getResultCode());
        assertTrue(setup.isFinishing());
        // Afterwards the old password must fail and the new one must open TradeMenu, so the server
        // now holds the new password.
        assertNull(login("10001", "111111"));
        assertEquals(TradeMenu.class.getName(), login("10001", "333333").getComponent().getClassName());
        // The password is set back so later logins with 111111 work; Stub starts the server only
        // once, so the server's state carries over.
        changePassword(change, "333333", "111111");
    }

    @Test
    public void withTheProtectionOnAnIdleSessionEndsAndItsScreensClose() throws Exception {
        Stub.login("10001", "111111");
        // protectAccount is set only around the idle wait and reset before the final checks.
        Globals.protectAccount = 1;
        TradeMenu trade = open(TradeMenu.class, 0);
        ToldFriendScreen friend = Robolectric.buildActivity(ToldFriendScreen.class, clickRow(trade, 8)).setup().get();
        friend.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The touch above comes first; 1000 ms short of PROTECT_TIMEOUT the session must still be
        // open, and one more 1000 ms plus a TICK must end it and finish both screens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WindowsManager.PROTECT_TIMEOUT - 1000));
        assertTrue(TradeHelper.isLoggedIn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 + WindowsManager.TICK));
        Globals.protectAccount = 0;
        assertFalse(TradeHelper.isLoggedIn());
        assertTrue(friend.isFinishing() && trade.isFinishing());
    }

    /**
     * Builds AccountPass from the intent setup started, types both passwords and waits until the
     * screen finishes after the server answers.
     */
    private static AccountPass changePassword(Intent change, String old, String now) throws Exception {
        AccountPass pass = Robolectric.buildActivity(AccountPass.class, change).setup().get();
        ((EditText) pass.findViewById(R.id.pass_old)).setText(old);
        ((EditText) pass.findViewById(R.id.pass_new)).setText(now);
        pass.findViewById(R.id.pass_submit).performClick();
        assertTrue(Stub.runUntil(pass::isFinishing));
        return pass;
    }

    @Test
    public void aHistoryRowQueriesItsOwnDateRange() throws Exception {
        Stub.login("10001", "111111");
        HistoryMenu history = Robolectric.buildActivity(HistoryMenu.class).setup().get();
        // Row 0 of the history menu must open a query screen with screenId 3104, which then
        // queries the dates typed below.
        Intent trades = clickRow(history, 0);
        assertEquals(3104, trades.getIntExtra("screenId", 0));
        TransferQuiry query = Robolectric.buildActivity(TransferQuiry.class, trades).setup().get();
        ((EditText) query.findViewById(R.id.quiry_start)).setText("20261101");
        ((EditText) query.findViewById(R.id.quiry_end)).setText("20261130");
        query.findViewById(R.id.quiry_submit).performClick();
        ViewGroup table = (ViewGroup) ((ViewGroup) query.findViewById(R.id.quiry_table)).getChildAt(0);
        // The inner table's first row must reach three children once the answer is drawn; the wait
        // fails if it never does.
        assertTrue(Stub.runUntil(() -> ((ViewGroup) table.getChildAt(0)).getChildCount() == 3));
    }
}
