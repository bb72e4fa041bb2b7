/*
 * Replays one synthetic touch at a stored point on a view when run. It builds a single MotionEvent
 * stamped with the current uptime and dispatches it straight to the view.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public final class DelayedTouchEvent implements Runnable {
    public final float posX;
    public final float posY;
    public final int action;
    public final View target;

    public DelayedTouchEvent(float posX, float posY, int action, View target) {
        this.posX = posX;
        this.posY = posY;
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        long upTimeMillis = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, so the gesture reads as starting
        // now; the trailing 0 is the meta state.
        MotionEvent event = MotionEvent.obtain(upTimeMillis,
                upTimeMillis,
                this.action,
                this.posX,
                this.posY,
                0);

        target.dispatchTouchEvent(event);
        // The pooled event goes back to the pool after dispatch and must not be used afterwards.
        event.recycle();
    }
}
