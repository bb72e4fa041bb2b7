package unnamed;

import com.galrotix.ads.market.AppOpenManager;

/**
 * Mode 3: the ads refresh: loads an app-open ad when none is loaded or loading, then schedules the
 * next round.
 */
public final class SplashRunnable implements Runnable {
    public final SplashActivity splash;
    public final int mode;

    public SplashRunnable(SplashActivity splash, int mode) {
        this.splash = splash;
        this.mode = mode;
    }

    @Override
    public final void run() {
        AppOpenManager manager = ((AdContext) splash.getApplication()).appOpenManager;
        if (AppOpenManager.appOpenAd == null && !manager.isLoading) {
            manager.loadAd();
        }
        new TaskThread(new SplashHolder(splash), 5).start();
    }
}
