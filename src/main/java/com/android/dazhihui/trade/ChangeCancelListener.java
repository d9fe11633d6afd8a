package com.android.dazhihui.trade;

import android.content.DialogInterface;

/** A confirm dialog's cancel: the dialog closes and nothing changes. */
final class ChangeCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
