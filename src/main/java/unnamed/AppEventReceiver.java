/*
 * Hands each broadcast to one target object, chosen by the type number fixed at construction. The
 * target is cast to the class that matches the type on every receive, so a mismatched target and
 * type pair throws ClassCastException. Type 0 refreshes the target, type 1 forwards the intent,
 * type 2 drives a splash screen's ad flow by action name, type 3 reacts to connectivity changes,
 * and any other type updates a main screen's rates or its DV string.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.galrotix.ads.market.AppOpenManager;
import com.galrotix.ccApplication;
import com.galrotix.ccMain;

public final class AppEventReceiver extends BroadcastReceiver {
	/**
	 * Stored as Object and cast on each receive, so its class must match type.
	 */
	public final Object target;
	// Selects which kind of target this receiver dispatches to.
	public final int type;

	public AppEventReceiver(Object target, int type) {
		super();
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		switch (type) {
			case 0:
				((RefreshTarget) target).refresh();
				break;
			case 1:
				if (intent == null) return;
				((IntentHandler) target).handleIntent(intent);
				break;
			case 2:
				if (intent == null || intent.getAction() == null) return;
				// SHOW hides the splash content and DESTROY makes it visible again.
				if (intent.getAction().equals("SHOW")) {
					SplashActivity adSplashActivity = (SplashActivity) target;
					adSplashActivity.contentView.setVisibility(View.INVISIBLE);
					return;
				}
				if (intent.getAction().equals("DESTROY")) {
					SplashActivity adSplashActivity = (SplashActivity) target;
					adSplashActivity.contentView.setVisibility(View.VISIBLE);
					return;
				}
				// Marks the ad as loaded and shows it only if the splash already flagged itself
				// ready, then posts DelayedTask with code 8 after 1000 ms.
				if(intent.getAction().equals("FIRST_APP_OPEN_LOAD")){
					SplashActivity splashActivity = (SplashActivity)target;
					splashActivity.appOpenLoaded = true;
					if(splashActivity.readyToShowAd){
						AppOpenManager manager = ((AdContext)splashActivity.getApplication()).appOpenManager;
						if(manager != null)
							manager.showAdIfAvailable();
					}
					if(splashActivity.getMainHandler() != null){
						splashActivity.getMainHandler().postDelayed(new DelayedTask(this,8),1000);
					}
					return;

				}
				if(intent.getAction().equals("FIRST_APP_OPEN_NOT_READY")){
					SplashActivity splashActivity = (SplashActivity)target;
					splashActivity.appOpenLoaded = false;
					// Marks the ad as not loaded and lets the splash continue without it.
					SplashActivity.continueWithoutAd(splashActivity);
					return;
				}
				// Actions other than these four are ignored.
				return;
			case 3:
				if (intent == null || intent.getAction() == null) return;
				if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					Logger.getInstance().log(NetworkMonitor.TAG, "Network broadcast received");
					NetworkMonitor networkMonitor = (NetworkMonitor) target;
					// Recomputes the state from the monitor's own query instead of reading the
					// broadcast extras.
					networkMonitor.updateState(networkMonitor.getNetworkState());

				}
				break;
			default:
				// Reached for any type other than 0 to 3.
				if (intent == null || intent.getAction() == null) return;
				if (intent.getAction().equals(ActionConstants.ACTION_REFRESH) ||
						intent.getAction().equals(ActionConstants.ACTION_RATES_UPDATED)) {
					ccMain main = (ccMain) target;
					// Copies the application's static rates first so that refreshRates works on
					// the latest values.
					main.rates = ccApplication.rates;
					main.refreshRates();
					return;
				}
				if (intent.getAction().equals("DV")) {
					// Skips the broadcast unless it carries a DV extra.
					if (intent.getExtras() == null || !intent.getExtras().containsKey("DV"))
						return;
					ccMain main = (ccMain) target;
					main.dv = intent.getExtras().getString("DV");
					ccMain.applyDv(main);
					return;
				}
		}
	}
}
