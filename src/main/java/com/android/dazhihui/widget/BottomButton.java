/*
 * A horizontal bar of two equal-width buttons, 菜单 and 返回, each sending a MENU or BACK key-down to
 * the hosting Activity's onKeyDown; it starts GONE and appears once show is called.
 */
package com.android.dazhihui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/** 底部按钮: 菜单 and 返回 along the bottom, acting as the MENU and BACK keys; hidden until show(). */
public final class BottomButton extends LinearLayout {
    public BottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        add("菜单", KeyEvent.KEYCODE_MENU);
        add("返回", KeyEvent.KEYCODE_BACK);
    }

    private void add(String text, final int keyCode) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            // The view's context must be an Activity for this cast to succeed when the button is
            // clicked.
            public void onClick(View v) {
                ((Activity) getContext()).onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            }
        });
        // Width 0 with weight 1 for each button splits the bar evenly between them.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
