/*
 * Routes a tap on a margin-menu child by the key group * 100 + child, so group 5, child 2 gives
 * 502. Transfer rows open a screen with a screenId in a Bundle, and group 6 rows call the setup
 * and menu helpers. Keys with no case do nothing.
 */
package com.android.dazhihui.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.dazhihui.trade.ui.Transfer2;
import com.android.dazhihui.trade.ui.TransferQuiry;

/**
 * The margin menu's children by id (group * 100 + position): the bank transfers and their query
 * (group 5) and the settings (group 6). Children with no screen in the project do nothing.
 */
final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final MarginMenu menu;

    ChildClickListener(MarginMenu menu) {
        this.menu = menu;
    }

    /**
     * The id travels under the "screenId" key. Transfer2 is opened with 3100, 3101 or 3102, and
     * TransferQuiry with 3103.
     */
    private void open(Class<?> screen, int screenId) {
        Bundle bundle = new Bundle();
        bundle.putInt("screenId", screenId);
        menu.startScreen(screen, bundle);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
        switch (group * 100 + child) {
        case 500: // 银行转证券
            open(Transfer2.class, 3101);
            break;
        case 501: // 证券转银行
            open(Transfer2.class, 3102);
            break;
        case 502: // 转账查询
            open(TransferQuiry.class, 3103);
            break;
        case 503: // 银行余额
            open(Transfer2.class, 3100);
            break;
        case 600:
            SetupMenu.showTimeoutDialog(menu);
            break;
        case 601:
            SetupMenu.startAccountPass(menu);
            break;
        case 602:
            SetupMenu.startAccountPass2(menu);
            break;
        case 603:
            menu.confirmSwitchAccount();
            break;
        case 604:
            MarginMenu.showQuitDialog(menu);
            break;
        default:
            break;
        }
        // Returns true for every child, including unhandled ones, so the click always counts as
        // consumed.
        return true;
    }
}
