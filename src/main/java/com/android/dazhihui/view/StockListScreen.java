/*
 * Lists a Vector of stock strings in a ListView added next to the title bar, and opens
 * MinuteScreen for a tapped row with the whole list and that row's position. Subclasses change the
 * list by overriding getStocks and the title through the protected constructor.
 */
package com.android.dazhihui.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.dazhihui.Globals;
import com.evvimex.launcher.R;

import java.util.Vector;

/**
 * 近览: the recently viewed stocks; tapping a row opens that stock's MinuteScreen.
 */
public class StockListScreen extends MarketScreen implements AdapterView.OnItemClickListener {
    private String[] stocks;

    public StockListScreen() {
        super("近览");
    }

    protected StockListScreen(String title) {
        super(title);
    }

    /** The stocks of this list. */
    protected Vector<String> getStocks() {
        return Globals.laterStocks;
    }

    @Override
    public void init() {
        super.init();
        // Copied to an array once at init, so the positions the list shows match the array
        // MinuteScreen is given.
        stocks = getStocks().toArray(new String[0]);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stocks));
        list.setOnItemClickListener(this);
        ((ViewGroup) findViewById(R.id.market_upbar).getParent()).addView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // MinuteScreen picks its code as stocks[index], so tapping position 2 opens the third
        // stock.
        Bundle extras = new Bundle();
        extras.putStringArray("stocks", stocks);
        extras.putInt("index", position);
        startScreen(MinuteScreen.class, extras);
    }
}
