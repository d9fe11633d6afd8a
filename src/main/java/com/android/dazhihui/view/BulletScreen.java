/*
 * Shows the notice text held in Globals, with one button that moves on to the main menu and an
 * upgrade button, visible only when screenId is 1, that opens the download address through an
 * ACTION_VIEW intent.
 */
package com.android.dazhihui.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.evvimex.launcher.R;

/**
 * 公告: the server's bulletin after start-up (screenId 10 or 5), or the update notice (1) with
 * its upgrade button; 进入 goes on to the main menu.
 */
public class BulletScreen extends WindowsManager {
    @Override
    public final void init() {
        // The intent must carry extras, since getExtras() gives null when it has none and the read
        // would then fail.
        screenId = getIntent().getExtras().getInt("screenId");
        setContentView(R.layout.bullet_layout);
        ((TextView) findViewById(R.id.bullet_text)).setText(Globals.notice);
        findViewById(R.id.bullet_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                leaveScreen();
                startScreen(MainMenuScreen.class);
            }
        });
        View upgrade = findViewById(R.id.bullet_upgrade);
        // GONE rather than INVISIBLE, so for other ids the hidden button takes no space in the
        // layout.
        upgrade.setVisibility(screenId == 1 ? View.VISIBLE : View.GONE);
        upgrade.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.downloadUrl)));
            }
        });
    }
}
