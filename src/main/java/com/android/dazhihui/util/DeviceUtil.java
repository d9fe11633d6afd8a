package com.android.dazhihui.util;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.dazhihui.Constants;
import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.view.EducationScreen;

import java.util.Collections;

public final class DeviceUtil {
    private static final String TAG = "dzh";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String name, String value) {
        Log.d(TAG, name + ": " + value);
    }

    /** "host:port" gives host and port. */
    public static String[] splitAddress(String address) {
        int colon = address.lastIndexOf(':');
        return new String[] { address.substring(0, colon), address.substring(colon + 1) };
    }

    /** Server text marks line breaks with a backslash and n. */
    public static String decodeText(String text) {
        return text == null ? "" : text.replace("\\n", "\n");
    }

    public static void deleteStockFile(String name) {
        Globals.dataProvider.remove(name);
    }

    public static void clearStockCache() {
        Globals.freeStocks.removeAllElements();
    }

    /** Shares the saved stocks through the data provider. */
    public static void loadStockCache() {
        Globals.dataProvider.put(Constants.stockFiles[0], Globals.freeStocks);
    }

    /**
     * Whether the edition the server granted (bit 'feature' of Globals.limits) opens this
     * function; if not, the screen says so.
     */
    public static boolean checkAccess(int feature, WindowsManager screen) {
        if ((Globals.limits >>> feature & 1) == 1) {
            return true;
        }
        Toast.makeText(screen, "您的版本未开通此功能", Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Opens url in view, sending referer when there is one, or in a new web screen when view is null. */
    public static void openUrl(WindowsManager windows, WebView view, String url, String referer) {
        if (view == null) {
            Bundle extras = new Bundle();
            extras.putString("nexturl", url);
            windows.startScreen(EducationScreen.class, extras);
        } else if (referer == null) {
            view.loadUrl(url);
        } else {
            view.loadUrl(url, Collections.singletonMap("Referer", referer));
        }
    }
}
