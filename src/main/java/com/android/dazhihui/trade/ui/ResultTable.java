/*
 * Nests a TableLayout in a HorizontalScrollView inside this vertical ScrollView, so wide rows
 * scroll sideways and long lists scroll down. setRows rebuilds the whole table from the list it is
 * given, and the first row of that list is drawn in the header colour.
 */
package com.android.dazhihui.trade.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

/**
 * 结果表: a query's rows, the first holding the column names; scrolls both ways.
 */
public final class ResultTable extends ScrollView {
    private final TableLayout table;
    private final HorizontalScrollView wide;

    public ResultTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        table = new TableLayout(context);
        wide = new HorizontalScrollView(context);
        wide.addView(table);
        addView(wide);
    }

    /** Shows these rows in place of those shown. */
    void setRows(List<String[]> rows) {
        // Clearing first brings the table's child count back to zero, and that count is what marks
        // the next row as the header.
        clearData();
        for (String[] row : rows) {
            TableRow line = new TableRow(getContext());
            for (String cell : row) {
                TextView text = new TextView(getContext());
                text.setText(cell);
                text.setPadding(6, 4, 6, 4);
                // The row joins the table only after all its cells are made, so the count stays 0
                // for every cell of the first row; later rows get the second colour.
                text.setTextColor(table.getChildCount() == 0 ? 0xffffcc00 : 0xffffffff);
                line.addView(text);
            }
            table.addView(line);
        }
    }

    public void clearData() {
        table.removeAllViews();
    }

    public void resetScroll() {
        // Resets the outer vertical scroll and the inner horizontal one.
        scrollTo(0, 0);
        wide.scrollTo(0, 0);
    }
}
