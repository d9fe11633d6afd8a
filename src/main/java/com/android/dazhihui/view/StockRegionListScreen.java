/*
 * A MarketScreen whose only own behaviour is passing its fixed title to the parent constructor.
 */
package com.android.dazhihui.view;

/** 板块 */
public class StockRegionListScreen extends MarketScreen {
    public StockRegionListScreen() {
        super("板块");
    }
}
