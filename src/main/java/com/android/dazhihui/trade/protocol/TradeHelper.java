package com.android.dazhihui.trade.protocol;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.RequestPacket;
import com.android.dazhihui.trade.TradeSession;

/**
 * 交易助手: the trade session (its token and the account's shareholder accounts) and the
 * start-up notice the user has to read once.
 */
public final class TradeHelper {
    /** The login function; its answer opens the session. */
    public static final String LOGIN = "13001";
    /** Per shareholder account: its market (1021) and number (1019). */
    public static String[][] accountTable;
    private static String session;
    /** The 2954 notice of this start-up. */
    public static String title;
    public static String message;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("trade", Context.MODE_PRIVATE);
    }

    /** Whether this start-up's notice is one the user has not yet marked read. */
    public static boolean hasMessage(Context context) {
        return !String.valueOf(message).equals(prefs(context).getString("read_message", null));
    }

    public static void markRead(Context context) {
        prefs(context).edit().putString("read_message", String.valueOf(message)).commit();
    }

    public static boolean isLoggedIn() {
        return session != null;
    }

    /** A request of this function within the session. */
    public static TradeResponse createRequest(String function) {
        return new TradeResponse(function).put("session", session);
    }

    /** Sends a trade request (a record of type 15 on the trade channel); its answer reaches the screen's handleResponse under the id. */
    public static void send(WindowsManager screen, TradeResponse request, int id) {
        TradeRecord[] records = { new TradeRecord(15, request.toBytes()) };
        screen.sendRequest(new RequestPacket(records, 20000, screen.screenId), id);
    }

    /** Opens the session from a successful login answer. */
    public static void startSession(TradeResponse login) {
        session = login.get("session");
        accountTable = new String[login.getRowCount()][];
        for (int i = 0; i < accountTable.length; i++) {
            accountTable[i] = new String[] { login.get(i, "1021"), login.get(i, "1019") };
        }
        TradeSession.userInfo = new String[] { login.get("1205"), login.get("1018"), login.get("1016") };
    }

    public static void endSession() {
        session = null;
        accountTable = null;
        TradeSession.userInfo = null;
    }

    /** The account with all but its first and last three characters hidden. */
    public static String formatAccount(String account) {
        if (account.length() <= 6) {
            return account;
        }
        StringBuilder text = new StringBuilder(account.substring(0, 3));
        for (int i = 6; i < account.length(); i++) {
            text.append('*');
        }
        return text.append(account.substring(account.length() - 3)).toString();
    }
}
