/*
 * Lifecycle callback interface extending StateSource, with one method per lifecycle event, each
 * given the LifecycleOwner whose state changed.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface StateObserver extends StateSource {
    void onStart(LifecycleOwner lifecycleOwner);

    void onStop(LifecycleOwner lifecycleOwner);

    void onPause(LifecycleOwner lifecycleOwner);

    void onResume(LifecycleOwner lifecycleOwner);

    void onCreate(LifecycleOwner lifecycleOwner);

    void onDestroy(LifecycleOwner lifecycleOwner);
}
