package com.android.dazhihui.trade;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 账户类型存储: which of Constants.serverList the start-up uses, as the user last chose it.
 */
public final class MobileAccountStore {
    public static int accountType;
    private final SharedPreferences prefs;

    public MobileAccountStore(Context context) {
        prefs = context.getSharedPreferences("mobile_account", Context.MODE_PRIVATE);
        accountType = prefs.getInt("ACCOUNT_TYPE", 0);
    }

    public void setAccountType(int type) {
        accountType = type;
        prefs.edit().putInt("ACCOUNT_TYPE", type).commit();
    }

    public void close() {
    }
}
