package com.android.dazhihui;

import com.evvimex.launcher.R;

/**
 * 弹出菜单配置: the items of the popup menu and the task bar, in the order of the screens'
 * onTabSelected cases.
 */
public final class AppConfig {
    public static final int[] menuIcons = { R.drawable.popup_icon_1, R.drawable.popup_icon_2, R.drawable.popup_icon_3,
            R.drawable.popup_icon_4, R.drawable.popup_icon_5, R.drawable.popup_icon_6, R.drawable.popup_icon_7 };
    public static final String[] menuLabels = { "近览", "五分钟", "期货", "基金", "全球", "港股", "债券" };
}
