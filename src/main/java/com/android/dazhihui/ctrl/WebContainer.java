/*
 * Sets up a supplied WebView with JavaScript, zoom and outside-overlay scroll bars, loads the
 * start URL and installs WebClient and ChromeClient. Those clients read the webView, windows and
 * listener fields. setLayout sizes and places the view inside a RelativeLayout parent.
 */
package com.android.dazhihui.ctrl;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.android.dazhihui.ControlBounds;
import com.android.dazhihui.WindowsManager;

public final class WebContainer {
    WebView webView;
    WindowsManager windows;
    private ControlBounds layout;
    /** webview client */
    private WebViewClient client;
    LoadListener listener;

    public void setLayout(ControlBounds info) {
        this.layout = info;
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(info.width, info.height);
        webView.setLayoutParams(param);
        // Margins set after assignment still apply, because the view holds this same params
        // object.
        param.setMargins(info.x, info.y, 0, 0);
    }

    public WebContainer(Context context, WebView webView, LoadListener listener, String url) {
        this.webView = webView;
        // The context must be a WindowsManager; WebClient uses it to start activities and open
        // links.
        this.windows = (WindowsManager) context;
        this.listener = listener;
        this.webView.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl(url);
        client = new WebClient(this);
        webView.setWebChromeClient(new ChromeClient(this));
        webView.setWebViewClient(client);
    }

}
