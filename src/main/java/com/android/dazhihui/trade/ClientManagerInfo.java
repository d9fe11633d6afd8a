/*
 * Shows the account manager assigned to the logged-in trading account, with buttons to call or
 * text and a task bar that leads to market screens. When TradeHelper reports a login, init sends
 * one request built from the first row of TradeHelper.accountTable under request id 2.
 * handleResponse then fills in the manager's name, contact number and sales department from the
 * reply, or shows the server's message in a toast if the request failed. A single click listener,
 * made in the constructor, serves all three buttons, and callNumber starts a call with an
 * ACTION_CALL intent.
 */
package com.android.dazhihui.trade;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.adapter.ListViewAdapter;
import com.android.dazhihui.net.RequestPacket;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.trade.protocol.TradeHelper;
import com.android.dazhihui.trade.protocol.TradeRecord;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.util.DeviceUtil;
import com.android.dazhihui.view.BondScreen;
import com.android.dazhihui.view.FiveMinuteListScreen;
import com.android.dazhihui.view.FundListScreen;
import com.android.dazhihui.view.FutruesScreen;
import com.android.dazhihui.view.HKMarketScreen;
import com.android.dazhihui.view.SearchStockScreen;
import com.android.dazhihui.view.StockListScreen;
import com.android.dazhihui.view.WorldMarketScreen;
import com.android.dazhihui.widget.BottomButton;
import com.android.dazhihui.widget.TaskBar;
import com.evvimex.launcher.R;

import java.util.Iterator;

public class ClientManagerInfo extends WindowsManager {
   private Button cellButton;
   private LinearLayout resultLayout;
   private TextView contactView;
   private TextView capitalAccountView;
   private TextView salesDepartmentView;
   private TextView managerView;
   private TextView hoursView;
   private Button callManagerButton;
   private Button smsManagerButton;
   private String capitalAccount;
   private String managerId;
   private String managerName;
   String contactNumber;
   final String hotline = "4000000000";
   private View.OnClickListener clickListener;
   private ListViewAdapter menuAdapter = null;
   private BottomButton bottomButton;
   private TaskBar taskBar;
   private String salesDepartment;

   /**
    * Built here rather than in init because init attaches this one instance to all three buttons,
    * so it must exist before those lookups run.
    */
   public ClientManagerInfo() {
      this.clickListener = new ClientClickListener(this);
   }

   /**
    * Starts the call at once with ACTION_CALL, which, unlike ACTION_DIAL, needs the CALL_PHONE
    * permission. The number goes into a tel: URI, so 12345 becomes tel:12345, and the screen
    * passed in is the context that starts the activity.
    */
   static void callNumber(ClientManagerInfo info, String number) {
      Intent intent = new Intent(Intent.ACTION_CALL);
      intent.setData(Uri.parse("tel:" + number));
      info.startActivity(intent);
   }

   static void sendSms(ClientManagerInfo info, String number) {
      if(number != null && "".length() > 0) {
         SmsManager manager = SmsManager.getDefault();
         PendingIntent sentIntent = PendingIntent.getBroadcast(info, 0, new Intent(), 0);
         // texts longer than one message are sent in parts
         if("".length() > 70) {
            Iterator<String> iterator = manager.divideMessage("").iterator();
            while(iterator.hasNext()) {
               manager.sendTextMessage(number, null, iterator.next(), sentIntent, null);
            }
         } else {
            manager.sendTextMessage(number, null, "", sentIntent, null);
         }
      }
   }

   @Override
   public final void showMenu() {
      // Opens the popup with the adapter built in init and a fixed height of 158, then runs the
      // base class's showMenu; before init the adapter is still null.
      showPopupMenu(Globals.popupMenuWidth, 158, this.menuAdapter);
      super.showMenu();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back closes the screen, Menu opens the popup and Search opens the stock search; every key,
      // whether handled or not, returns false.
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         this.finish();
      } else if(keyCode == KeyEvent.KEYCODE_MENU) {
         this.showMenu();
      } else if(keyCode == KeyEvent.KEYCODE_SEARCH) {
         this.startScreen(SearchStockScreen.class);
      }

