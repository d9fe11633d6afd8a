package com.android.dazhihui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.dazhihui.net.NetManager;
import com.android.dazhihui.trade.MobileAccountStore;
import com.android.dazhihui.view.InitScreen;
import com.evvimex.launcher.R;

/**
 * 选择服务器: where start-up goes when the server doesn't answer. It makes the new connection
 * that start-up needs, whether a pick starts it again or Back leaves for a later launch; the
 * picked entry of Constants.serverList is saved.
 */
public class SelectHostActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.select_host);
        Globals.netManager = new NetManager();
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Constants.serverList));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new MobileAccountStore(SelectHostActivity.this).setAccountType(position);
                startActivity(new Intent(SelectHostActivity.this, InitScreen.class));
                finish();
            }
        });
        setContentView(list);
    }
}
