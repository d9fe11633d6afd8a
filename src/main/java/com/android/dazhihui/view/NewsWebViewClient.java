package com.android.dazhihui.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the news page that start-up loads in the same view.
 */
final class NewsWebViewClient extends WebViewClient {
    final InitScreen screen;

    NewsWebViewClient(InitScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
