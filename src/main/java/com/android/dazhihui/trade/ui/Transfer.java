/*
 * Sets up a bank-transfer or bank-balance screen from its screenId, hiding the amount on 3100, and
 * at once asks the server for the bank list. A successful bank-list answer fills the bank spinner,
 * the funds text and the password type, which decides which password fields show. A click builds a
 * request from the picked bank and every input, adds the shareholder account when one is set, and
 * sends it. Any other answer, or a failed bank list, is handed to a runnable on the UI thread with
 * the balance or the server's message.
 */
package com.android.dazhihui.trade.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.trade.protocol.TradeHelper;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.widget.CustomTitle;
import com.evvimex.launcher.R;

/**
 * 银证转账: a transfer between a bank of the account's bank list and its funds, or on screen 3100
 * the bank's balance. screenId 3101 银行转证券 (bank to securities), 3102 证券转银行, 3100 银行余额.
 */
public class Transfer extends WindowsManager {
    /**
     * Only this screenId sends direction "2" and gets this title; 3101 and any other id send "1".
     */
    static final int OUT = 3102;
    /** Trade functions: bank list, transfer, bank balance. */
    static final String BANKS = "13020", TRANSFER = "13022", BALANCE = "13024";
    /** Which passwords a transfer asks: "1" the first, "2" the second, "3" both, null neither. */
    String passwordType;
    /** The shareholder account the requests go with, if any. */
    String[] account;
    Spinner bankSpinner;
    TextView fundsText;
    EditText amountEdit, firstPasswordEdit, secondPasswordEdit;
    View submitButton;

    @Override
    public void init() {
        screenId = getIntent().getExtras().getInt("screenId");
        setContentView(R.layout.transfer_layout);
        ((CustomTitle) findViewById(R.id.transfer_title)).setTitle(screenId == 3100 ? "银行余额" : screenId == OUT ? "证券转银行" : "银行转证券");
        bankSpinner = (Spinner) findViewById(R.id.transfer_bank);
        fundsText = (TextView) findViewById(R.id.transfer_funds);
        amountEdit = (EditText) findViewById(R.id.transfer_amount);
        firstPasswordEdit = (EditText) findViewById(R.id.transfer_pwd1);
        secondPasswordEdit = (EditText) findViewById(R.id.transfer_pwd2);
        if (screenId == 3100) {
            amountEdit.setVisibility(View.GONE);
        }
        submitButton = findViewById(R.id.transfer_submit);
        submitButton.setOnClickListener(new TransferSubmitListener(this));
        requestBanks();
    }

    /**
     * Before the bank-list answer sets an adapter, the spinner counts 0 items, so this stays
     * false.
     */
    static boolean hasBankList(Transfer transfer) {
        return transfer.bankSpinner.getCount() > 0;
    }

    /** Shows the password fields that passwordType asks for. */
    static void updatePasswordViews(Transfer transfer) {
        // String.valueOf turns a null passwordType into "null", which matches no case, so both
        // fields are hidden; "3" shows both, "2" only the second.
        String type = String.valueOf(transfer.passwordType);
        transfer.firstPasswordEdit.setVisibility(type.equals("1") || type.equals("3") ? View.VISIBLE : View.GONE);
        transfer.secondPasswordEdit.setVisibility(type.equals("2") || type.equals("3") ? View.VISIBLE : View.GONE);
    }

    void showInputWarning() {
        Toast.makeText(this, "请把金额和密码填写完整。", Toast.LENGTH_SHORT).show();
    }

    void showMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.confirm, null).show();
    }

    void requestBanks() {
        send(TradeHelper.createRequest(BANKS));
    }

    void submitTransfer() {
        send(TRANSFER, bankSpinner.getSelectedItemPosition());
    }

    void submitBalanceQuery() {
        send(BALANCE, bankSpinner.getSelectedItemPosition());
    }

    /** Sends the function with the bank at this index of the list and the inputs. */
    void send(String function, int bank) {
        // Every field goes out whatever the screen, so on 3100 the hidden amount field's text is
        // sent as well, and hidden password fields send their text too.
        send(TradeHelper.createRequest(function).put("bank", (String) bankSpinner.getItemAtPosition(bank))
                .put("direction", screenId == OUT ? "2" : "1").put("amount", amountEdit.getText().toString())
                .put("pwd", firstPasswordEdit.getText().toString()).put("bankPwd", secondPasswordEdit.getText().toString()));
    }

    private void send(TradeResponse request) {
        // account stays null in this class; Transfer2.loadAccountInfo sets it, and only then do
        // "1021" and "1019" ride along with each request, the bank list included.
        if (account != null) {
            request.put("1021", account[0]).put("1019", account[1]);
        }
        TradeHelper.send(this, request, 0);
    }

    @Override
    public void handleResponse(ResponsePacket response) {
        TradeResponse answer = TradeResponse.parse(response.getData(15));
        // Only a successful bank-list answer refreshes the spinner; a failed bank list falls to
        // the branch below and shows its message.
        if (answer.getFunction().equals(BANKS) && answer.isSuccess()) {
            String[] banks = new String[answer.getRowCount()];
            for (int i = 0; i < banks.length; i++) {
                banks[i] = answer.get(i, "bank");
            }
            bankSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, banks));
            fundsText.setText("可用资金：" + answer.get("funds"));
            passwordType = answer.get("pwdType");
            updatePasswordViews(this);
        } else {
            String balance = answer.get("balance");
            // The text is the balance when the answer carries one, as a balance query does;
            // otherwise it is the server's message, such as a transfer's result.
            runOnUiThread(new TransferQueryRunnable(this, balance != null ? "银行余额：" + balance : answer.getMessage()));
        }
    }
}
