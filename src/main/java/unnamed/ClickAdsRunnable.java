package unnamed;

import android.content.Intent;

import com.galrotix.ads.AdsProgressBar;
import com.galrotix.ads.market.AppOpenManager;

/**
 * Mode 0: back in the foreground, opens the waiting screen for an app-open ad when the hourly
 * count allows one and an ad is loaded.
 */
public final class ClickAdsRunnable implements Runnable {
    public final TaskThread task;
    public final boolean allowed;
    public final int mode;

    public ClickAdsRunnable(TaskThread task, boolean allowed, int mode) {
        this.task = task;
        this.allowed = allowed;
        this.mode = mode;
    }

    @Override
    public final void run() {
        AppOpenManager manager = (AppOpenManager) task.payload;
        if (allowed && AppOpenManager.appOpenAd != null && !AppOpenManager.isShowingAd && manager.currentActivity != null) {
            manager.currentActivity.startActivity(new Intent(manager.currentActivity, AdsProgressBar.class));
        }
    }
}
