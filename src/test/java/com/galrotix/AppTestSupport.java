package com.galrotix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrotix.ads.market.AppOpenManager;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.RatesServer;

/** Starts the stand-in server once, the app from its launcher, and waits on the main looper. */
public final class AppTestSupport {
    public static void startServer() {
        try {
            RatesServer.start(8765);
        } catch (UncheckedIOException alreadyRunning) {
            // started by an earlier test class
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static ccMain startMain() {
        return startMainScreen().get();
    }

    /** Runs Launcher, then starts the screen it asked for. */
    public static ActivityController<ccMain> startMainScreen() {
        ccMain.selectedFromCode = ccMain.selectedToCode = "";
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        // The ad activity that an earlier test's ad started never ran
        AppOpenAd.showing = null;
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        ActivityController<ccMain> main = Robolectric.buildActivity(ccMain.class, next).setup();
        // Android destroys the finished launcher
        launcher.pause().stop().destroy();
        return main;
    }
}
