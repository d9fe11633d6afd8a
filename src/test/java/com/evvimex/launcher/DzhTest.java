/*
 * Creating the launcher activity once starts InitScreen, stores hascreateshortcut as 1 in the
 * launcher preferences and finishes the launcher.
 */
package com.evvimex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.android.dazhihui.view.InitScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DzhTest {
    @Test
    public void launchStartsStartUpStoresFlagAndFinishes() {
        dzh launcher = Robolectric.buildActivity(dzh.class).create().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(InitScreen.class.getName(), next.getComponent().getClassName());
        // The default of 0 means the check passes only if the launcher wrote the flag.
        assertEquals(1, launcher.getSharedPreferences("launcher", Context.MODE_PRIVATE).getInt("hascreateshortcut", 0));
        assertTrue(launcher.isFinishing());
    }
}
