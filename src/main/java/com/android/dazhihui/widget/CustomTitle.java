/*
 * Draws a centred white title on a dark red bar whose height comes from the title_height
 * dimension; setTitle only replaces the text.
 */
package com.android.dazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.evvimex.launcher.R;

/**
 * 标题栏: the screen's title on the bar at its top.
 */
public final class CustomTitle extends TextView {
    public CustomTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xffffffff);
        // Without a unit this size is in scaled pixels, so the title follows the user's font
        // scale.
        setTextSize(20);
        setBackgroundColor(0xff8b1a1a);
        setHeight(getResources().getDimensionPixelSize(R.dimen.title_height));
    }

    public void setTitle(String title) {
        setText(title);
    }
}
