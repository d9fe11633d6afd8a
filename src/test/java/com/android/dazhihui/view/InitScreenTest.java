/*
 * Runs the start-up screen under Robolectric against Stub and checks where start-up leads.
 * launch() creates the launcher only to take the intent it starts, then sets up InitScreen with
 * that intent. Each test then runs Stub until a dialog or the next activity appears. State carries
 * over between launches through Globals, TradeHelper and stored configuration, so the order of
 * steps matters. Confirming the notice in the first test changes what the second launch does, and
 * the cookie must be stored before Stub.start and launch.
 */
package com.android.dazhihui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.android.dazhihui.Constants;
import com.android.dazhihui.Globals;
import com.android.dazhihui.SelectHostActivity;
import com.android.dazhihui.Stub;
import com.android.dazhihui.storage.ConfigStore;
import com.android.dazhihui.trade.protocol.TradeHelper;
import com.evvimex.launcher.dzh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class InitScreenTest {
    private static final String COOKIE = "C0123456789012345678901234567890X";

    /**
     * Taking the launcher's started intent gives InitScreen the same extras a real launch would
     * pass.
     */
    private InitScreen launch() {
        dzh launcher = Robolectric.buildActivity(dzh.class).create().get();
        Intent start = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(InitScreen.class, start).setup().get();
    }

    private AlertDialog runUntilNotice() throws Exception {
        // Fails at once if Stub.runUntil reports that no dialog appeared, instead of returning
        // null to the caller.
        assertTrue(Stub.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void startUpLogsInAndReachesTheBulletin() throws Exception {
        Stub.start();
        InitScreen screen = launch();
        AlertDialog notice = runUntilNotice();
        assertEquals("证券市场有风险，投资需谨慎。请确认您已阅读并理解交易规则。", shadowOf(notice).getMessage());
        // Start-up waits on this confirmation before it starts the next activity.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = Stub.runUntilNextActivity(screen);
        assertEquals(BulletScreen.class.getName(), next.getComponent().getClassName());
        // A first start-up with the notice still unconfirmed opens the bulletin with screenId 10;
        // after confirmation the next start-up gives 5.
        assertEquals(10, next.getExtras().getInt("screenId"));
        assertEquals("风险提示", TradeHelper.title);
        assertTrue(Globals.notice.contains("\n"));
        assertTrue(screen.isFinishing());
        // the notice confirmed, the next start-up asks for none and shows the bulletin
        ShadowAlertDialog.reset();
        assertEquals(5, Stub.runUntilNextActivity(launch()).getExtras().getInt("screenId"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loginSignGivesVipOnlyToAPaidUser() throws Exception {
        ConfigStore config = new ConfigStore(RuntimeEnvironment.getApplication());
        // The cookie is written before Stub.start and launch, so this start-up runs with it
        // stored.
        config.writeString("USER_RANID", COOKIE);
        config.close();
        Stub.start();
        launch();
        runUntilNotice();
        // With no grant from Stub, the login answer leaves isVip and limits at 0.
        assertEquals(0, Globals.isVip);
        assertEquals(0, Globals.limits);

        ShadowAlertDialog.reset();
        // Stub restarts with a grant of bit 11 (value 2048) for this cookie. The next start-up
        // sets isVip to 1 and stores the same value under LIMITS, read back through the already
        // closed ConfigStore.
        Stub.start().grant(COOKIE, 1L << 11);
        launch();
        runUntilNotice();
        assertEquals(1, Globals.isVip);
        assertEquals(1L << 11, Globals.limits);
        assertEquals(1L << 11, config.readLong("LIMITS"));
    }

    @Test
    public void withNoAnswerStartUpGoesToServerChoiceThenStartsAgain() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system, and closing the socket at once leaves a
        // port where nothing listens.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Stub.start();
        // Pointing the first server at the closed port means start-up gets no answer, and that
        // sends it to SelectHostActivity.
        Constants.serverList[0] = "127.0.0.1:" + closedPort;
        InitScreen screen = launch();
        Intent next = Stub.runUntilNextActivity(screen);
        assertEquals(SelectHostActivity.class.getName(), next.getComponent().getClassName());

        SelectHostActivity hosts = Robolectric.buildActivity(SelectHostActivity.class, next).setup().get();
        launch(); // a relaunch, as after Back on the server choice
        ListView list = (ListView) hosts.findViewById(android.R.id.list);
        // Choosing row 1 stores ACCOUNT_TYPE 1 in the mobile_account preferences and starts
        // InitScreen again.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(InitScreen.class.getName(), shadowOf(hosts).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, hosts.getSharedPreferences("mobile_account", Context.MODE_PRIVATE).getInt("ACCOUNT_TYPE", 0));
    }

    @Test
    public void backExits() {
        InitScreen screen = launch();
        // Back on the start-up screen finishes the activity, and the test needs no Stub for that.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
