/*
 * Dispatches on the clicked view's id: the hotline cell dials info.hotline, the manager cell dials
 * info.contactNumber, and the SMS button texts that same number. Other ids do nothing.
 */
package com.android.dazhihui.trade;

import android.view.View;

import com.evvimex.launcher.R;

/** 客户服务按钮: calls the hotline, or calls or texts the account manager. */
final class ClientClickListener implements View.OnClickListener {
    /**
     * One holder supplies the numbers for all three buttons.
     */
    private final ClientManagerInfo info;

    ClientClickListener(ClientManagerInfo info) {
        this.info = info;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.client_cell) {
            ClientManagerInfo.callNumber(info, info.hotline);
        } else if (id == R.id.client_cell_manager) {
            ClientManagerInfo.callNumber(info, info.contactNumber);
        } else if (id == R.id.client_sms_manager) {
            ClientManagerInfo.sendSms(info, info.contactNumber);
        }
    }
}
