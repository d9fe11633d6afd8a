package com.android.dazhihui.view;

import android.widget.TextView;

import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.evvimex.launcher.R;

/**
 * 公告: the server's bulletin after start-up (screenId 10 or 5), or the update notice (1).
 */
public class BulletScreen extends WindowsManager {
    @Override
    public final void init() {
        screenId = getIntent().getExtras().getInt("screenId");
        setContentView(R.layout.bullet_layout);
        ((TextView) findViewById(R.id.bullet_text)).setText(Globals.notice);
    }
}
