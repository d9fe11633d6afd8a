package com.android.dazhihui.trade;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.dazhihui.Globals;

/**
 * 账户类型存储: which of Constants.serverList the start-up uses, as the user last chose it.
 */
public final class MobileAccountStore {
    public static int accountType;
    /** Per server of Constants.serverList, the mobile account of the 1903 service query: name, password. */
    public static final String[][] MOBILE_ACCOUNT = { { "mobile1", "111111" }, { "mobile2", "222222" }, { "mobile3", "333333" }, { "mobile4", "444444" } };
    private final SharedPreferences prefs;

    public MobileAccountStore(Context context) {
        prefs = context.getSharedPreferences("mobile_account", Context.MODE_PRIVATE);
        accountType = prefs.getInt("ACCOUNT_TYPE", 0);
        Globals.mobileAccountIndex = accountType;
    }

    public void setAccountType(int type) {
        accountType = type;
        prefs.edit().putInt("ACCOUNT_TYPE", type).commit();
    }

    public void close() {
    }
}
