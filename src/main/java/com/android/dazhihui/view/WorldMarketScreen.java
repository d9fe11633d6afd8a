/*
 * A MarketScreen that contributes nothing but the title handed to the MarketScreen constructor.
 */
package com.android.dazhihui.view;

/** 全球市场 */
public class WorldMarketScreen extends MarketScreen {
    public WorldMarketScreen() {
        super("全球市场");
    }
}
