/*
 * Asks the server once for the meetings (13090, request id 1), turns each answer row into an item
 * numbered from 1, and tells the adapter, which shares the items list with this screen.
 */
package com.android.dazhihui.trade.ui;

import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.Toast;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.ResponsePacket;
import com.android.dazhihui.trade.protocol.TradeHelper;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.evvimex.launcher.R;

import java.util.ArrayList;

/**
 * 股东大会: the shareholder meetings the trade server lists; a row's vote button opens VoteScreen.
 */
public class VoteShareholderMeeting extends WindowsManager {
    /**
     * Shared with the adapter, which reads it on each notify.
     */
    final ArrayList<VoteShareholderItem> items = new ArrayList<VoteShareholderItem>();
    LayoutInflater inflater;
    private VoteShareholderAdapter adapter;

    @Override
    public void init() {
        screenId = 3190;
        setContentView(R.layout.vote_shareholdermeeting);
        inflater = getLayoutInflater();
        adapter = new VoteShareholderAdapter(this);
        ((ListView) findViewById(R.id.lv_meeting)).setAdapter(adapter);
        TradeHelper.send(this, TradeHelper.createRequest("13090"), 1);
    }

    @Override
    public void handleResponse(ResponsePacket response) {
        TradeResponse data = TradeResponse.parse(response.getData(15));
        if (!data.isSuccess()) {
            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Rows are appended without a clear, so a second answer would add its rows after the first
        // ones.
        for (int i = 0; i < data.getRowCount(); i++) {
            VoteShareholderItem item = new VoteShareholderItem(this);
            // The number shown is the row's place, "1" for the first, not a value from the server.
            item.orderNumber = String.valueOf(i + 1);
            item.proposalId = data.get(i, "2201");
            item.shareholderName = data.get(i, "2202");
            item.shares = data.get(i, "1036");
            item.rule = data.get(i, "2203");
            items.add(item);
        }
        // On a failed answer this is never reached, and the list keeps whatever it held.
        adapter.notifyDataSetChanged();
    }
}
