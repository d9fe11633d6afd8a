/*
 * Builds the margin-trading menu as a two-level expandable list: seven groups from groupTitles,
 * each holding the children in the matching row of childTitles. Every child gets the id group *
 * 100 + position. The adapter receives this screen as its SelectionCallback, so it calls
 * isSelected, which looks those ids up in the static selectedIds set that init recreates empty.
 * Group state, expand, collapse and child-click events each go to a listener object that holds
 * this screen.
 */
package com.android.dazhihui.trade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.adapter.ExpandableAdapter;
import com.android.dazhihui.adapter.SelectionCallback;
import com.android.dazhihui.model.ChildItem;
import com.android.dazhihui.model.GroupItem;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.widget.CustomTitle;
import com.android.dazhihui.widget.ExpandableListViewEx;
import com.evvimex.launcher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MarginMenu extends WindowsManager implements SelectionCallback {
   private ExpandableAdapter adapter;
   private View headerView;
   private String[] groupTitles = new String[]{"担保品交易", "信用交易", "委托撤单", "综合查询 ", "担保品划转 ", "银证转账", "系统设置"};
   /**
    * Row i holds the children of groupTitles[i], so both arrays must keep the same order and
    * count; init indexes this array by group number.
    */
   private String[][] childTitles = new String[][]{{"普通买入", "普通卖出"}, {"融资买入", "卖券还款", "现金还款", "融券卖出", "买券还券", "现券还券"}, {"委托撤单"}, {"资金股份", "当日成交", "当日委托", "历史成交", "历史委托", "资产负债查询", "合约查询 ", "融券券源查询", "标的证券查询 ", "担保品证券查询", "资金流水"}, {"担保品划转", "担保品划转撤单"}, {"银行转证券", "证券转银行", "转账查询", "银行余额"}, {"超时保护 ", "修改交易密码", "修改资金密码", "切换账号", "退出"}};
   private String[][] subMenuTitles = new String[][]{{"合约查询 ", "未平仓融资查询 ", "未平仓融券查询"}, {"标的证券查询 ", "可融资标的", "可融券标的"}};
   /**
    * Static, so every MarginMenu instance shares one set; each init replaces it with an empty one,
    * and isSelected throws a NullPointerException if it runs before the first init.
    */
   static Set selectedIds;
   ExpandableListViewEx expandableList;
   ArrayList groups;

   @Override
   public final boolean isSelected(int id) {
      return selectedIds.contains(id);
   }

   public final void confirmSwitchAccount() {
      // Asks 你确定更换账号？ (switch account?). Confirming runs ChangeConfirmListener with this screen,
      // and cancelling runs ChangeCancelListener.
      new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setTitle("你确定更换账号？").setPositiveButton(R.string.confirm, new ChangeConfirmListener(this)).setNegativeButton(R.string.cancel, new ChangeCancelListener()).show();
   }

   @Override
   public final void init() {
      this.screenId = 3050;
      this.tradeScreen = true;
      this.setContentView(R.layout.trademenu_expand_layout);
      ((CustomTitle)this.findViewById(R.id.mainmenu_upbar)).setTitle("融资融券");
      selectedIds = new HashSet();
      this.headerView = View.inflate(this, R.layout.ui_custom_parent, null);
      // The header spans the list width and is only
      // as tall as its content.
      AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
      this.headerView.setLayoutParams(params);
      this.expandableList = (ExpandableListViewEx)this.findViewById(R.id.listview);
      this.expandableList.addHeader(this.headerView);
      this.groups = new ArrayList();
      this.adapter = new ExpandableAdapter(this, this, this.groups);
      this.expandableList.setAdapter(this.adapter);
      this.expandableList.setGroupIndicator(null);
      this.expandableList.setOnGroupStateListener(new ExpandableStateListener(this));
      this.expandableList.setOnGroupCollapseListener(new GroupCollapseListener(this));
      this.expandableList.setOnGroupExpandListener(new GroupExpandListener(this));
      this.expandableList.setOnChildClickListener(new ChildClickListener(this));
      
      // Group 3 (综合查询) has eleven children, so its ids run from 300 to 310; for example, 资产负债查询 at
      // position 5 gets 305. Because no group has 100 or more children, ids never collide.
      for(int group = 0; group < this.groupTitles.length; ++group) {
         GroupItem groupItem = new GroupItem(this.groupTitles[group], group);
         this.groups.add(groupItem);
         if(this.childTitles[group] != null) {
            for(int child = 0; child < this.childTitles[group].length; ++child) {
               // child ids are group index * 100 + position in the group
               groupItem.addChild(new ChildItem(this.childTitles[group][child], group * 100 + child));
            }
         }
      }

      // Only the first two groups, 担保品交易 and 信用交易, are expanded here.
      this.expandableList.expandGroup(0);
      this.expandableList.expandGroup(1);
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

   /** A password change that ended the session (4097) brings the login back in this menu's place. */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The request code is not checked, only the result code, and leaveScreen runs before
      // TradeLogin starts.
      if(resultCode == 4097) {
         this.leaveScreen();
         this.startScreen(TradeLogin.class);
      }
   }

   public static void showQuitDialog(Activity activity) {
      // Static, so any activity can show it; the title comes from the ifwantmgquit string, and
      // confirming hands the activity to QuitConfirmListener.
      new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.ifwantmgquit).setPositiveButton(R.string.confirm, new QuitConfirmListener(activity)).setNegativeButton(R.string.cancel, new ChangeCancelListener()).show();
   }

}
