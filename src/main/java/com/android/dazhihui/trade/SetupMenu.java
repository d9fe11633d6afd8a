/*
 * Lists three trade settings, 超时保护 (timeout protection), 修改交易密码 (change trade password) and 更换账号
 * (switch account), and passes taps to SetupItemClickListener. The static helpers work from any
 * activity: two open password screens for a result, one asks to switch account, and one edits the
 * timeout setting. When the AccountPass screen started under request code 3086 reports 4097, this
 * menu passes 4097 on to its own caller and closes.
 */
package com.android.dazhihui.trade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.storage.ConfigStore;
import com.android.dazhihui.trade.ui.AccountPass;
import com.android.dazhihui.trade.ui.AccountPass2;
import com.android.dazhihui.widget.CustomTitle;
import com.evvimex.launcher.R;

public class SetupMenu extends WindowsManager {
   private String[] menuItems = new String[]{"超时保护", "修改交易密码", "更换账号"};

   @Override
   public final void init() {
      this.screenId = 3121;
      this.setContentView(R.layout.trademenu_layout);
      ((CustomTitle)this.findViewById(R.id.mainmenu_upbar)).setTitle("委托设置");
      ListView listView = (ListView)this.findViewById(R.id.TradeMenu_ListView);
      ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, this.menuItems);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new SetupItemClickListener(this));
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

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request code 3086 with result 4097 acts. Other results for 3086 fall through to the
      // empty default, and results for 3153 are ignored.
      switch(requestCode) {
      case 3086:
         if(resultCode == 4097) {
            // Passing 4097 up lets the caller react in turn, as MarginMenu's onActivityResult does
            // by returning to TradeLogin.
            this.setResult(4097);
            this.finish();
            return;
         }
      default:
      }
   }

   public final void confirmSwitchAccount() {
      new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setTitle("你确定更换账号？").setPositiveButton(R.string.confirm, new ChangeConfirmListener(this)).setNegativeButton(R.string.cancel, new ChangeCancelListener()).show();
   }

   /**
    * 3086 serves as both the screenId extra and the request code. The result comes back to the
    * activity passed in, so only an activity whose onActivityResult checks 3086, as this menu's
    * does, reacts to it.
    */
   public static void startAccountPass(Activity activity) {
      Bundle bundle = new Bundle();
      bundle.putInt("screenId", 3086);
      Intent intent = new Intent(activity, AccountPass.class);
      intent.putExtras(bundle);
      activity.startActivityForResult(intent, 3086);
   }

   public static void startAccountPass2(Activity activity) {
      Bundle bundle = new Bundle();
      bundle.putInt("screenId", 3153);
      Intent intent = new Intent(activity, AccountPass2.class);
      intent.putExtras(bundle);
      activity.startActivityForResult(intent, 3153);
   }

   /**
    * Builds the same dialog as confirmSwitchAccount, for any WindowsManager.
    */
   public static void showSwitchAccountDialog(WindowsManager manager) {
      new AlertDialog.Builder(manager).setIcon(R.drawable.alert_dialog_icon).setTitle("你确定更换账号？").setPositiveButton(R.string.confirm, new ChangeConfirmListener(manager)).setNegativeButton(R.string.cancel, new ChangeCancelListener()).show();
   }

   /** 超时保护: the account-safety switch that start-up loads (IS_PROTECT_ACCOUNT), off or on. */
   public static void showTimeoutDialog(final Activity activity) {
      // The checked item is Globals.protectAccount, so 0 marks 关闭 (off) and 1 marks 开启 (on).
      // Picking 开啟 gives which = 1, which is stored in Globals and under IS_PROTECT_ACCOUNT before
      // the store is closed and the dialog dismissed.
      new AlertDialog.Builder(activity).setTitle("超时保护").setSingleChoiceItems(new String[]{"关闭", "开启"}, Globals.protectAccount, new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
            Globals.protectAccount = which;
            ConfigStore config = new ConfigStore(activity);
            config.writeInt("IS_PROTECT_ACCOUNT", which);
            config.close();
            dialog.dismiss();
         }
      }).show();
   }
}
