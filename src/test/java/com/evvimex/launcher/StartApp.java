/*
 * Walks start-up for at most ten steps. Each step waits on Stub until the current activity has
 * started another or a dialog has appeared. A showing dialog is confirmed with its positive button
 * and the step repeats on the same activity. Otherwise the started activity is set up, and the
 * walk continues only while it is another InitScreen. The screen reached last is drawn from its
 * decor view into a bitmap.
 */
package com.evvimex.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.android.dazhihui.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

/**
 * Not a test: the README's start command. Starts the stand-in server, launches dzh under
 * Robolectric, runs start-up to its end (confirming the notice, as a user would), prints the
 * screen reached and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Stub.start();
        Activity screen = Robolectric.buildActivity(dzh.class).create().get();
        // The ten-step bound ends the walk even if dialogs or relaunches keep coming.
        for (int step = 0; step < 10; step++) {
            // The lambda needs an effectively final copy of the current screen.
            Activity current = screen;
            // peek leaves the intent queued, so getNextStartedActivity below can still take it.
            Stub.runUntil(() -> shadowOf(current).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // Resetting keeps the confirmed dialog from being seen again on the next step.
                ShadowAlertDialog.reset();
                continue;
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                // If no dialog showed and nothing was started, the walk ends on the current
                // screen.
                break;
            }
            // The activity class is loaded from the name in the intent's component, and setup runs
            // its full lifecycle with that intent.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("screen: " + screen.getClass().getName());
            // Only a relaunch of InitScreen is followed; any other screen is where start-up ended.
            if (!screen.getClass().getName().endsWith("InitScreen")) {
                break;
            }
        }
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup, and the NATIVE graphics mode gives
        // it real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // For PNG the quality argument is ignored, since the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("reached " + screen.getClass().getSimpleName() + "; picture in target/screen.png");
    }
}
