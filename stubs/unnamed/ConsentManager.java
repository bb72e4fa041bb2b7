// Stand-in for the user-messaging/consent SDK's internal consent manager (not rebuilt): holds the
// consent state, its storage, and whether stored consent is ready to use.
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentManager {
    public final State state = new State();
    public final ConsentStorage storage;
    public final Object lock = new Object();
    public boolean ready;

    public ConsentManager(Context context) {
        storage = new ConsentStorage(context);
        ready = storage.preferences.contains("consent_status");
    }

    public static final class State {
        public final AtomicReference<Object> store = new AtomicReference<>();
    }
}
