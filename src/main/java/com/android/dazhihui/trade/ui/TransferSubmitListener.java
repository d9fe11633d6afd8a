/*
 * Validates the Transfer form before sending. The form is rejected with showInputWarning when the
 * amount is empty on any screen other than 3100, or when a password the type asks for is empty:
 * type "1" needs the first field, "2" the second and "3" both, while a null type needs neither.
 * Next, a centered short toast is shown when no bank list is present. Only after both checks does
 * screen 3100 run the balance query, and every other screen submits the transfer.
 */
package com.android.dazhihui.trade.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class TransferSubmitListener implements View.OnClickListener {
    final Transfer transfer;

    TransferSubmitListener(final Transfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public final void onClick(final View view) {
        if ((transfer.screenId != 3100 && transfer.amountEdit.getText().length() == 0)
            || (transfer.passwordType != null && (transfer.passwordType.equals("1") || transfer.passwordType.equals("3")) && transfer.firstPasswordEdit.getText()
                    .length() == 0)
            || (transfer.passwordType != null && (transfer.passwordType.equals("2") || transfer.passwordType.equals("3")) && transfer.secondPasswordEdit.getText()
                    .length() == 0)) {
            transfer.showInputWarning();
        } else if (!Transfer.hasBankList(transfer)) {
            final Toast toast = Toast.makeText(transfer, "\u3000\u3000\u6ca1\u80fd\u83b7\u53d6\u53ef\u7528\u7684\u94f6\u884c\u5217\u8868\u4fe1\u606f\uff0c\u8bf7\u91cd\u8bd5\u3002",
                Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (transfer.screenId == 3100) {
            transfer.submitBalanceQuery();
        } else {
            transfer.submitTransfer();
        }
    }
}
