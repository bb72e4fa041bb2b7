// Stand-in for a chart's zoomer: it keeps the focus point and sets the visible data range.
package unnamed;

import android.graphics.PointF;

public class Zoomer {
    public final PointF point = new PointF();

    public void applyZoom(ZoomBounds bounds, float left, float top, float right, float bottom) {
        bounds.scaleLimits.set(left, top, right, bottom);
    }
}
