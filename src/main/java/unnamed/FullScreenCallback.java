/*
 * Follows the app-open ad's full-screen life for AppOpenManager. When the ad shows, it sets the
 * static showing flag, updates the click count and broadcasts SHOW within this package. A
 * dismissal or a failed show both go through closeAd, which clears the ad and the flag, finishes
 * the activity held in AppState, and starts loading the next ad.
 */
package unnamed;

import android.content.Intent;

import com.galrotix.ads.market.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public FullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
        CurrencyPrefs.updateClickCount(false);
        manager.adContext.sendBroadcast(new Intent("SHOW").setPackage(manager.adContext.getPackageName()));
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        closeAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        closeAd();
    }

    private void closeAd() {
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        // The held activity is finished and its reference dropped, so a later close finds null and
        // does not finish it again.
        if (AppState.activity != null) {
            AppState.activity.finish();
            AppState.activity = null;
        }
        manager.loadAd();
    }
}
