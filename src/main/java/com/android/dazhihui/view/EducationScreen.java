/*
 * Fills the screen with a new WebView and hands it to a WebContainer, together with a load
 * listener and the nexturl string from the intent.
 */
package com.android.dazhihui.view;

import android.webkit.WebView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.ctrl.LoadListener;
import com.android.dazhihui.ctrl.WebContainer;

/**
 * 投资者教育: shows the web page given under nexturl.
 */
public class EducationScreen extends WindowsManager {
    @Override
    public void init() {
        WebView web = new WebView(this);
        setContentView(web);
        new WebContainer(this, web, new LoadListener(this), getIntent().getStringExtra("nexturl"));
    }
}
