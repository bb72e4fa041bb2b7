package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Posts a call to target; mode 14 reports a sign-in failure to a ConnectionFailureListener.
 */
public final class PostRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final int mode;

    public PostRunnable(Object target, Object value, int mode) {
        this.target = target;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 14:
                ((ConnectionFailureListener) this.target).onSignInFailed((ConnectionResult) this.value);
                return;
        }
    }
}
