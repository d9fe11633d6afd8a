package com.android.dazhihui.trade;

import android.content.DialogInterface;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.trade.protocol.TradeHelper;

/**
 * Switching account confirmed: the session ends and the login opens in the screen's place. The
 * trade setup returns 4097 instead, so that the trade menu under it closes too and opens it.
 */
final class ChangeConfirmListener implements DialogInterface.OnClickListener {
    final WindowsManager screen;

    ChangeConfirmListener(WindowsManager screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TradeHelper.endSession();
        if (screen instanceof SetupMenu) {
            screen.setResult(4097);
        } else {
            screen.startScreen(TradeLogin.class);
        }
        screen.leaveScreen();
    }
}
