/*
 * Builds the main menu from bitmaps and bounds held in Globals: the board gets the board
 * background and a MainMenuView, and the head gets the logo plus date and time text views. onTick
 * rewrites the date and time from the clock on each call, so init must run first to create those
 * views. openSettings chains two dialogs, one to pick a refresh setting and one to pick its
 * seconds, then puts the value both in Globals and in a ConfigStore.
 */
package com.android.dazhihui.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dazhihui.ControlBounds;
import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.ctrl.MainMenuView;
import com.android.dazhihui.storage.ConfigStore;
import com.evvimex.launcher.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 主菜单: the board of 14 cells (MainMenuView) under a head with the logo, the date and the
 * time, as start-up laid them out.
 */
public class MainMenuScreen extends WindowsManager {
    /** The refresh settings start-up loads: their names, keys and the seconds offered. */
    private static final String[] SETTINGS = { "排名刷新", "K线刷新", "分时刷新" };
    /**
     * Same order as SETTINGS, so index i of one names the stored key of the other.
     */
    private static final String[] SETTING_KEYS = { "TIME_RANK", "TIME_KLINE", "TIME_MINUTE" };
    /**
     * Kept as strings so the dialog can list them; the picked one is parsed back to an int.
     */
    private static final String[] SECONDS = { "5", "10", "15", "30", "60" };
    private TextView dateView;
    private TextView timeView;

    @Override
    public final void init() {
        setContentView(R.layout.mainmenu_layout);
        FrameLayout head = (FrameLayout) findViewById(R.id.mainmenu_head);
        FrameLayout board = (FrameLayout) findViewById(R.id.mainmenu_board);
        setFatherLayout(board);
        board.setBackground(new BitmapDrawable(getResources(), Globals.boardBitmap));
        ImageView logo = new ImageView(this);
        logo.setImageBitmap(Globals.logoBitmap);
        place(head, logo, Globals.logoBounds);
        dateView = new TextView(this);
        place(head, dateView, Globals.dateBounds);
        timeView = new TextView(this);
        place(head, timeView, Globals.timeBounds);
        board.addView(new MainMenuView(this));
    }

    /**
     * Places the view in the frame through margins at the bounds' x and y, sized to their width
     * and height; text views also get white text at 80% of the height, so a 30 px high box gives
     * 24 px text.
     */
    private static void place(FrameLayout parent, View view, ControlBounds bounds) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, bounds.height * 0.8f);
            ((TextView) view).setTextColor(0xffffffff);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bounds.width, bounds.height);
        params.leftMargin = bounds.x;
        params.topMargin = bounds.y;
        parent.addView(view, params);
    }

    @Override
    public final void onTick() {
        // One Date feeds both fields, so the date and the time come from the same instant.
        Date now = new Date();
        dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(now));
        timeView.setText(new SimpleDateFormat("HH:mm:ss").format(now));
    }

    /** 设置: the refresh intervals, each picked from a list of seconds and saved. */
    public final void openSettings() {
        new AlertDialog.Builder(this).setTitle("设置").setItems(SETTINGS, new DialogInterface.OnClickListener() {
            // The position picked in the outer dialog selects the setting; it is final so the
            // inner listener can read it.
            public void onClick(DialogInterface dialog, final int setting) {
                new AlertDialog.Builder(MainMenuScreen.this).setTitle(SETTINGS[setting]).setItems(SECONDS, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Maps the picked list index to seconds, so index 3 gives 30.
                        int seconds = Integer.parseInt(SECONDS[which]);
                        // Index 0 sets rank and 1 sets K-line; any other index, which here can
                        // only be 2, sets minute.
                        if (setting == 0) {
                            Globals.timeRank = seconds;
                        } else if (setting == 1) {
                            Globals.timeKline = seconds;
                        } else {
                            Globals.timeMinute = seconds;
                        }
                        // A store is opened and closed around this one write, so each pick is
                        // saved on its own.
                        ConfigStore config = new ConfigStore(MainMenuScreen.this);
                        config.writeInt(SETTING_KEYS[setting], seconds);
                        config.close();
                    }
                }).show();
            }
        }).show();
    }
}
