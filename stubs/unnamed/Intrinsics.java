// Stand-in for Play services' precondition that code runs on a handler's thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class Intrinsics {
    public static void checkOnThread(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }
}
