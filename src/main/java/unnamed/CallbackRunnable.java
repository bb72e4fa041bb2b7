/*
 * Runnable that delivers one named callback with a Bundle to the owner's callback object, picking
 * the call by mode, so the delivery can be posted to another thread.
 */
package unnamed;

import android.os.Bundle;

public final class CallbackRunnable implements Runnable {
    public final String name;
    public final ServiceCallback owner;
    public final Bundle extras;
    public final int mode;

    public CallbackRunnable(ServiceCallback owner, String name, Bundle extras, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.name = name;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // Mode 0 calls extraCallback; every other value, not just 1, calls onPostMessage.
        switch (this.mode) {
            case 0:
                this.owner.callback.extraCallback(this.name, this.extras);
                return;
            default:
                this.owner.callback.onPostMessage(this.name, this.extras);
                return;
        }
    }
}
