/*
 * Maps a setup row's position to an action: 0 shows the timeout dialog, 1 opens the password
 * change, and 2 asks to confirm an account switch. Other positions are ignored.
 */
package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

/** The trade setup's rows: timeout protection, change the trade password, switch account. */
final class SetupItemClickListener implements AdapterView.OnItemClickListener {
    final SetupMenu menu;

    SetupItemClickListener(SetupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // These cases follow the list's row order, so reordering the rows needs them changed too.
        switch (position) {
        case 0:
            SetupMenu.showTimeoutDialog(menu);
            break;
        case 1:
            SetupMenu.startAccountPass(menu);
            break;
        case 2:
            menu.confirmSwitchAccount();
            break;
        default:
            break;
        }
    }
}
