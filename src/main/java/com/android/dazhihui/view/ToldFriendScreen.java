/*
 * Lets the user enter a phone number and ask the server to send that number a recommendation SMS.
 * One ButtonClickListener is shared by the back and confirm buttons. sendRecommendation checks the
 * input and sends a trade request, and handleResponse reports the outcome with a toast.
 */
package com.android.dazhihui.view;

import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.RequestPacket;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.trade.TradeSession;
import com.android.dazhihui.trade.protocol.TradeRecord;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.evvimex.launcher.R;

public class ToldFriendScreen extends WindowsManager {

	private Button backButton;
	EditText numberInput;
	private Button certainButton;
	/**
	 * Created at field initialisation, so it exists before init attaches it to both buttons.
	 */
	private View.OnClickListener clickListener = new ButtonClickListener(this);

	// Checks the entered number and sends the recommendation request
	static void sendRecommendation(ToldFriendScreen screen) {
		if ("".equals(screen.numberInput.getText().toString())) {
			Toast.makeText(screen, "请输入手机号，再申请发送推荐短信。", 500).show();
		} else if (11 > screen.numberInput.getText().toString().length()) {
			Toast.makeText(screen, "手机号码不足11位，请重新输入。", 500).show();
		} else {
			String user = TradeSession.userInfo[0];
			String number = screen.numberInput.getText().toString();
			TradeResponse request = new TradeResponse("13060").put("2002", user).put("1024", number);
			TradeRecord[] items = { new TradeRecord(15, request.toBytes()) };
			screen.sendRequest(new RequestPacket(items, 20000, screen.screenId), 1);
		}
	}

	@Override
	public final void init() {
		screenId = 2003;
		setContentView(R.layout.toldfriend_layout);
		backButton = (Button) findViewById(R.id.toldfriend_back);
		backButton.setOnClickListener(clickListener);
		numberInput = (EditText) findViewById(R.id.toldfriend_number);
		certainButton = (Button) findViewById(R.id.toldfriend_certain);
		certainButton.setOnClickListener(clickListener);
	}

	@Override
	public final void onStateChanged(int screenNo) {
	}

	@Override
	public final void buildMenu(Menu menu) {
	}

	@Override
	public final void handleResponse(ResponsePacket packet) {
		String text="";
		TradeResponse response=null;
		TradeRecord []data=packet.getTradeRecords();
		int requestId=packet.getRequestId();
		// Responses with request id -1369 are ignored.
		if(requestId==-1369){
			return;
		}
		// No trade records is reported as a wrong number or an unregistered user.
		if(data==null){
			text="推荐失败，您的号码有误，或者您还不是注册用户。";
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the first record is parsed; on failure the server's own message is shown.
		byte[] buff=data[0].getData();
		response=TradeResponse.parse(buff);
		if(!response.isSuccess()){
			Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}
		text="短信成功发送到你的好友手机";
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onLayoutMeasured() {
	}

	@Override
	public final void releaseResources() {
	}

	@Override
	public final void refresh() {
	}
}
