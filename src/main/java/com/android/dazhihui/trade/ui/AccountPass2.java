package com.android.dazhihui.trade.ui;

/** 修改资金密码: as AccountPass, for the fund password; the session goes on. */
public class AccountPass2 extends AccountPass {
    @Override
    String function() {
        return "13006";
    }

    @Override
    String title() {
        return "修改资金密码";
    }

    @Override
    void changed() {
    }
}
