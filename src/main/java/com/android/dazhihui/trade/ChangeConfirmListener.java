package com.android.dazhihui.trade;

import android.content.DialogInterface;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.trade.protocol.TradeHelper;

/** Switching account confirmed: the session ends and the login opens in the screen's place. */
final class ChangeConfirmListener implements DialogInterface.OnClickListener {
    final WindowsManager screen;

    ChangeConfirmListener(WindowsManager screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TradeHelper.endSession();
        screen.leaveScreen();
        screen.startScreen(TradeLogin.class);
    }
}
