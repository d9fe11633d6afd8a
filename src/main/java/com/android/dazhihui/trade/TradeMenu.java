/*
 * Shows one list row per trade screen. TITLES, SCREENS and SCREEN_IDS are parallel arrays indexed
 * by row position, so they must keep the same length and order. A tap starts that row's screen for
 * a result, passing its screenId extra and using the position as the request code. When a started
 * screen returns 4097, this menu closes and the login starts in its place.
 */
package com.android.dazhihui.trade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.trade.ui.Transfer;
import com.android.dazhihui.trade.ui.TransferQuiry;
import com.android.dazhihui.trade.ui.VoteShareholderMeeting;
import com.android.dazhihui.view.ToldFriendScreen;
import com.android.dazhihui.widget.CustomTitle;
import com.evvimex.launcher.R;

/**
 * 交易菜单: the trade screens of a logged-in (non-margin) account, one row each. A screen that
 * returns 4097 (the session ended) brings the login back in this menu's place.
 */
public class TradeMenu extends WindowsManager {
    private static final String[] TITLES = { "银行转证券", "证券转银行", "银行余额", "转账查询", "历史查询", "股东大会投票", "委托设置", "服务信息", "告诉好友" };
    /**
     * The first three rows share Transfer and differ only by their screenId.
     */
    private static final Class<?>[] SCREENS = { Transfer.class, Transfer.class, Transfer.class, TransferQuiry.class, HistoryMenu.class,
            VoteShareholderMeeting.class, SetupMenu.class, ServiceInfo.class, ToldFriendScreen.class };
    /** The screenId each row's screen is given; the others set their own. */
    private static final int[] SCREEN_IDS = { 3101, 3102, 3100, 3103, 0, 0, 0, 0, 0 };

    @Override
    public final void init() {
        screenId = 3000;
        tradeScreen = true;
        setContentView(R.layout.trademenu_layout);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("交易");
        ListView listView = (ListView) findViewById(R.id.TradeMenu_ListView);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, TITLES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, row 1 starts Transfer with screenId 3102 and request code 1. Rows
                // whose id is 0 pass 0.
                startActivityForResult(new Intent(TradeMenu.this, SCREENS[position]).putExtra("screenId", SCREEN_IDS[position]), position);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any row's screen can end the session this way.
        if (resultCode == 4097) {
            leaveScreen();
            startScreen(TradeLogin.class);
        }
    }
}
