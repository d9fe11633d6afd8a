/*
 * Holds, as static fields only, the state that the screens share: settings, the user and session,
 * network addresses, notices, server menus, screen metrics and shared bitmaps. No access here is
 * synchronized, and NetManager reads serverHost, serverPort and connectTimeout on its worker
 * thread.
 */
package com.android.dazhihui;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.android.dazhihui.ctrl.LoadListener;
import com.android.dazhihui.ctrl.MenuItem;
import com.android.dazhihui.net.NetManager;

import java.util.Vector;

/**
 * 全局数据: the settings, sizes and server state that the screens share.
 */
public final class Globals {
    public static DataProvider dataProvider;
    /**
     * Starts as one NetManager, but SelectHostActivity replaces it with a new one. LoginTask
     * copies the reference when it is built, so a task made before the replacement keeps using the
     * old manager.
     */
    public static NetManager netManager = new NetManager();
    public static LoadListener loadListener;
    public static WebView newsView;

    // 设置
    public static boolean loaded;
    public static boolean settingsLoaded;
    public static int tableStretch;
    public static int tableF10;
    public static int firstView;
    public static int infoAutoShow;
    public static int timeRank;
    public static int timeKline;
    public static int timeMinute;
    public static int serverChoice;
    public static byte[] shortcutChoice;
    public static byte[] messageBoxChoice;
    public static int smsMessageBoxChoice;
    public static int markName;
    public static int autoLogin;
    public static int firstWarn;
    public static int stockPondWarn;
    public static int mineStockSum;
    /**
     * Only the value 1 turns on the idle check in WindowsManager.checkSession, which ends a
     * logged-in trade session after PROTECT_TIMEOUT with no key or touch; any other value leaves
     * it off.
     */
    public static int protectAccount;
    public static int warningId;
    public static int stockPondId;
    public static String[] hotkeyTitles, hotkeyTitles2, hotkeyTitles3, hotkeyTitles4;
    public static boolean[] hotkeyChecks, hotkeyChecks2, hotkeyChecks3, hotkeyChecks4;
    public static byte[] hotkeyIds, hotkeyIds2, hotkeyIds3, hotkeyIds4;
    public static Vector<String> freeStocks = new Vector<String>();
    public static Vector<String> laterStocks = new Vector<String>();

    // 用户
    public static String systemId;
    public static String systemIdPrefix;
    public static String deviceId;
    public static String deviceModel;
    public static int deviceType;
    public static int isVip;
    public static long limits;
    public static String phone;
    public static String userId;
    public static String userName;
    public static String userPassword;
    public static String userRanId;
    public static long sessionKey;
    public static long serverTime;
    public static int mobileAccountIndex;

    // 网络
    public static int gprsChoice;
    public static String proxyHost;
    public static int proxyPort;
    public static String serverIp;
    /**
     * NetManager opens its socket to this host and serverPort only when it has none, so a change
     * takes effect after the next disconnect or failed exchange.
     */
    public static String serverHost;
    public static int serverPort;
    public static String backupServer;
    public static String backupHost;
    public static int backupPort;
    /**
     * In seconds. NetManager multiplies it by 1000 and uses it as both the connect and the read
     * timeout, so 15 gives 15000 ms; 0 makes java.net.Socket wait without limit.
     */
    public static int connectTimeout;

    // 公告与升级
    public static String notice;
    public static String newVersion;
    public static String downloadUrl;
    public static boolean autoUpdate;
    public static Bitmap adImage;
    public static int adImageId;
    public static int infoCount;
    public static int infoStatus;
    public static int infoValue;

    // 菜单
    public static String[] menuNames;
    /**
     * A MenuItem's codeIndex is a slot in menuTitleLists, so removing or reordering that list's
     * entries would point the children at other codes.
     */
    public static MenuItem[] menuGroups;
    public static boolean hasStockPage;
    /** Rows of label ids; fixed rows first, then the one the 2949 answer gives. */
    public static Vector<int[]> indexTables = new Vector<int[]>();
    /** Label groups; the fixed ones first, then the codes the 2949 answer gives. */
    public static Vector<String[]> menuTitleLists = new Vector<String[]>();
    /** Names of the function tabs. */
    public static Vector<String> tabNameList = new Vector<String>();
    /** Width of the popup menu. */
    public static int popupMenuWidth;

    // 尺寸
    public static int contentTop;
    public static int statusBarHeight;
    public static float density;
    public static int screenWidth;
    public static int screenHeight;
    public static int unitWidth;
    public static int unitHeight;
    public static int unitBase;
    public static float scaleWidth, scaleHeight, scaleSmall, scaleBig;
    /**
     * InitView draws with textLarge, raised to 16 when smaller, including while it is still 0.
     */
    public static int textLarge, textMedium, textSmall;
    public static int iconSmall, iconLarge, iconMedium;
    public static int iconTargetSize, iconBaseSize;
    /**
     * InitView halves this for its progress bar height, with 12 as the floor; lineHeight 40 gives
     * a bar of 20.
     */
    public static int lineHeight;
    public static int gap, gapSmall;
    public static int barWidth;
    public static int margin;
    public static int padding;
    public static int panelWidth;
    public static int popupHeight, popupWidth;
    public static int columnCount;
    public static ControlBounds titleRect;
    public static ControlBounds contentRect;
    public static ControlBounds[] buttonBounds;
    public static ControlBounds boardBounds, logoBounds, dateBounds, timeBounds;

    // 图片
    public static Bitmap[] menuBitmaps;
    public static Bitmap[] toolBitmaps;
    public static Bitmap[] chessBitmaps;
    public static Bitmap boardBitmap;
    public static Bitmap logoBitmap;
    public static Bitmap tickBarBitmap, tickSelectedBitmap;
    public static Bitmap segmentBarBitmap, segmentMarkBitmap;
}
