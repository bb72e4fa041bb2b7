/*
 * Loads and shows one app-open ad. loadAd reads an ad unit string from adContext and, if it is
 * non-empty, starts an asynchronous AppOpenAd load whose result goes to an AppOpenLoadCallback
 * built with this manager; otherwise it may call the fallback listener. showAdIfAvailable either
 * shows the cached static ad on currentActivity with a FullScreenCallback or starts a new load.
 * The activity lifecycle callbacks keep currentActivity on the latest started or resumed app
 * screen, and they broadcast "DESTROY" when the ads SDK's own activity goes away. adContext must
 * be set before either method does anything.
 */
package com.galrotix.ads.market;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.galrotix.currencyconverter.all.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Date;

import unnamed.AdContext;
import unnamed.AdFallbackListener;
import unnamed.AppOpenLoadCallback;
import unnamed.FullScreenCallback;
import unnamed.TaskThread;
import unnamed.StateObserver;

/**
 * Holds one app-open ad in a static field and tracks the foreground activity to show it on; onStart
 * starts a worker thread with this manager.
 */
public class AppOpenManager implements StateObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every manager instance shares one cached ad.
     */
    public static AppOpenAd appOpenAd = null;
    /**
     * Compared with the current time in showAdIfAvailable to judge the ad's age; while it is still
     * zero, loadAd may use the fallback.
     */
    public long loadTime = 0;
    
    public Activity currentActivity = null;
    
    /**
     * Static like appOpenAd; showAdIfAvailable refuses to show a second ad while this is true.
     */
    public static boolean isShowingAd = false;
    
    public boolean isLoading = false;

    public String adUnitId;

    public AdContext adContext = null;

    public AdFallbackListener adFallbackListener = null;

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        new TaskThread(this, 0).start();
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    public final void loadAd() {
        // Without a context there is nothing to read the unit id from, so no request and no
        // fallback happen.
        if(adContext == null) {
            return;
        }

        adUnitId = adContext.getString(adUnitId == "" ? R.string.adAppload000 : R.string.adAppload);

        // An empty unit id means no ad request is made at all.
        if(adUnitId.length() > 0) {
            final AdRequest.Builder builder = new AdRequest.Builder();
            final ArrayList <String> neighboringUrls = adContext.neighboringUrls;

            // Neighboring content URLs are attached only when the list exists and holds at least
            // one entry.
            if(neighboringUrls != null && neighboringUrls.size() > 0) {
                builder.setNeighboringContentUrls(adContext.neighboringUrls);
            }

            // Loading is asynchronous; this method returns at once, and the outcome reaches the
            // callback holding this manager.
            AppOpenAd.load(adContext, adUnitId, builder.build(), new AppOpenLoadCallback(this));
        }

        else {
            // The fallback fires only while loadTime is still zero.
            if(adFallbackListener != null && loadTime == 0) {
                adFallbackListener.onFallback();
            }
        }
    }

    public final void showAdIfAvailable() {
        // With no context, the static ad and the showing flag are reset instead of showing or
        // loading.
        if(adContext == null) {
            appOpenAd = null;

            isShowingAd = false;
        }

        else {
            // Shows only when no ad is on screen and the cached one is under 4 hours old;
            // otherwise a new load starts.
            if(!isShowingAd && appOpenAd != null && new Date().getTime() - loadTime < 4 * DateUtils.HOUR_IN_MILLIS) {
                final FullScreenCallback callback = new FullScreenCallback(this);
    
                // With no tracked activity, nothing is shown and no new load starts either.
                if(currentActivity != null) {
                    appOpenAd.setFullScreenContentCallback(callback);
                    appOpenAd.show(currentActivity);
                }
            }
    
            else {
                loadAd();
            }
        }
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        // The ads SDK's own AdActivity is skipped, so currentActivity stays on the app's screen
        // while an ad covers it.
        if(!activity.getClass().getName().equals("com.google.android.gms.ads.AdActivity")) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        if(!activity.getClass().getName().equals("com.google.android.gms.ads.AdActivity")) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        // Drops the reference so a later show cannot target a destroyed activity.
        if(currentActivity == activity) {
            currentActivity = null;
        }
        
        final Context context = adContext;

        // Only the destruction of the ads SDK's activity sends the broadcast, and setPackage keeps
        // it inside this app's package.
        if(context != null && activity.getClass().getName().equals("com.google.android.gms.ads.AdActivity")) {
            final Intent intent = new Intent("DESTROY").setPackage(context.getPackageName());
            activity.sendBroadcast(intent);
        }
    }
}
