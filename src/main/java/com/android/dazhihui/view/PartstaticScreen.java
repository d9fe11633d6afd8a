/*
 * A MarketScreen that adds nothing of its own beyond the title its constructor passes up.
 */
package com.android.dazhihui.view;

/** 统计 */
public class PartstaticScreen extends MarketScreen {
    public PartstaticScreen() {
        super("统计");
    }
}
