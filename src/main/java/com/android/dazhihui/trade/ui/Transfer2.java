package com.android.dazhihui.trade.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.android.dazhihui.trade.protocol.TradeHelper;
import com.evvimex.launcher.R;

/**
 * 融资融券银证转账: the margin account's transfer, for the shareholder account picked, with its
 * funds shown; its result dialog refreshes them and clears the inputs. screenIds as Transfer's.
 */
public class Transfer2 extends Transfer {
    /** The bank picked. */
    int selectedIndex;
    Spinner accountSpinner;

    @Override
    public void init() {
        super.init();
        accountSpinner = (Spinner) findViewById(R.id.transfer_account);
        accountSpinner.setVisibility(View.VISIBLE);
        fundsText.setVisibility(View.VISIBLE);
        String[] accounts = new String[TradeHelper.accountTable.length];
        for (int i = 0; i < accounts.length; i++) {
            accounts[i] = TradeHelper.accountTable[i][1];
        }
        accountSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accounts));
        accountSpinner.setOnItemSelectedListener(new Transfer2ReloadListener(this));
        bankSpinner.setOnItemSelectedListener(new Transfer2PositionListener(this));
        submitButton.setOnClickListener(new Transfer2ClickListener(this));
    }

    static void submitTransfer(Transfer2 transfer2) {
        transfer2.send(TRANSFER, transfer2.selectedIndex);
    }

    @Override
    void submitBalanceQuery() {
        send(BALANCE, selectedIndex);
    }

    /** Takes the account picked and asks for its bank list and funds. */
    void loadAccountInfo() {
        account = TradeHelper.accountTable[accountSpinner.getSelectedItemPosition()];
        requestBanks();
    }

    void refreshData() {
        requestBanks();
    }

    void clearInputs() {
        amountEdit.setText("");
        firstPasswordEdit.setText("");
        secondPasswordEdit.setText("");
    }

    @Override
    void showMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.confirm, new Transfer2DialogListener(this)).show();
    }
}
