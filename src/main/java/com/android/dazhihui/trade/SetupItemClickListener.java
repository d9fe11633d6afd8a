package com.android.dazhihui.trade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.android.dazhihui.Globals;
import com.android.dazhihui.storage.ConfigStore;

/** The trade setup's rows: timeout protection, change the trade password, switch account. */
final class SetupItemClickListener implements AdapterView.OnItemClickListener {
    final SetupMenu menu;

    private SetupItemClickListener(SetupMenu menu) {
        this.menu = menu;
    }

    SetupItemClickListener(SetupMenu menu, byte b) {
        this(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
        case 0:
            // 超时保护: the account-safety switch that start-up loads (IS_PROTECT_ACCOUNT)
            new AlertDialog.Builder(menu).setTitle("超时保护").setSingleChoiceItems(new String[] { "关闭", "开启" }, Globals.protectAccount,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Globals.protectAccount = which;
                            ConfigStore config = new ConfigStore(menu);
                            config.writeInt("IS_PROTECT_ACCOUNT", which);
                            config.close();
                            dialog.dismiss();
                        }
                    }).show();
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
