/*
 * Checks SubMenuScreen, which builds its title, rows and tab bar from the screenId extra and opens
 * a row only if Globals.limits allows it. Depending on firstWarn, slot 9 and right 11, the screen
 * also asks Stub for menus or a notice. The menus answer fills Globals.menuGroups, indexTables and
 * menuTitleLists, and a notice can open WarnActivity. setUp resets these globals because they
 * outlive each test. open() idles the main looper so work the screen posts has run before any
 * check.
 */
package com.android.dazhihui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.Globals;
import com.android.dazhihui.Stub;
import com.android.dazhihui.WarnActivity;
import com.android.dazhihui.net.PacketWriter;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.trade.protocol.TradeRecord;
import com.evvimex.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SubMenuScreenTest {
    @Before
    public void setUp() {
        Globals.screenWidth = 480;
        Globals.textMedium = 24;
        Globals.iconTargetSize = Globals.iconBaseSize = 24;
        Globals.limits = 0;
        Globals.firstWarn = 1;
        Globals.menuGroups = null;
        Globals.indexTables.clear();
        Globals.menuTitleLists.clear();
    }

    private SubMenuScreen open(int screenId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubMenuScreen.class).putExtra("screenId", screenId);
        SubMenuScreen screen = Robolectric.buildActivity(SubMenuScreen.class, intent).setup().get();
        // Without idling, posted list and layout work would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static Intent click(SubMenuScreen screen, int row) {
        ListView list = (ListView) screen.findViewById(R.id.submenu_list);
        // Passing the row's own view and id gives the listener the same arguments a real tap
        // would.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Slots 0 to 8 as start-up leaves them, then slot 9. */
    private static void slotNine(int first) {
        for (int i = 0; i < 9; i++) {
            Globals.indexTables.add(new int[5]);
        }
        // Slot 9 holds a single value, first; the request tests depend on it.
        Globals.indexTables.add(new int[] { first });
    }

    @Test
    public void globalMarketRowOpensItsScreen() {
        SubMenuScreen screen = open(1002);
        assertEquals("全球市场", ((TextView) screen.findViewById(R.id.submenu_upbar)).getText().toString());
        Intent next = click(screen, 1);
        assertEquals(FutruesScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(4100, next.getExtras().getInt("screenId"));
        // The tab bar is the first child of submenu_btnbar. Tab 4 starts nothing here, while tab 3
        // starts screenId 2600.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.submenu_btnbar)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        tabs.getChildAt(3).performClick();
        assertEquals(2600, shadowOf(screen).getNextStartedActivity().getIntExtra("screenId", 0));
    }

    @Test
    public void rowsOpenOnlyScreensThatExistAndAreAllowed() {
        // Row 0 of 1001 opens nothing. Row 0 of 1002 opens nothing until limits has bit 1 (value
        // 2), and then it opens screenId 5002.
        assertNull(click(open(1001), 0));
        SubMenuScreen screen = open(1002);
        assertNull(click(screen, 0));
        Globals.limits = 1 << 1;
        assertEquals(5002, click(screen, 0).getExtras().getInt("screenId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void descriptionsNeedingThreeLinesAreCut() {
        // At text size 60 on a 480 width, row 0's description needs three lines and is cut with
        // "..."; the shorter row 1 is kept whole. At 24 the same description shows whole.
        Globals.textMedium = 60;
        SubMenuScreen screen = open(1001);
        assertEquals("决策系统", ((TextView) screen.findViewById(R.id.submenu_upbar)).getText().toString());
        assertEquals("五步选好股 优质股池 价值投资 研判新股上...", row(screen, 0));
        assertEquals("追踪盘口资金 大单监控 DDE选股", row(screen, 1));
        Globals.textMedium = 24;
        assertEquals("五步选好股 优质股池 价值投资 研判新股上涨能量", row(open(1001), 0));
    }

    @Test
    public void requestFollowsFirstWarnSlotNineAndRightEleven() throws Exception {
        Stub.start();
        // With firstWarn 0, slot 9 at 0 and bit 11 in limits, the screen asks for both the notice
        // and the menus. The unpaid screen, opened while limits is 0, gets no body and starts
        // nothing.
        Globals.firstWarn = 0;
        slotNine(0);
        SubMenuScreen unpaid = open(1001);
        Globals.limits = 1L << 11;
        SubMenuScreen both = open(1001);
        Intent warn = Stub.runUntilNextActivity(both);
        assertEquals(WarnActivity.class.getName(), warn.getComponent().getClassName());
        assertEquals("风险提示", warn.getStringExtra("title"));
        // The menus part of the same answer filled menuGroups with four entries.
        assertEquals(4, Globals.menuGroups.length);
        assertNull(unpaid.body);
        assertNull(shadowOf(unpaid).getNextStartedActivity());

        Globals.menuGroups = null;
        // Slot 9 at 1 still lets the notice through but leaves menuGroups null.
        Globals.indexTables.set(9, new int[] { 1 });
        SubMenuScreen notice = open(1001);
        Stub.runUntilNextActivity(notice);
        assertNull(Globals.menuGroups);

        // firstWarn 1 with slot 9 at 0 brings menus only: menuGroups fills, but no body or
        // WarnActivity follows.
        Globals.firstWarn = 1;
        Globals.indexTables.set(9, new int[] { 0 });
        SubMenuScreen menus = open(1001);
        assertTrue(Stub.runUntil(() -> Globals.menuGroups != null));
        assertNull(menus.body);
        assertNull(shadowOf(menus).getNextStartedActivity());
    }

    @Test
    public void menusAnswerKeepsThreeMenusAndReplacesItsSlots() throws Exception {
        Stub.start();
        Globals.limits = 1L << 11;
        slotNine(0);
        Globals.menuTitleLists.addAll(Arrays.asList(InitScreen.stockMenuGroups));
        // Two rounds show that a second menus answer replaces its slots instead of appending:
        // indexTables stays at 10 and menuTitleLists at 7.
        for (int i = 0; i < 2; i++) {
            Globals.menuGroups = null;
            open(1001);
            assertTrue(Stub.runUntil(() -> Globals.menuGroups != null));
        }
        assertEquals(4, Globals.menuGroups.length);
        // Only three menus are kept, so the fourth entry is null. Menu 2's codeIndex 6 points at
        // menuTitleLists entry 6, which holds its three codes.
        assertNull(Globals.menuGroups[3]);
        assertEquals("全球股指", Globals.menuGroups[2].title);
        assertEquals(3, Globals.menuGroups[2].children.length);
        assertEquals(6, Globals.menuGroups[2].codeIndex);
        // Slot 8 is overwritten by the answer's table.
        assertArrayEquals(new int[] { 2, 3, 4, 0, 1 }, Globals.indexTables.get(8));
        assertEquals(10, Globals.indexTables.size());
        assertEquals(7, Globals.menuTitleLists.size());
        assertArrayEquals(new String[] { "DJI", "IXIC", "SPX" }, Globals.menuTitleLists.get(6));
    }

    @Test
    public void noticeIsShownOnlyWhenPending() {
        // Builds a 2954 record by hand: a byte 1, then a string whose first line becomes the title
        // and whose rest becomes the body.
        PacketWriter notice = new PacketWriter(2954);
        notice.writeByte(1);
        notice.writeString("提示\n请注意");
        ResponsePacket answer = new ResponsePacket(0, new TradeRecord[] { new TradeRecord(2954, notice.toBytes()) });
        SubMenuScreen screen = open(1002);
        // Without a pending mark, the answer only stores the body and starts nothing.
        screen.handleResponse(answer);
        assertEquals("请注意", screen.body);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Once marked pending, the same answer starts WarnActivity, which shows the title and body
        // in a dialog and finishes on confirm.
        SubMenuScreen.markWarnPending(screen);
        screen.handleResponse(answer);
        Intent warn = shadowOf(screen).getNextStartedActivity();
        WarnActivity activity = Robolectric.buildActivity(WarnActivity.class, warn).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请注意", shadowOf(dialog).getMessage());
        assertEquals("提示", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private static Object row(SubMenuScreen screen, int i) {
        return ((ListView) screen.findViewById(R.id.submenu_list)).getItemAtPosition(i);
    }
}
