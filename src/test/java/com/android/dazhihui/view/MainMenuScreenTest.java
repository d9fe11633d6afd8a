/*
 * Checks that touches on the main menu open the right screens. tap() sends an ACTION_UP straight
 * to the MainMenuView inside mainmenu_board and returns whatever activity that touch started, or
 * null if it started none. menu() lays out fourteen cells in Globals before the activity is set
 * up, because the screen reads buttonBounds, chessBitmaps and the logo, date and time bounds from
 * there. The first test instead reaches the menu through the real chain of launcher, InitScreen
 * and BulletScreen.
 */
package com.android.dazhihui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.android.dazhihui.ControlBounds;
import com.android.dazhihui.Globals;
import com.android.dazhihui.Stub;
import com.android.dazhihui.ctrl.MainMenuView;
import com.android.dazhihui.trade.MarginMenu;
import com.android.dazhihui.trade.TradeLogin;
import com.android.dazhihui.trade.TradeMenu;
import com.android.dazhihui.trade.protocol.TradeHelper;
import com.evvimex.launcher.R;
import com.evvimex.launcher.dzh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuScreenTest {
    private static Intent tap(MainMenuScreen screen, float x, float y) {
        MainMenuView view = (MainMenuView) ((ViewGroup) screen.findViewById(R.id.mainmenu_board)).getChildAt(0);
        // A single ACTION_UP with no ACTION_DOWN before it is enough to pick a cell.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The menu with cells side by side: cell i covers x 10 + 20 i to 29 + 20 i and y 100 to 129. */
    private static MainMenuScreen menu() {
        // All bounds must be in Globals before setup. The bitmap array is left full of nulls.
        Globals.buttonBounds = new ControlBounds[14];
        for (int i = 0; i < 14; i++) {
            Globals.buttonBounds[i] = new ControlBounds(10 + 20 * i, 100, 20, 30);
        }
        Globals.chessBitmaps = new Bitmap[14];
        Globals.logoBounds = Globals.dateBounds = Globals.timeBounds = new ControlBounds(0, 0, 10, 10);
        return Robolectric.buildActivity(MainMenuScreen.class).setup().get();
    }

    @Test
    public void startUpReachesTheMainMenuWhoseCellsOpenTheirScreens() throws Exception {
        Stub.start();
        dzh launcher = Robolectric.buildActivity(dzh.class).create().get();
        InitScreen init = Robolectric.buildActivity(InitScreen.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        Stub.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BulletScreen bullet = Robolectric.buildActivity(BulletScreen.class, Stub.runUntilNextActivity(init)).setup().get();
        bullet.findViewById(R.id.bullet_button).performClick();
        Intent next = shadowOf(bullet).getNextStartedActivity();
        MainMenuScreen screen = Robolectric.buildActivity(MainMenuScreen.class, next).setup().get();
        // Cell 7's bounds come from start-up here, so tapping its centre does not depend on the
        // fixed layout of menu().
        ControlBounds global = Globals.buttonBounds[7];
        Intent sub = tap(screen, global.x + global.width / 2, global.y + global.height / 2);
        assertEquals(SubMenuScreen.class.getName(), sub.getComponent().getClassName());
        assertEquals(1002, sub.getIntExtra("screenId", 0));
    }

    @Test
    public void aTouchOpensTheFirstCellHoldingItAndEdgesAreExclusive() {
        MainMenuScreen screen = menu();
        // Point (10, 100) is the top-left corner of cell 0, so the left and top edges count as
        // inside.
        Intent education = tap(screen, 10, 100);
        assertEquals(EducationScreen.class.getName(), education.getComponent().getClassName());
        assertEquals("http://wap.broker.example/tzzjy/index.html", education.getStringExtra("nexturl"));
        // x 50 lies in cell 2 (50 to 69) and y 129 is its last row. y 130 is past the bottom, and
        // x 9 is left of cell 0, so both start nothing.
        assertEquals(FutruesScreen.class.getName(), tap(screen, 50, 129).getComponent().getClassName());
        assertNull(tap(screen, 50, 130));
        assertNull(tap(screen, 9, 110));
        // x 30 is cell 1 (30 to 49), which shows a settings dialog instead of a screen. Its item 2
        // opens a second list, and that list's item 3 stores TIME_MINUTE 30.
        tap(screen, 30, 110);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(settings).clickOnItem(2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals(30, screen.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("TIME_MINUTE", 0));
    }

    @Test
    public void theTradeCellOpensLoginMarginMenuOrTradeMenu() throws Exception {
        MainMenuScreen screen = menu();
        TradeHelper.endSession();
        // x 275 is cell 13 (270 to 289). With no session it opens TradeLogin; after a login,
        // loginType 1 picks MarginMenu and 0 picks TradeMenu.
        assertEquals(TradeLogin.class.getName(), tap(screen, 275, 110).getComponent().getClassName());
        Stub.login("20001", "222222");
        TradeLogin.loginType = 1;
        assertEquals(MarginMenu.class.getName(), tap(screen, 275, 110).getComponent().getClassName());
        TradeLogin.loginType = 0;
        assertEquals(TradeMenu.class.getName(), tap(screen, 275, 110).getComponent().getClassName());
    }

    @Test
    public void theUpdateNoticeOffersTheDownload() {
        // The upgrade button starts an ACTION_VIEW intent whose data is this URL.
        Globals.downloadUrl = "http://localhost/dzh.apk";
        BulletScreen bullet = Robolectric.buildActivity(BulletScreen.class, new Intent().putExtra("screenId", 1)).setup().get();
        bullet.findViewById(R.id.bullet_upgrade).performClick();
        Intent download = shadowOf(bullet).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Globals.downloadUrl, download.getDataString());
    }
}
