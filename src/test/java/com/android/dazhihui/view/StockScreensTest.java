/*
 * Checks the stock list, minute, market and education screens with start-up values set by hand.
 * These screens read screen width, text sizes, density, menu titles and tab names from Globals.
 * The helpers open an activity, tap a list row and open the MinuteScreen it starts, or tap a point
 * on the minute layout. A tap returns the minute_panel text, which names the stock and the
 * selected segment. Tap coordinates follow the row layout noted above the first test.
 */
package com.android.dazhihui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.Globals;
import com.android.dazhihui.ctrl.SegmentedBar;
import com.android.dazhihui.util.DeviceUtil;
import com.evvimex.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class StockScreensTest {
    private static final String PAGE = "http://wap.broker.example/tzzjy/index.html";

    @Before
    public void startUpValues() {
        // Width 320 is what the tap x values and the 320 by 480 canvas below assume.
        Globals.screenWidth = 320;
        Globals.textMedium = 16;
        Globals.textSmall = 13;
        Globals.density = 1;
        // Copies InitScreen.stockMenuGroups, so changes a screen makes to the list don't reach the
        // shared array.
        Globals.menuTitleLists = new Vector<>(Arrays.asList(InitScreen.stockMenuGroups));
        Globals.tabNameList = new Vector<>(Arrays.asList("分析", "L2", "决策", "指标", "周期"));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static MinuteScreen tapRow(StockListScreen list, int row) {
        ((ListView) ((ViewGroup) list.findViewById(R.id.market_upbar).getParent()).getChildAt(1))
                .performItemClick(null, row, row);
        return open(MinuteScreen.class, shadowOf(list).getNextStartedActivity());
    }

    private static String tap(MinuteScreen screen, int x, int y) {
        View root = screen.findViewById(R.id.minute_layout);
        // A DOWN then an UP dispatched through the root make a full tap, so the screen's own touch
        // routing picks the target.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        return ((TextView) screen.findViewById(R.id.minute_panel)).getText().toString();
    }

    // Rows of 32 pixels under the 40-pixel title: tick bar, labels, segments at y 104.
    @Test
    public void aStockOpensFromItsListAndSwitchesSegmentsAndTabs() {
        // The order of freeStocks decides the rows, so row 1 is SH600000.
        Globals.freeStocks = new Vector<>(Arrays.asList("SZ399001", "SH600000"));
        MinuteScreen stock = tapRow(open(StockMineListScreen.class, new Intent()), 1);
        assertEquals("SH600000", ((TextView) stock.findViewById(R.id.minute_upbar)).getText().toString());
        // y 300 lies below the segment row, and the panel shows the stock's default segment. y 110
        // falls in the segment row (104 to 135), and x 250 in its right part selects the other
        // segment.
        assertEquals("SH600000 十档", tap(stock, 160, 300));
        assertEquals("SH600000 大单监控", tap(stock, 250, 110));
        Gallery labels = (Gallery) stock.findViewById(R.id.minute_labels);
        assertEquals("DDX", ((TextView) labels.getAdapter().getView(0, null, labels)).getText().toString());
        // y 50 falls in the tick bar (40 to 71). Tapping there at x 160 switches the labels to a
        // set of nine starting with VOL.
        tap(stock, 160, 50);
        assertEquals(9, labels.getAdapter().getCount());
        assertEquals("VOL", ((TextView) labels.getAdapter().getView(0, null, labels)).getText().toString());
        labels.performItemClick(null, 1, 1);
        // After the click, label 1 is drawn in the selected colour 0xfffff000.
        assertEquals(0xfffff000, ((TextView) labels.getAdapter().getView(1, null, labels)).getCurrentTextColor());

        Globals.laterStocks = new Vector<>(Arrays.asList("SH600000", "SH000001"));
        // screenId 1110 builds the list from laterStocks, so row 1 is SH000001, and its default
        // segment differs from a plain stock's.
        StockListScreen later = open(StockListScreen.class, new Intent().putExtra("screenId", 1110));
        assertEquals(1110, later.screenId);
        assertEquals("SH000001 指数贡献", tap(tapRow(later, 1), 160, 300));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyLabelOfEachTabFitsItsItemAndTheSegmentBarRestoresTheCanvas() {
        // NATIVE graphics makes measure and layout use real text widths.
        MinuteScreen stock = open(MinuteScreen.class, new Intent().putExtra("stocks", new String[] { "SH600000" }));
        Gallery labels = (Gallery) stock.findViewById(R.id.minute_labels);
        // x takes 50, 160 and 270, three taps across the tick bar, and each tap's labels are
        // checked one by one.
        for (int x = 50; x < 320; x += 110) {
            tap(stock, x, 50);
            for (int i = 0; i < labels.getAdapter().getCount(); i++) {
                labels.setSelection(i);
                // Idling lets the gallery lay out after setSelection, before any widths are read.
                shadowOf(Looper.getMainLooper()).idle();
                TextView label = (TextView) labels.getSelectedView();
                // measure(0, 0) is an unspecified measure, giving the width the text wants. That
                // width must not exceed the width the label was given.
                label.measure(0, 0);
                assertTrue(label.getText() + " fits", label.getMeasuredWidth() <= label.getWidth());
                View next = labels.getChildAt(labels.indexOfChild(label) + 1);
                assertTrue(label.getText() + " overlaps", next == null || label.getRight() <= next.getLeft());
            }
        }
        ViewGroup root = (ViewGroup) stock.findViewById(R.id.minute_layout);
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < root.getChildCount(); i++) {
            // Only the SegmentedBar children are drawn, onto a fresh canvas. A save count still at
            // 1 afterwards shows each save in their drawing was restored.
            if (root.getChildAt(i) instanceof SegmentedBar) {
                root.getChildAt(i).draw(canvas);
            }
        }
        assertEquals(1, canvas.getSaveCount());
    }

    @Test
    public void anIndexHasTwoSegmentsAndTheStockGalleryFoldsItsPosition() {
        MinuteScreen index = open(MinuteScreen.class, new Intent()
                .putExtra("stocks", new String[] { "SH600000", "SZ399001" }).putExtra("index", 1));
        // An index has two segments. The right part of y 110 gives one, the left part the other,
        // and y 140 lies below the segment row and leaves the choice unchanged.
        assertEquals("SZ399001 大单监控", tap(index, 250, 110));
        assertEquals("SZ399001 指数贡献", tap(index, 100, 110));
        assertEquals("SZ399001 指数贡献", tap(index, 250, 140));
        ViewGroup stocks = (ViewGroup) index.findViewById(R.id.minute_gallery);
        ((Gallery) stocks.getChildAt(0)).performItemClick(null, 2, 2);
        assertTrue(index.isFinishing());
        assertEquals(0, shadowOf(index).getNextStartedActivity().getIntExtra("index", -1));
    }

    @Test
    public void educationPageLoadsAndHandsItsLinksOnWithTheirReferer() {
        // The fragment #top is kept in the first load, but links opened later carry PAGE without
        // it as their Referer.
        EducationScreen screen = open(EducationScreen.class, new Intent().putExtra("nexturl", PAGE + "#top"));
        WebView web = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ShadowWebView page = shadowOf(web);
        assertEquals(PAGE + "#top", page.getLastLoadedUrl());
        // The client is used only after the page-load callbacks have run.
        page.performSuccessfulPageLoadClientCallbacks();
        WebViewClient client = page.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "http://wap.broker.example/tzzjy/a.html"));
        assertEquals("http://wap.broker.example/tzzjy/a.html", page.getLastLoadedUrl());
        assertEquals(PAGE, page.getLastAdditionalHttpHeaders().get("Referer"));

        // A news link opened through DeviceUtil.openUrl starts another EducationScreen with the
        // link as nexturl.
        DeviceUtil.openUrl(screen, null, "http://mnews.portal.example/wap/news/news/qs/index.html", null);
        Intent news = shadowOf(screen).getNextStartedActivity();
        assertEquals(EducationScreen.class.getName(), news.getComponent().getClassName());
        assertEquals("http://mnews.portal.example/wap/news/news/qs/index.html", news.getStringExtra("nexturl"));
    }

    @Test
    public void onlyTheServiceNumberOpensTheDialer() {
        EducationScreen screen = open(EducationScreen.class, new Intent().putExtra("nexturl", PAGE));
        WebView web = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The listed service number starts ACTION_DIAL. Another tel link is still consumed (true)
        // but starts nothing and loads nothing, so PAGE stays the last loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:02100000000"));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02100000000", dial.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:95500"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aMarketScreenOpensFromItsScreenId() {
        FutruesScreen futures = open(FutruesScreen.class, new Intent().putExtra("screenId", 4100));
        assertEquals(4100, futures.screenId);
        // screenId 4100 alone decides the screen's title.
        assertEquals("期货", ((TextView) futures.findViewById(R.id.market_upbar)).getText().toString());
    }
}
