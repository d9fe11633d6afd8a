package com.android.dazhihui.view;

/** 近览 (placeholder until the stock list of issue 3 lands) */
public class StockListScreen extends MarketScreen {
    public StockListScreen() {
        super("近览");
    }
}
