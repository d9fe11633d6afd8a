package com.android.dazhihui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.GestureDetector;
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

/**
 * 窗口基类: the one base of every screen. It ticks the screen, sends its requests and hands it
 * the answers, starts other screens, and shows the popup menu. The hooks below are empty here;
 * a screen overrides those it needs.
 */
public abstract class WindowsManager extends Activity {
    /** Milliseconds between two ticks. */
    public static final int TICK = 50;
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
    private View fatherLayout;
    private PopupWindow popup;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        public void run() {
            onTick();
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
        loadImages();
        init();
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

    /** Shows the adapter's items at the bottom, width by height pixels; a pick reaches onMenuItemClick. */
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
                onMenuItemClick(position);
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

    public void onMenuItemClick(int position) {
    }

    public void onTabSelected(int index) {
    }

    public void onGalleryItemSelected(int index) {
    }

    /** When the screen has left through something other than startScreen. */
    public void onNavigated() {
    }
}
