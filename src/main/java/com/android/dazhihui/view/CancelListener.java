package com.android.dazhihui.view;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The notice dialog's cancel: the bulletin follows, and the notice shows again at the next
 * start-up.
 */
final class CancelListener implements DialogInterface.OnClickListener {
    final InitScreen screen;

    CancelListener(InitScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        bundle.putInt("screenId", 10);
        screen.startScreen(BulletScreen.class, bundle);
        screen.closeScreen();
    }
}
