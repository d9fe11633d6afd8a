package com.android.dazhihui.view;

import android.webkit.WebChromeClient;

/**
 * Lets the news page that start-up loads run its scripts' dialogs.
 */
final class NewsChromeClient extends WebChromeClient {
    final InitScreen screen;

    NewsChromeClient(InitScreen screen) {
        this.screen = screen;
    }
}
