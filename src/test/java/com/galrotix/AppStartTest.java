/*
 * Checks under Robolectric that the application object is the app's own class, and that the
 * launcher, once set up, starts the main screen and finishes itself.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherOpensTheMainScreenAndFinishes() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ccApplication);
        // setup() runs create, start and resume, so the launcher has already started the next
        // screen by the time get() returns.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ccMain.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
