/*
 * Robolectric tests of the app-open ad flow around the main screen. They check that the first
 * start shows a loaded ad over the splash and reloads afterwards, and that a no-fill load lets the
 * splash go on without an ad. They also check that the hourly count blocks a fourth ad until a new
 * hour, and that an ad older than four hours is reloaded rather than shown. Tests drive the main
 * looper by hand, so posted steps run only when idled.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.galrotix.ads.AdsProgressBar;
import com.galrotix.ads.market.AppOpenManager;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AdContext;
import unnamed.AppContext;
import unnamed.TaskThread;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * AppOpenAd.fill is static, so a test that turns fill off would carry that into later tests
     * without this reset.
     */
    @After
    public void fill() {
        AppOpenAd.fill = true;
    }

    /**
     * The ad manager lives on the application and is reached through the AdContext cast.
     */
    private static AppOpenManager manager(ccMain main) {
        return ((AdContext) main.getApplication()).appOpenManager;
    }

    /** The ad activity that the last show started, run until it has closed. */
    private static void runShownAd(Intent started) {
        assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, started).setup();
        // Idling runs the posted main-thread work, so the ad counts as showing before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppOpenManager.isShowingAd);
        // Tearing the ad activity down plays the part of the user closing the ad.
        ad.pause().stop().destroy();
    }

    @Test
    public void theFirstStartShowsTheLoadedAdOverTheSplash() {
        ccMain main = AppTestSupport.startMain();
        // Starting the main screen launches the ad activity, so the next started intent is the ad.
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // While the ad is up, the splash content stays invisible.
        assertEquals(View.INVISIBLE, main.contentView.getVisibility());
        // The shown ad added one to the hourly click count.
        assertEquals(1, AppContext.prefs.getInt("clickAds", 0));
        // The first shown ad starts the hourly window
        assertTrue(AppContext.prefs.contains("timeClickAds"));
        ad.pause().stop().destroy();
        // Idling after the destroy lets the dismissal run, which shows the splash content again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.contentView.getVisibility());
        assertFalse(AppOpenManager.isShowingAd);
        // Reloaded for the next time
        assertTrue(AppOpenManager.appOpenAd != null);
    }

    @Test
    public void withNoFillTheSplashGoesOnWithoutAnAd() {
        ccMain main = AppTestSupport.startMain();
        // The first start's ad intent is consumed, so the final null check sees only what this
        // load starts.
        shadowOf(main).getNextStartedActivity();
        AppOpenAd.fill = false;
        // The cached ad and its load time are reset so the load starts from nothing; with fill
        // off, that load fails.
        AppOpenManager.appOpenAd = null;
        manager(main).loadTime = 0;
        // The splash is marked as waiting, so the failed load has to clear the flag.
        main.readyToShowAd = true;
        manager(main).loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // A failed load goes on without an ad: flag cleared, content shown, no ad cached and no ad
        // activity started.
        assertFalse(main.readyToShowAd);
        assertEquals(View.VISIBLE, main.contentView.getVisibility());
        assertNull(AppOpenManager.appOpenAd);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    // A process of its own: a sandbox whose statics are new, so that no earlier test's app has an
    // ad manager on ProcessLifecycleOwner (the instrumented package only sets this sandbox apart)
    @Config(instrumentedPackages = "androidx.lifecycle")
    public void theHourlyCountStopsAFourthAdUntilANewHour() {
        // The host's part: Android creates the manifest's lifecycle provider when the process starts
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Three ads counted a second ago fill the current hour's window, so the next show must be
        // refused.
        long now = Calendar.getInstance().getTimeInMillis();
        AppContext.prefs.edit().putInt("clickAds", 3).putLong("timeClickAds", now - 1000).commit();
        ActivityController<ccMain> controller = AppTestSupport.startMainScreen();
        ccMain main = controller.get();
        shadowOf(main).getNextStartedActivity();
        AppOpenAd.showing = null;
        // Calling run directly executes the mode 0 task on the test thread at once, not on a new
        // thread.
        new TaskThread(manager(main), 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // No ad activity starts while the hourly window is full.
        assertNull(shadowOf(main).getNextStartedActivity());

        // To the background, past the process lifecycle's 700 ms delay, and back after a new hour
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Moving the window's start back 3600001 ms, one hour and one millisecond, puts it past
        // the hour, so the old count no longer blocks.
        AppContext.prefs.edit().putLong("timeClickAds", now - 3600001).commit();
        // Coming back to the foreground starts the app-open flow, which first opens the waiting
        // screen.
        controller.restart().start().resume();
        // The start is polled for with waitFor rather than checked once.
        AppTestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent waiting = shadowOf(main).getNextStartedActivity();
        assertEquals(AdsProgressBar.class.getName(), waiting.getComponent().getClassName());
        AdsProgressBar progressBar = Robolectric.buildActivity(AdsProgressBar.class, waiting).setup().get();
        AppTestSupport.waitFor(() -> shadowOf(progressBar).peekNextStartedActivity() != null);
        // The waiting screen starts the ad; running it through to its close counts the show and
        // finishes the waiting screen.
        runShownAd(shadowOf(progressBar).getNextStartedActivity());
        // The count restarts at one in the new hour instead of growing to four.
        assertEquals(1, AppContext.prefs.getInt("clickAds", 0));
        assertTrue(progressBar.isFinishing());
    }

    @Test
    public void anAdOlderThanFourHoursIsReloadedInsteadOfShown() {
        ccMain main = AppTestSupport.startMain();
        shadowOf(main).getNextStartedActivity();
        AppOpenAd.showing = null;
        // The cached ad is kept so the test can check later that it was replaced.
        AppOpenAd old = AppOpenManager.appOpenAd;
        // A second after the start the splash no longer waits for an ad
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.readyToShowAd);
        // 4 * 3600000 + 1 ms ago is one millisecond past four hours, so the ad counts as expired.
        manager(main).loadTime = System.currentTimeMillis() - 4 * 3600000 - 1;
        // An expired ad starts no ad activity; a new one is loaded instead.
        manager(main).showAdIfAvailable();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotEquals(old, AppOpenManager.appOpenAd);
        // A load time within the last minute shows the reload happened during this test.
        assertTrue(System.currentTimeMillis() - manager(main).loadTime < 60000);
    }
}
