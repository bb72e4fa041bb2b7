// Stand-in for the custom-tabs client's callback binder, which hands browser events to the app's
// custom-tabs callback.
package unnamed;

import android.os.Bundle;

public class ServiceCallback {
    public final Callback callback;

    public ServiceCallback(Callback callback) {
        this.callback = callback;
    }

    // Stand-in for the app's custom-tabs callback.
    public interface Callback {
        void extraCallback(String name, Bundle extras);

        void onPostMessage(String message, Bundle extras);
    }
}
