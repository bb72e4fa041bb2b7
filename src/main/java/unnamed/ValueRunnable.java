/*
 * Mode 1 broadcasts the value as a string extra named DV, in an intent of action DV confined to
 * this package. Any other mode treats the value as a CurrencyListUpdate for its fragment.
 */
package unnamed;

import android.content.Intent;

/**
 * Hands a worker's value on, on the main thread: mode 1 broadcasts the DV, mode 5 shows a search.
 */
public final class ValueRunnable implements Runnable {
    public final Object owner;
    public final Object value;
    public final int mode;

    public ValueRunnable(Object owner, Object value, int mode) {
        this.owner = owner;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1:
                AppContext.appContext.sendBroadcast(new Intent("DV").setPackage(AppContext.appContext.getPackageName()).putExtra("DV", (String) value));
                break;
            default:
                CurrencyListUpdate update = (CurrencyListUpdate) value;
                // A fragment detached while the worker ran has no activity, so its update is
                // dropped instead of shown.
                if (update.fragment.getActivity() != null) {
                    update.fragment.showList(update);
                }
                break;
        }
    }
}
