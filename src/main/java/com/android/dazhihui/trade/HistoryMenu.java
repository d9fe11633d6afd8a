/*
 * Shows a plain list of five history queries under the title 历史查询: past trades, past orders, fund
 * flows, new-share allotment numbers and new-share lottery wins. init fills the list from
 * menuItems in order and passes each click, together with this screen, to
 * HistoryItemClickListener. The other lifecycle hooks do nothing, and no request is sent from
 * here.
 */
package com.android.dazhihui.trade;

import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.widget.CustomTitle;
import com.evvimex.launcher.R;

public class HistoryMenu extends WindowsManager {
   private String[] menuItems = new String[]{"历史成交查询", "历史委托查询", "资金流水查询", "新股配号查询", "新股中签查询"};
   private CustomTitle title;

   @Override
   public final void init() {
      this.setContentView(R.layout.trademenu_layout);
      this.title = (CustomTitle)this.findViewById(R.id.mainmenu_upbar);
      this.title.setTitle("历史查询");
      ListView listView = (ListView)this.findViewById(R.id.TradeMenu_ListView);
      ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, this.menuItems);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new HistoryItemClickListener(this));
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
   }

   @Override
   public final void onStateChanged(int state) {
   }

   @Override
   public final void buildMenu(Menu menu) {
   }
}
