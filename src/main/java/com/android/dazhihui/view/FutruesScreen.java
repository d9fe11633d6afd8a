/*
 * A market screen shown under the title 期货; all behaviour comes from MarketScreen.
 */
package com.android.dazhihui.view;

/** 期货 */
public class FutruesScreen extends MarketScreen {
    public FutruesScreen() {
        super("期货");
    }
}
