/*
 * A market screen shown under the title 行情排名; all behaviour comes from MarketScreen.
 */
package com.android.dazhihui.view;

/** 行情排名 */
public class CashRankingScreen extends MarketScreen {
    public CashRankingScreen() {
        super("行情排名");
    }
}
