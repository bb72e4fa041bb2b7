package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The app's consent state; activity is the waiting screen shown under an app-open ad.
 */
public final class AppState {
    public static Activity activity;
    public int state;
    public final ConsentManager consent;

    public AppState(Context context) {
        this.consent = new ConsentManager(context);
    }
}
