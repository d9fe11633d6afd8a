/*
 * Passes page start and finish on to the owning WebContainer's listener and intercepts every
 * navigation, so the WebView itself never loads a followed link.
 */
package com.android.dazhihui.ctrl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.dazhihui.net.UrlUtil;
import com.android.dazhihui.util.DeviceUtil;

final class WebClient extends WebViewClient {
    final WebContainer owner;

    WebClient(final WebContainer owner) {
        this.owner = owner;
    }

    public void onPageFinished(WebView view, String url) {
        DeviceUtil.log("end ");
        owner.listener.onLoadFinished();
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        DeviceUtil.log("start ");
        owner.listener.onLoadStarted();
    }

    /**
     * 拦截页面跳转
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only one specific tel: number opens the dialer; any other tel: link is dropped.
        if (url.startsWith("tel:")) {
            if (url.equals("tel:02100000000")) {
                Uri callIntent = Uri.parse(url);
                Intent intCall = new Intent(Intent.ACTION_DIAL, callIntent);
                owner.windows.startActivity(intCall);
            }
        } else {
            // Other links are opened through DeviceUtil, with a referer derived from the page's
            // original URL.
            String refurl = UrlUtil.getReferer(view.getOriginalUrl());
            DeviceUtil.openUrl(owner.windows, owner.webView, url, refurl);
        }
        // Returning true marks every URL as handled here.
        return true;
    }
}
