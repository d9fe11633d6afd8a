package com.android.dazhihui.ctrl;

import android.app.Activity;

/**
 * 网页加载监听: shows the screen's busy sign while a page loads.
 */
public class LoadListener {
    private final Activity screen;

    public LoadListener(Activity screen) {
        this.screen = screen;
    }

    public void onLoadStarted() {
        screen.setProgressBarIndeterminateVisibility(true);
    }

    public void onLoadFinished() {
        screen.setProgressBarIndeterminateVisibility(false);
    }
}
