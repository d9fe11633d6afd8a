/*
 * Base for the titled market screens: each subclass passes a fixed title, and init reads screenId
 * from the extras when there are any, loads the market layout and shows the title on its bar.
 */
package com.android.dazhihui.view;

import android.os.Bundle;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.widget.CustomTitle;
import com.evvimex.launcher.R;

/**
 * 行情界面: a market screen opened with its screenId, under its title.
 */
public class MarketScreen extends WindowsManager {
    private final String title;

    protected MarketScreen(String title) {
        this.title = title;
    }

    @Override
    public void init() {
        Bundle extras = getIntent().getExtras();
        // Screens opened without extras leave the screenId they already hold unchanged.
        if (extras != null) {
            screenId = extras.getInt("screenId");
        }
        setContentView(R.layout.market_layout);
        ((CustomTitle) findViewById(R.id.market_upbar)).setTitle(title);
    }
}
