package com.android.dazhihui.view;

/** 近览 */
public class StockListScreen extends MarketScreen {
    public StockListScreen() {
        super("近览");
    }
}
