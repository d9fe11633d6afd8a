package com.android.dazhihui.trade.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.trade.protocol.TradeHelper;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.widget.CustomTitle;
import com.evvimex.launcher.R;

/**
 * 修改交易密码: sends the old and the new password to the trade server. A changed trade password
 * ends the session: the screen returns 4097 so that its callers close down to a new login.
 */
public class AccountPass extends WindowsManager {
    private EditText oldEdit;
    private EditText newEdit;

    /** The trade function that changes this password. */
    String function() {
        return "13005";
    }

    String title() {
        return "修改交易密码";
    }

    @Override
    public final void init() {
        screenId = getIntent().getExtras().getInt("screenId");
        setContentView(R.layout.account_pass);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle(title());
        oldEdit = (EditText) findViewById(R.id.pass_old);
        newEdit = (EditText) findViewById(R.id.pass_new);
        findViewById(R.id.pass_submit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TradeResponse request = TradeHelper.createRequest(function()).put("1017", oldEdit.getText().toString())
                        .put("1032", newEdit.getText().toString());
                TradeHelper.send(AccountPass.this, request, 0);
            }
        });
    }

    @Override
    public final void handleResponse(ResponsePacket response) {
        TradeResponse answer = TradeResponse.parse(response.getTradeRecords()[0].getData());
        Toast.makeText(this, answer.isSuccess() ? "密码修改成功" : answer.getMessage(), Toast.LENGTH_SHORT).show();
        if (answer.isSuccess()) {
            changed();
            finish();
        }
    }

    void changed() {
        TradeHelper.endSession();
        setResult(4097);
    }
}
