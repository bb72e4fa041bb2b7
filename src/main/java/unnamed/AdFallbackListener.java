/*
 * Callback that AppOpenLoadCallback invokes when an app-open ad fails to load.
 */
package unnamed;

public interface AdFallbackListener {
    void onFallback();
}
