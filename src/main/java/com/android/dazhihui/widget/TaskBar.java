/*
 * A horizontally scrolling row of tabs, one for each entry of AppConfig.menuLabels; clicking a tab
 * calls onTabSelected on the hosting WindowsManager with its index. The selection and focus
 * setters each repaint every tab's colours at once. setStyle decides how many tabs fit across the
 * width and takes effect on the next measure, which resizes each tab before the scroll view
 * measures them.
 */
package com.android.dazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.WindowsManager;

/**
 * 任务栏: the market tabs of AppConfig.menuLabels along the bottom; a tap reaches the screen's
 * onTabSelected with the tab's index.
 */
public final class TaskBar extends HorizontalScrollView {
    private final LinearLayout tabs;
    private int selection = -1;
    private int focusIndex = -1;
    /** How many tabs share the bar's width; the rest scroll in. */
    private int style = AppConfig.menuLabels.length;

    public TaskBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
        for (int i = 0; i < AppConfig.menuLabels.length; i++) {
            // Copied to a final local so each listener keeps its own tab index.
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(AppConfig.menuLabels[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 12, 0, 12);
            tab.setOnClickListener(new View.OnClickListener() {
                // The view's context must be a WindowsManager for this cast to succeed.
                public void onClick(View v) {
                    ((WindowsManager) getContext()).onTabSelected(index);
                }
            });
            tabs.addView(tab);
        }
        // Paints once so the tabs show their plain colours before any selection or focus is set.
        paint();
    }

    /** The tab of the current screen; -1 for none. */
    public void setSelection(int index) {
        selection = index;
        paint();
    }

    /** The tab the keys move to; -1 for none. */
    public void setFocusIndex(int index) {
        focusIndex = index;
        paint();
    }

    /**
     * Only stored here; the requested layout runs onMeasure, which applies it to the tab widths.
     */
    public void setStyle(int style) {
        this.style = style;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each tab gets the offered width divided by style before the children are measured,
            // so 480 px with style 4 gives 120 px tabs and any extra tabs scroll into view.
            tabs.getChildAt(i).getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec) / style;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void paint() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Selection outranks focus, so a tab that is both selected and focused shows the
            // selected red with yellow text.
            tab.setBackgroundColor(i == selection ? 0xffc0392b : i == focusIndex ? 0xff555555 : 0xff202020);
            tab.setTextColor(i == selection ? 0xffffff00 : 0xffffffff);
        }
    }
}
