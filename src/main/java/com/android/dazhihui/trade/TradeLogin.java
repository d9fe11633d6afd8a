package com.android.dazhihui.trade;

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
 * 交易登录: sends the account and password to the trade server; on success the session opens and
 * the margin menu (login type 1) or the trade menu takes this screen's place, else the server's
 * message shows.
 */
public class TradeLogin extends WindowsManager {
    /** 1 for a margin account. */
    public static int loginType;
    /** 资金账号 of the session. */
    public static String capitalAccount;
    private EditText accountEdit;
    private EditText passwordEdit;

    @Override
    public final void init() {
        screenId = 3001;
        setContentView(R.layout.trade_login);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("交易登录");
        accountEdit = (EditText) findViewById(R.id.login_account);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TradeResponse request = new TradeResponse(TradeHelper.LOGIN).put("1016", accountEdit.getText().toString())
                        .put("1017", passwordEdit.getText().toString());
                TradeHelper.send(TradeLogin.this, request, 0);
            }
        });
    }

    @Override
    public final void handleResponse(ResponsePacket response) {
        TradeResponse answer = TradeResponse.parse(response.getTradeRecords()[0].getData());
        if (!answer.isSuccess()) {
            Toast.makeText(this, answer.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        TradeHelper.startSession(answer);
        capitalAccount = answer.get("1016");
        loginType = Integer.parseInt(answer.get("1030"));
        leaveScreen();
        startScreen(loginType == 1 ? MarginMenu.class : TradeMenu.class);
    }
}
