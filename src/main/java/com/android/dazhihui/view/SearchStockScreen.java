/*
 * A MarketScreen that differs from its parent only in the title string given to super.
 */
package com.android.dazhihui.view;

/** 股票搜索 */
public class SearchStockScreen extends MarketScreen {
    public SearchStockScreen() {
        super("股票搜索");
    }
}
