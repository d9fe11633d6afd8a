package com.android.dazhihui.view;

import com.android.dazhihui.Globals;

import java.util.Vector;

/**
 * 自选股: the user's stocks; tapping a row opens that stock's MinuteScreen.
 */
public class StockMineListScreen extends StockListScreen {
    public StockMineListScreen() {
        super("自选股");
    }

    @Override
    protected Vector<String> getStocks() {
        return Globals.freeStocks;
    }
}
