package com.android.dazhihui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.android.dazhihui.adapter.ListViewAdapter;
import com.android.dazhihui.net.RequestPacket;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.trade.protocol.TradeHelper;

/**
 * 窗口基类: the one base of every screen. It ticks the screen, sends its requests and hands it
 * the answers, starts other screens, and shows the popup menu. The hooks below are empty here;
 * a screen overrides those it needs.
 */
public abstract class WindowsManager extends Activity {
    /** Milliseconds between two ticks. */
    public static final int TICK = 50;
    /** 超时保护: with it on (Globals.protectAccount), a trade session that gets no key or touch on any screen for this long ends. */
    public static final long PROTECT_TIMEOUT = 10 * 60 * 1000L;
    /** When a key or touch last reached a screen. */
    private static long lastInput;
    /** 屏幕号, sent with each request. */
    public int screenId;
    protected int progressMax;
    /** True while the screen is not visible. */
    protected boolean stopped;
    /** 0 portrait, 1 landscape. */
    protected int orientation;
    /** 0 when the screen shows its task bar. */
    protected int barMode;
    /** Feeds onGesture with each fling. */
    protected GestureDetector gestureHelper;
    /** The trade menus, and the screens opened from a trade screen within the session: they close once it has ended. */
    protected boolean tradeScreen;
    private View fatherLayout;
    private PopupWindow popup;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        public void run() {
            if (checkSession(false)) {
                onTick();
            }
            handler.postDelayed(this, TICK);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gestureHelper = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                onGesture(e2);
                return true;
            }
        });
        tradeScreen = getIntent().getBooleanExtra("tradeScreen", false);
        loadImages();
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return !checkSession(true) || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return !checkSession(true) || super.dispatchKeyEvent(event);
    }

    /**
     * Ends the trade session when the protection is on and it has been idle for PROTECT_TIMEOUT,
     * then counts the input. False when this is a trade screen left without its session: it
     * closes instead of acting, down to the main menu, whose trade cell asks for the login.
     */
    private boolean checkSession(boolean input) {
        long now = System.currentTimeMillis();
        if (Globals.protectAccount == 1 && TradeHelper.isLoggedIn() && now - lastInput >= PROTECT_TIMEOUT) {
            TradeHelper.endSession();
        }
        if (input) {
            lastInput = now;
        }
        if (tradeScreen && !TradeHelper.isLoggedIn()) {
            leaveScreen();
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        stopped = false;
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(ticker);
        pauseScreen();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        onHideScreen();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(ticker);
        releaseResources();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        buildMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onStateChanged(newConfig.orientation);
    }

    /** Sends the packet; its answer reaches handleResponse with the same request id. */
    public void sendRequest(RequestPacket packet, int requestId) {
        packet.setRequestId(requestId);
        Globals.netManager.send(this, packet);
    }

    /** Called from the network thread: the answer reaches handleResponse on the main thread. */
    public void deliver(final ResponsePacket response) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (!isDestroyed()) {
                    handleResponse(response);
                }
            }
        });
    }

    /** What a trade screen opens within the session is a trade screen too. */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (tradeScreen && TradeHelper.isLoggedIn()) {
            intent.putExtra("tradeScreen", true);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    public void startScreen(Class<?> screen) {
        startScreen(screen, null);
    }

    public void startScreen(Class<?> screen, Bundle extras) {
        Intent intent = new Intent(this, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Closes this screen before the next one starts in its place. */
    public void leaveScreen() {
        finish();
    }

    /** The root view: the popup menu shows over it and its layout reaches onLayoutMeasured. */
    public void setFatherLayout(View layout) {
        fatherLayout = layout;
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                onLayoutMeasured();
            }
        });
    }

    /** Shows the adapter's items at the bottom, width by height pixels; a pick reaches onTabSelected, as the task bar's tabs do. */
    public void showPopupMenu(int width, int height, ListViewAdapter adapter) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return;
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(adapter.getColumns());
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                onTabSelected(position);
            }
        });
        popup = new PopupWindow(grid, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setHeight(height);
        View anchor = fatherLayout != null ? fatherLayout : getWindow().getDecorView();
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public PopupWindow getPopupMenu() {
        return popup;
    }

    // Hooks.
    public void init() {
    }

    /** Runs before init. */
    public void loadImages() {
    }

    /** Every TICK milliseconds while the screen is in front. */
    public void onTick() {
    }

    public void handleResponse(ResponsePacket response) {
    }

    public void buildMenu(Menu menu) {
    }

    public void onStateChanged(int state) {
    }

    /** When the screen comes back to the front. */
    public void refresh() {
    }

    public void clear() {
    }

    public void redraw() {
    }

    public void pauseScreen() {
    }

    public void onHideScreen() {
    }

    public void releaseResources() {
    }

    public void handleCommand(int command) {
    }

    public void exitToHost() {
    }

    public void updateScreenMetrics() {
    }

    public void initRects() {
    }

    public void initBitmaps() {
    }

    public void finishLoading() {
    }

    public void onGesture(MotionEvent e) {
    }

    public void onLayoutMeasured() {
    }

    public void showMenu() {
    }

    public void onTabSelected(int index) {
    }

    public void onGalleryItemSelected(int index) {
    }

    /** When the screen has left through something other than startScreen. */
    public void onNavigated() {
    }
}
