package com.android.dazhihui.view;

import android.content.DialogInterface;
import android.os.Bundle;

import com.android.dazhihui.Globals;
import com.android.dazhihui.trade.protocol.TradeHelper;

/**
 * The notice dialog's confirm: the notice is marked read, the first warning is stored as given
 * (FIRST_WARN, so that later start-ups ask for no notice), and the bulletin follows.
 */
final class ConfirmListener implements DialogInterface.OnClickListener {
    final InitScreen screen;

    ConfirmListener(InitScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TradeHelper.markRead(screen);
        Globals.firstWarn = 1;
        InitScreen.configStore.writeInt("FIRST_WARN", 1);
        InitScreen.configStore.close();
        Bundle bundle = new Bundle();
        bundle.putInt("screenId", 10);
        screen.startScreen(BulletScreen.class, bundle);
        screen.closeScreen();
    }
}
