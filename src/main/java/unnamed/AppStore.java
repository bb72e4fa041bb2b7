package unnamed;

import android.content.Context;

/**
 * The one store that SingletonHolder hands out, bound to the application context.
 */
public final class AppStore {
    public final Context context;

    public AppStore(Context context) {
        this.context = context;
    }
}
