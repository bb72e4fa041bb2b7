/*
 * Lazily creates one process-wide AppStore from the application context, holding a lock on the
 * singleton while it does.
 */
package unnamed;

import android.content.Context;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
    public AppStore store = null;

    public SingletonHolder() {
    }

    public static AppStore getStore(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.store == null) {
                // Falls back to the given context when getApplicationContext returns null.
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                INSTANCE.store = new AppStore(appContext);
            }
            return INSTANCE.store;
        }
    }
}