      return false;
   }

   @Override
   public final void redraw() {}

   @Override
   public final void init() {
      // The screen id is set first because the trade request sent below carries it in its packet.
      this.screenId = 3155;
      this.setContentView(R.layout.my_client_manager);
      this.setFatherLayout(this.findViewById(R.id.clinet_layout));
      this.menuAdapter = new ListViewAdapter(this, 2, AppConfig.menuIcons, AppConfig.menuLabels);
      
      this.cellButton = (Button)this.findViewById(R.id.client_cell);
      this.cellButton.setOnClickListener(this.clickListener);
      
      this.resultLayout = (LinearLayout)this.findViewById(R.id.clinet_yes);
      // When logged in, the result area is shown at once, before any reply arrives, and one
      // request goes out; otherwise it stays hidden and no request is sent, so the manager fields
      // stay empty.
      if(TradeHelper.isLoggedIn()) {
         this.resultLayout.setVisibility(View.VISIBLE);
         // ask the server for the account manager of the current account
         TradeResponse request = TradeHelper.createRequest("13058").put("1021", TradeHelper.accountTable[0][0]).put("1019", TradeHelper.accountTable[0][1]);
         TradeRecord[] items = new TradeRecord[]{new TradeRecord(15, request.toBytes())};
         // Request id 2 is the value handleResponse checks for, so changing one means changing the
         // other.
         this.sendRequest(new RequestPacket(items, 20000, this.screenId), 2);
      } else {
         this.resultLayout.setVisibility(View.INVISIBLE);
      }

      this.capitalAccountView = (TextView)this.findViewById(R.id.client_capital_account);
      this.salesDepartmentView = (TextView)this.findViewById(R.id.client_sales_department);
      this.managerView = (TextView)this.findViewById(R.id.client_dedic_acc_mgr);
      this.hoursView = (TextView)this.findViewById(R.id.client_hours);
      this.contactView = (TextView)this.findViewById(R.id.client_contact);
      this.callManagerButton = (Button)this.findViewById(R.id.client_cell_manager);
      this.callManagerButton.setOnClickListener(this.clickListener);
      this.smsManagerButton = (Button)this.findViewById(R.id.client_sms_manager);
      this.smsManagerButton.setOnClickListener(this.clickListener);
      this.capitalAccountView.setFocusable(false);
      // The account is formatted only when TradeLogin holds a non-empty value; otherwise the field
      // keeps what it held, which is null on a fresh screen, and that value is what the view is
      // given.
      if(TradeLogin.capitalAccount != null && !"".equals(TradeLogin.capitalAccount)) {
         this.capitalAccount = TradeHelper.formatAccount(TradeLogin.capitalAccount);
      }

      this.capitalAccountView.setText(this.capitalAccount);
      this.bottomButton = (BottomButton)this.findViewById(R.id.clinet_button);
      this.bottomButton.show();
      this.taskBar = (TaskBar)this.findViewById(R.id.cline_btnbar);
      this.taskBar.setSelection(0);
      this.taskBar.setStyle(5);
   }

   @Override
   public final void refresh() {}

   @Override
   public final void clear() {}

   @Override
   public final void handleResponse(ResponsePacket response) {
      // Expects at least one record. Any reply not tagged -1369 is parsed from its first record,
      // but only request id 2 changes the screen; replies with other ids are parsed and then
      // dropped.
      TradeRecord[] items = response.getTradeRecords();
      if(response.getRequestId() != -1369) {
         TradeResponse data = TradeResponse.parse(items[0].getData());
         if(response.getRequestId() == 2) {
            if(!data.isSuccess()) {
               Toast toast = Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT);
               toast.setGravity(Gravity.CENTER, 0, 0);
               toast.show();
            } else {
               // On success, the reply's 1290, 1006, 1208 and 2002 values go into managerId,
               // salesDepartment, managerName and contactNumber. All but managerId are also shown,
               // and the result area is made visible again.
               this.managerId = data.get("1290");
               this.salesDepartment = data.get("1006");
               this.managerName = data.get("1208");
               this.contactNumber = data.get("2002");
               this.resultLayout.setVisibility(View.VISIBLE);
               this.managerView.setText(this.managerName);
               this.contactView.setText(this.contactNumber);
               this.salesDepartmentView.setText(this.salesDepartment);
            }
         }
      }

   }

   @Override
   public final void onStateChanged(int state) {}

   @Override
   public final void buildMenu(Menu menu) {}

   // task bar entries open the market screens
   @Override
   public final void onTabSelected(int index) {
      // Cases 0 to 6 start StockListScreen, FiveMinuteListScreen, FutruesScreen, FundListScreen,
      // WorldMarketScreen, HKMarketScreen and BondScreen. Each passes its own screenId in a
      // Bundle, except case 5, which starts its screen with no extras.
      switch(index) {
      case 0:
         {
            this.leaveScreen();
            Bundle bundle = new Bundle();
            bundle.putInt("screenId", 1110);
            this.startScreen(StockListScreen.class, bundle);
            break;
         }
      case 1:
         {
            this.leaveScreen();
            Bundle bundle = new Bundle();
            bundle.putInt("screenId", 4052);
            this.startScreen(FiveMinuteListScreen.class, bundle);
            break;
         }
      case 2:
         {
            this.leaveScreen();
            Bundle bundle = new Bundle();
            bundle.putInt("screenId", 4100);
            this.startScreen(FutruesScreen.class, bundle);
            break;
         }
      case 3:
         {
            this.leaveScreen();
            Bundle bundle = new Bundle();
            bundle.putInt("screenId", 2600);
            bundle.putBoolean("isStock", false);
            this.startScreen(FundListScreen.class, bundle);
            break;
         }
      case 4:
         // If checkAccess(1, this) fails, nothing happens: this screen is not left and no other
         // screen starts.
         if(DeviceUtil.checkAccess(1, this)) {
            this.leaveScreen();
            Bundle bundle = new Bundle();
            bundle.putInt("screenId", 5002);
            this.startScreen(WorldMarketScreen.class, bundle);
         }
         break;
      case 5:
         this.leaveScreen();
         this.startScreen(HKMarketScreen.class);
         break;
      case 6:
         {
            this.leaveScreen();
            Bundle bundle = new Bundle();
            bundle.putInt("screenId", 20013);
            this.startScreen(BondScreen.class, bundle);
            break;
         }
      default:
         break;
      }

   }
}
