package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.galrotix.ads.market.AppOpenManager;

/**
 * The start screen's ad part: shows the first app-open ad once the screen is shown, or goes on
 * without one.
 */
public abstract class SplashActivity extends BaseActivity {
    public View contentView;
    public boolean readyToShowAd;
    public boolean appOpenLoaded;
    public AppEventReceiver adReceiver;
    // The one main-thread handler, there while the screen lives.
    public Handler handler;

    public static void continueWithoutAd(SplashActivity splash) {
        splash.readyToShowAd = false;
        if (splash.contentView != null) {
            splash.contentView.setVisibility(View.VISIBLE);
        }
    }

    public final Handler getHandler() {
        return handler;
    }

    public final Handler getMainHandler() {
        return handler;
    }

    public final Handler getUiHandler() {
        return handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        adReceiver = new AppEventReceiver(this, 2);
        IntentFilter filter = new IntentFilter("SHOW");
        filter.addAction("DESTROY");
        filter.addAction("FIRST_APP_OPEN_LOAD");
        filter.addAction("FIRST_APP_OPEN_NOT_READY");
        registerReceiver(adReceiver, filter);
        ((AdContext) getApplication()).appOpenManager.adFallbackListener = () -> continueWithoutAd(this);
        new TaskThread(this, 4).start();
        new TaskThread(new SplashHolder(this), 5).start();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        readyToShowAd = true;
        // An ad loaded before this screen was shown goes the way of a load that comes now.
        if (AppOpenManager.appOpenAd != null) {
            adReceiver.onReceive(this, new Intent("FIRST_APP_OPEN_LOAD"));
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(adReceiver);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }
}
