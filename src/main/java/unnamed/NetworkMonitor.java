/*
 * Keeps a volatile connected flag that other threads can read without locking. startTracking
 * registers the receiver for connectivity broadcasts and then sets the flag at once from the
 * active network, so the value is current before any broadcast arrives.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tracks whether the device is connected, updated on every connectivity broadcast while tracking.
 */
public final class NetworkMonitor {
    public static final String TAG = Logger.createTag("NetworkMonitor");
    public final Context context;
    public final AppEventReceiver receiver = new AppEventReceiver(this, 3);
    public volatile boolean connected;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    public void startTracking() {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        updateState(getNetworkState());
    }

    public boolean getNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that isn't connected, counts as offline.
        return info != null && info.isConnected();
    }

    public void updateState(boolean connected) {
        this.connected = connected;
    }
}
