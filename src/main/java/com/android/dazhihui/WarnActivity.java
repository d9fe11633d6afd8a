package com.android.dazhihui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.evvimex.launcher.R;

/**
 * 提示: shows a notice, the extras "title" and "body", until it is closed.
 */
public class WarnActivity extends Activity {
    /** The screen that showed the last notice. */
    static WindowsManager caller;

    public static void registerCaller(WindowsManager screen) {
        caller = screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        new AlertDialog.Builder(this).setTitle(extras.getString("title")).setMessage(extras.getString("body"))
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }).show();
    }
}
