package com.android.dazhihui.trade;

/**
 * 交易会话: the logged-in user: phone, name and capital account.
 */
public final class TradeSession {
    public static String[] userInfo;
}
