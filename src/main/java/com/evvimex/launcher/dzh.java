/*
 * Acts as an entry activity: it installs a new shared DataProvider, resets the hascreateshortcut
 * preference, starts InitScreen through a main launcher-category intent, then sets that flag to 1
 * and finishes.
 */
package com.evvimex.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.dazhihui.DataProvider;
import com.android.dazhihui.Globals;
import com.android.dazhihui.storage.PreferenceStore;
import com.android.dazhihui.view.InitScreen;

public class dzh extends Activity {
	private final String installShortcutAction = "com.android.launcher.action.INSTALL_SHORTCUT";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, so Globals holds the new provider before InitScreen is started.
		Globals.dataProvider = new DataProvider();
		PreferenceStore preferenceStore = new PreferenceStore(this);
		preferenceStore.remove("hascreateshortcut");
		preferenceStore.close();
		Intent shortcutIntent = new Intent();
		shortcutIntent.setAction(Intent.ACTION_MAIN); 
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.setClass(this, InitScreen.class); 
        startActivity(shortcutIntent);
        preferenceStore.putInt("hascreateshortcut", 1);
        preferenceStore.close();
        // Closing this activity means Back from InitScreen does not return here.
        finish();
    }
}
