/*
 * A market screen shown under the title 五分钟排名; all behaviour comes from MarketScreen.
 */
package com.android.dazhihui.view;

/** 五分钟排名 */
public class FiveMinuteListScreen extends MarketScreen {
    public FiveMinuteListScreen() {
        super("五分钟排名");
    }
}
