/*
 * Runs numbered TaskThread jobs and the start-up behaviour they drive: consent expiry, the
 * rate-the-app prompt counter, the timed ad refresh, server info that picks the destination
 * currency, and the one-time tutorial cover. The tests call run() on the test thread instead of
 * starting a thread. They then idle or advance the main looper so that posted work happens. All
 * tests share the app's preferences, so each one writes the values it relies on before it starts
 * the main screen.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galrotix.ads.market.AppOpenManager;
import com.galrotix.currencyconverter.all.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppContext;
import unnamed.AppState;
import unnamed.CurrencyPrefs;
import unnamed.ServerInfo;
import unnamed.SplashHolder;
import unnamed.TaskThread;
import unnamed.UpdateStep;

@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** Stores a consent time (tenths of a second in six base64 digits, as TaskThread reads it) and runs the expiry check. */
    private static AppState checkConsentStoredDaysAgo(int days) {
        // Example: for 300 days this is the current time minus 300 × 86,400,000 ms, divided by 100
        // to get tenths of a second.
        long tenths = (System.currentTimeMillis() - days * 86400000L) / 100;
        String digits = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder encoded = new StringBuilder();
        // Each pass takes the lowest six bits as one base64 digit and inserts it at the front. The
        // six digits therefore come out most significant first and cover the low 36 bits of the
        // value.
        for (int i = 0; i < 6; i++, tenths /= 64) {
            encoded.insert(0, digits.charAt((int) (tenths % 64)));
        }
        CurrencyPrefs.preferences.edit().putString("", "C" + encoded + "A").commit();
        // Stores a consent string, lists it in written_values and sets consent_status, so the
        // expiry check has entries it can clear.
        AppContext.prefs.edit().putString("IABTCF_TCString", "consent").putString("written_values", "IABTCF_TCString")
                .putString("consent_status", "3").commit();
        AppState.activity = null;
        AppState appState = new AppState(RuntimeEnvironment.getApplication());
        // Job 3 runs synchronously, and the returned AppState shows through consent.ready whether
        // the consent was kept.
        new TaskThread(appState, 3).run();
        return appState;
    }

    @Test
    public void consentOlderThanAYearIsClearedAndANewerOneKept() {
        AppState recent = checkConsentStoredDaysAgo(300);
        assertTrue(recent.consent.ready);
        assertTrue(AppContext.prefs.contains("IABTCF_TCString"));

        AppState old = checkConsentStoredDaysAgo(400);
        assertFalse(old.consent.ready);
        assertFalse(AppContext.prefs.contains("IABTCF_TCString"));
        assertFalse(AppContext.prefs.contains("consent_status"));
    }

    @Test
    public void theFiftiethStartShowsTheRatePromptAndNeverStopsIt() {
        // Seeds the counter at 49, so opening the main screen once more reaches the 50th start and
        // shows the prompt.
        AppContext.prefs.edit().putInt("rateApp", 49).commit();
        AppTestSupport.startMain();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button stores -1. The second start below must then leave the same dialog as
        // the latest one and the counter still at -1.
        AppTestSupport.waitFor(() -> AppContext.prefs.getInt("rateApp", 0) == -1);

        AppTestSupport.startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(prompt, ShadowDialog.getLatestDialog());
        assertEquals(-1, AppContext.prefs.getInt("rateApp", 0));
    }

    @Test
    public void theAdsRefreshWaitsThirtySecondsOrTheIntervalFromAdsNetwork() {
        ccMain main = AppTestSupport.startMain();
        AppOpenManager.appOpenAd = null;
        // With no adsNetwork setting, job 5 reloads the ad after 30 seconds of main-looper time,
        // so no ad exists at 29 s and one exists at 30 s.
        new TaskThread(new SplashHolder(main), 5).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(AppOpenManager.appOpenAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(AppOpenManager.appOpenAd);

        // An adsUpdateInterval of 5000 ms shortens the wait to 5 seconds, checked at 4 and 5.
        AppContext.prefs.edit().putString("adsNetwork", "{\"adsUpdateInterval\":\"5000\"}").commit();
        AppOpenManager.appOpenAd = null;
        new TaskThread(new SplashHolder(main), 5).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(AppOpenManager.appOpenAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(AppOpenManager.appOpenAd);
    }

    @Test
    public void theDvMakesTheCountrysCurrencyTheToCurrency() {
        ccMain main = AppTestSupport.startMain();
        AppTestSupport.waitFor(() -> ((ccApplication) main.getApplication()).ready);
        ServerInfo info = new ServerInfo();
        info.status = "success";
        info.name = "United Kingdom";
        info.code = "GB";
        info.area = info.areaName = info.place = info.zone = info.provider = info.organization = info.network = "";
        // Runs the update step for job 2 directly with a United Kingdom answer. main.dv is
        // expected to start with status, name and code joined by '|'.
        new UpdateStep(new TaskThread(main.getApplication(), 2), info, "address", "host", "", 0).run();
        TextView rateText = main.findViewById(R.id.rateText);
        AppTestSupport.waitFor(() -> rateText.getText().toString().endsWith("GBP"));
        assertEquals("GBP", ((TextView) main.findViewById(R.id.toButton)).getText().toString());
        assertEquals("GBP", AppContext.prefs.getString("currencyDest", ""));
        assertTrue(main.dv.startsWith("success|United Kingdom|GB|"));
    }

    @Test
    public void theTutorialShowsUntilItIsTapped() {
        ccMain main = AppTestSupport.startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View cover = main.findViewById(R.id.focusView);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // Tapping hides the cover, and the dismissal persists, so the next start keeps it gone.
        cover.performClick();
        assertEquals(View.GONE, cover.getVisibility());

        ccMain again = AppTestSupport.startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, again.findViewById(R.id.focusView).getVisibility());
    }
}
