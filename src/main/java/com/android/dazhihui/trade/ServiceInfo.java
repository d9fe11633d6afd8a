/*
 * Fetches one text from the server and shows it in large white type. init writes the two strings
 * of the MobileAccountStore.MOBILE_ACCOUNT row chosen by Globals.mobileAccountIndex into a record
 * of type 1903 and sends it as request 0. handleResponse reads a single string back from a
 * type-1903 record. The text is kept in a static field, so every instance shares it and it
 * outlives the screen.
 */
package com.android.dazhihui.trade;

import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.RequestPacket;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.trade.protocol.TradeBuffer;
import com.android.dazhihui.trade.protocol.TradeRecord;
import com.evvimex.launcher.R;

public class ServiceInfo extends WindowsManager {
   private static String serviceText;
   private TextView textView;
   private MobileAccountStore accountStore;

   @Override
   public final void init() {
      this.accountStore = new MobileAccountStore(this);
      this.screenId = 3083;
      this.setContentView(R.layout.trade_text);
      this.textView = (TextView)this.findViewById(R.id.show);
      this.textView.setTextSize(20.0F);
      this.textView.setTextColor(Color.WHITE);
      TradeBuffer buffer = new TradeBuffer(32);
      buffer.writeString(MobileAccountStore.MOBILE_ACCOUNT[Globals.mobileAccountIndex][0]);
      buffer.writeString(MobileAccountStore.MOBILE_ACCOUNT[Globals.mobileAccountIndex][1]);
      TradeRecord[] records = new TradeRecord[]{new TradeRecord(1903, buffer.toBytes())};
      this.sendRequest(new RequestPacket(records, 1904, this.screenId), 0);
   }

   @Override
   public final void refresh() {
   }

   @Override
   public final void clear() {
   }

   @Override
   public final void redraw() {
   }

   @Override
   public final void handleResponse(ResponsePacket response) {
      TradeRecord[] records = response.getTradeRecords();
      // A null record array shows 读取失败 (read failed). A non-null array must hold at least one
      // record, and a first record of any other type is ignored.
      if(records == null) {
         Toast toast = Toast.makeText(this, "读取失败", Toast.LENGTH_SHORT);
         toast.setGravity(Gravity.CENTER, 0, 0);
         toast.show();
      } else {
         TradeRecord record = records[0];
         if(record.getType() == 1903) {
            TradeBuffer buffer = new TradeBuffer(record.getData());
            serviceText = buffer.readString();
            this.textView.setText(serviceText);
         }

      }
   }

   @Override
   public final void onStateChanged(int state) {
   }

   @Override
   public final void buildMenu(Menu menu) {
   }
}
