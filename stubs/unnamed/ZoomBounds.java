// Stand-in for a chart's computator: the content rectangle in pixels and the visible data range,
// with y growing upwards (top > bottom).
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;

public class ZoomBounds {
    public final Rect rect = new Rect();
    public final Viewport scaleLimits = new Viewport();

    // Maps a pixel inside rect to its data point.
    public boolean mapFocusPoint(float x, float y, PointF out) {
        if (!rect.contains((int) x, (int) y)) {
            return false;
        }
        out.set(scaleLimits.left + (x - rect.left) * scaleLimits.getContentWidth() / rect.width(),
                scaleLimits.bottom + (rect.bottom - y) * scaleLimits.getContentHeight() / rect.height());
        return true;
    }

    public static final class Viewport {
        public float left;
        public float top;
        public float right;
        public float bottom;

        public void set(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public float getContentWidth() {
            return right - left;
        }

        public float getContentHeight() {
            return top - bottom;
        }
    }
}
