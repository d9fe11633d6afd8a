package com.android.dazhihui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.dazhihui.net.NetManager;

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
        Globals.netManager = new NetManager();
        return server;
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
