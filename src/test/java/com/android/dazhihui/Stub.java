package com.android.dazhihui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.dazhihui.net.NetManager;
import com.android.dazhihui.net.RequestPacket;
import com.android.dazhihui.trade.protocol.TradeHelper;
import com.android.dazhihui.trade.protocol.TradeRecord;
import com.android.dazhihui.trade.protocol.TradeResponse;

import java.io.DataInputStream;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/** Starts the stand-in server once and points the app's server list at it. */
public final class Stub {
    private static StubServer server;

    public static StubServer start() throws Exception {
        if (server == null) {
            server = new StubServer(0).start();
        }
        for (int i = 0; i < Constants.serverList.length; i++) {
            Constants.serverList[i] = "127.0.0.1:" + server.getPort();
        }
        Globals.serverHost = "127.0.0.1";
        Globals.serverPort = server.getPort();
        Globals.netManager = new NetManager();
        Globals.netManager.connect();
        return server;
    }

    /** Logs in to trade as the app's login does, and opens the session from the answer. */
    public static void login(String account, String password) throws Exception {
        start();
        TradeRecord[] login = { new TradeRecord(15, new TradeResponse(TradeHelper.LOGIN).put("1016", account).put("1017", password).toBytes()) };
        try (Socket socket = new Socket(Globals.serverHost, Globals.serverPort)) {
            socket.getOutputStream().write(new RequestPacket(login, 20000, 0).toBytes());
            DataInputStream in = new DataInputStream(socket.getInputStream());
            in.skipBytes(16);
            byte[] answer = new byte[in.readInt()];
            in.readFully(answer);
            TradeHelper.startSession(TradeResponse.parse(answer));
        }
    }

    /** Runs the main looper, a tick at a time, until done holds (or 60 s of the app's time pass). */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WindowsManager.TICK));
            Thread.sleep(2);
        }
        return done.getAsBoolean();
    }

    /** Runs until the activity starts another, and returns its intent. */
    public static Intent runUntilNextActivity(Activity activity) throws InterruptedException {
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
