package com.android.dazhihui.ctrl;

import android.webkit.WebChromeClient;

/**
 * Lets the page that a WebContainer shows run its scripts' dialogs.
 */
final class ChromeClient extends WebChromeClient {
    final WebContainer owner;

    ChromeClient(WebContainer owner) {
        this.owner = owner;
    }
}
