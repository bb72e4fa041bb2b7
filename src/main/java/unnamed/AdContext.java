/*
 * Sets up app-wide services when the application starts, after AppContext has filled its statics.
 * It creates a main-looper Handler and an AppOpenManager, links the manager back to this context
 * and registers it for activity and process lifecycle events. It then creates the consent-holding
 * AppState and starts network tracking. Finally it begins the first app-open ad load and starts a
 * background task of kind 2.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.galrotix.ads.market.AppOpenManager;

import java.util.ArrayList;

/**
 * The application with its main-thread handler and its app-open ad manager.
 */
public abstract class AdContext extends AppContext {
    public Handler handler;
    public final ArrayList<String> tags = new ArrayList<>();
    public final ArrayList<String> neighboringUrls = new ArrayList<>();
    public AppOpenManager appOpenManager;
    public AppState appState;

    public final Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        appOpenManager = new AppOpenManager();
        // Must be set before loadAd, because the load callback sends its broadcasts through
        // manager.adContext.
        appOpenManager.adContext = this;
        registerActivityLifecycleCallbacks(appOpenManager);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
        appState = new AppState(this);
        new NetworkMonitor(getApplicationContext()).startTracking();
        appOpenManager.loadAd();
        new TaskThread(this, 2).start();
    }
}
