package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Makes a StateObserver a lifecycle observer.
 */
public interface StateSource extends DefaultLifecycleObserver {
}
