/*
 * Receives the outcome of one AppOpenManager's ad load. Success stores the ad in the static slot
 * and stamps loadTime. Both outcomes clear isLoading and send a package-local FIRST_APP_OPEN
 * broadcast, so listeners learn the result either way.
 */
package unnamed;

import android.content.Intent;

import com.galrotix.ads.market.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        AppOpenManager.appOpenAd = ad;
        manager.loadTime = new Date().getTime();
        manager.isLoading = false;
        manager.adContext.sendBroadcast(new Intent("FIRST_APP_OPEN_LOAD").setPackage(manager.adContext.getPackageName()));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        manager.isLoading = false;
        manager.adContext.sendBroadcast(new Intent("FIRST_APP_OPEN_NOT_READY").setPackage(manager.adContext.getPackageName()));
        // loadTime stays 0 until a load succeeds, so the fallback fires only while this manager
        // has never loaded an ad.
        if (manager.adFallbackListener != null && manager.loadTime == 0) {
            manager.adFallbackListener.onFallback();
        }
    }
}
