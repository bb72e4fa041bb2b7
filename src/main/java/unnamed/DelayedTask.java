package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galrotix.ads.market.AppOpenManager;
import com.galrotix.ccMain;

/**
 * A step posted for later; mode fixes the owner's class and the step.
 */
public final class DelayedTask implements Runnable {
    public final Object owner;
    public final int mode;

    public DelayedTask(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 5:
                // The waiting screen is up: show the ad over it
                ((AdContext) AppState.activity.getApplication()).appOpenManager.showAdIfAvailable();
                break;
            case 7:
                // The launcher tries again to open the main screen
                Activity launcher = (Activity) owner;
                launcher.startActivity(new Intent(launcher, ccMain.class));
                launcher.finish();
                break;
            case 8:
                // A second after the first load: go on without an ad unless one is showing
                SplashActivity splash = (SplashActivity) ((AppEventReceiver) owner).target;
                if (!AppOpenManager.isShowingAd) {
                    SplashActivity.continueWithoutAd(splash);
                }
                splash.readyToShowAd = false;
                break;
            default:
                // A failed search runs again
                TaskThread search = (TaskThread) owner;
                new TaskThread(search.payload, search.kind).start();
                break;
        }
    }
}
