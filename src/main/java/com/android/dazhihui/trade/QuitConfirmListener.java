package com.android.dazhihui.trade;

import android.app.Activity;
import android.content.DialogInterface;

import com.android.dazhihui.trade.protocol.TradeHelper;

/** Quitting margin trading confirmed: the session ends and the menu closes. */
final class QuitConfirmListener implements DialogInterface.OnClickListener {
    final Activity activity;

    QuitConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TradeHelper.endSession();
        activity.finish();
    }
}
