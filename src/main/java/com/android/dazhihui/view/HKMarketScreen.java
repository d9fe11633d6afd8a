/*
 * A market screen shown under the title 港股行情; all behaviour comes from MarketScreen.
 */
package com.android.dazhihui.view;

/** 港股行情 */
public class HKMarketScreen extends MarketScreen {
    public HKMarketScreen() {
        super("港股行情");
    }
}
