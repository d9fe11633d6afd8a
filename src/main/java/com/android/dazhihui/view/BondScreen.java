/*
 * A market screen shown under the title 债券; all behaviour comes from MarketScreen.
 */
package com.android.dazhihui.view;

/** 债券 */
public class BondScreen extends MarketScreen {
    public BondScreen() {
        super("债券");
    }
}
