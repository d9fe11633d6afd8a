package com.android.dazhihui.trade;

import com.android.dazhihui.WindowsManager;

/** 交易登录: the trade login screen (its screen comes with issue 7). */
public class TradeLogin extends WindowsManager {
    /** The capital account last logged in with. */
    public static String capitalAccount;
    /** 1 after a margin login. */
    public static int loginType;
}
