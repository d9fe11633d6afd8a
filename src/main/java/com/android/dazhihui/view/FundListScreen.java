/*
 * A market screen shown under the title 基金; all behaviour comes from MarketScreen.
 */
package com.android.dazhihui.view;

/** 基金 */
public class FundListScreen extends MarketScreen {
    public FundListScreen() {
        super("基金");
    }
}
