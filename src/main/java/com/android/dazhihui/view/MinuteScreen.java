package com.android.dazhihui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.ControlBounds;
import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.ctrl.BaseControl;
import com.android.dazhihui.ctrl.GalleryControl;
import com.android.dazhihui.ctrl.SegmentedBar;
import com.android.dazhihui.ctrl.SelectionHost;
import com.android.dazhihui.ctrl.TickBar;
import com.android.dazhihui.util.DrawUtil;
import com.android.dazhihui.widget.CustomTitle;
import com.evvimex.launcher.R;

/**
 * 分时界面: the screen of one stock of a list (extras stocks and index). Rows from the top: the
 * tick bar of the function tabs, the selected tab's labels, the segmented bar choosing the panel,
 * the panel, and the list's stocks, a pick of which opens that stock.
 */
public class MinuteScreen extends WindowsManager implements View.OnTouchListener {
    /** Label ids of the tabs: 决策, 指标, 周期. */
    private static final int[] TABS = { 2, 3, 4 };
    private String code;
    private int rowHeight, top;
    private TickBar tickBar;
    private SegmentedBar segmentBar;
    private SelectionHost host;
    private TextView panel;

    @Override
    public void loadImages() {
        Resources res = getResources();
        rowHeight = Globals.textMedium * 2;
        int w = Globals.screenWidth, h = rowHeight * 3 / 4;
        Globals.tickBarBitmap = DrawUtil.loadBitmap(res, R.drawable.tick_bar, w, rowHeight);
        Globals.tickSelectedBitmap = DrawUtil.loadBitmap(res, R.drawable.tick_selected, w / TABS.length, rowHeight);
        Globals.segmentBarBitmap = DrawUtil.loadBitmap(res, R.drawable.segment_bar, w, h);
        Globals.segmentMarkBitmap = DrawUtil.loadBitmap(res, R.drawable.segment_mark, w, h);
    }

    @Override
    public void init() {
        String[] stocks = getIntent().getStringArrayExtra("stocks");
        int index = getIntent().getIntExtra("index", 0);
        code = stocks[index];
        setContentView(R.layout.minute_layout);
        ((CustomTitle) findViewById(R.id.minute_upbar)).setTitle(code);
        top = getResources().getDimensionPixelSize(R.dimen.title_height);
        tickBar = new TickBar(this);
        tickBar.bind(row(0));
        tickBar.setLabelIds(TABS);
        tickBar.setMetrics((rowHeight - Globals.textMedium) / 2, Globals.screenWidth / TABS.length);
        tickBar.setVisible(true);
        tickBar.setHighlighted(true);
        host = new SelectionHost(tickBar, Globals.textMedium * 4, rowHeight);
        Gallery labels = (Gallery) findViewById(R.id.minute_labels);
        place(labels, row(1));
        host.attach(labels);
        segmentBar = new SegmentedBar(this);
        segmentBar.bind(row(2));
        segmentBar.shown = true;
        // 指数 (Shanghai 000xxx, Shenzhen 399xxx) have the simple segments.
        if (code.startsWith("SH000") || code.startsWith("SZ399")) {
            segmentBar.setSimpleMode();
        }
        panel = (TextView) findViewById(R.id.minute_panel);
        place(panel, row(3));
        GalleryControl gallery = new GalleryControl(this, stocks);
        gallery.attach((LinearLayout) findViewById(R.id.minute_gallery));
        gallery.bind(row(4));
        gallery.show();
        gallery.select(index);
        RelativeLayout root = (RelativeLayout) findViewById(R.id.minute_layout);
        root.addView(tickBar);
        root.addView(segmentBar);
        tickBar.setOnTouchListener(this);
        segmentBar.setOnTouchListener(this);
        switchPanel(1);
    }

    private ControlBounds row(int i) {
        return new ControlBounds(0, top + i * rowHeight, Globals.screenWidth, rowHeight);
    }

    private static void place(View view, ControlBounds b) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(b.width, b.height);
        params.setMargins(b.x, b.y, 0, 0);
        view.setLayoutParams(params);
    }

    /** A touch inside the tick bar or the segmented bar is theirs; lifting it there picks. */
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        BaseControl control = (BaseControl) v;
        int x = (int) e.getX(), y = (int) e.getY();
        boolean inside = control.info.contains(x, y);
        if (inside && e.getAction() == MotionEvent.ACTION_UP) {
            if (control == tickBar) {
                host.selectTab(x * TABS.length / Globals.screenWidth);
            } else {
                control.onRelease(x, y);
            }
        }
        return inside;
    }

    /** Shows panel n (1 to 3): the stock code under the label of segment n - 1. */
    public void switchPanel(int n) {
        segmentBar.invalidate();
        panel.setText(code + " " + Globals.menuTitleLists.get(segmentBar.getMode())[n - 1]);
    }

    /** Opens the picked stock of the list in place of this one. */
    @Override
    public void onGalleryItemSelected(int index) {
        Bundle extras = getIntent().getExtras();
        extras.putInt("index", index);
        leaveScreen();
        startScreen(MinuteScreen.class, extras);
    }
}
