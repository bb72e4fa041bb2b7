/*
 * Turns pinch-scale events into a new visible rectangle for the owning view. It scales the content
 * size by roughly the inverse of the gesture factor, anchors the result at the content point under
 * the focus, and passes it to the zoomer.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.ScaleGestureDetector;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomableView owner;

    public ZoomScaleListener(ZoomableView zoomableView) {
        super();
        this.owner = zoomableView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        boolean result = false;
        ZoomableView view = this.owner;
        if(view.zoomEnabled) {
            // For example, a factor of 1.25 gives 0.75, so the content span shrinks and the view
            // zooms in; an infinite factor falls back to 1.
            float scale = 2f - detector.getScaleFactor();
            if(Float.isInfinite(scale)) {
                scale = 1f;
            }

            Zoomer zoomer = view.zoomer;
            ZoomBounds bounds = view.bounds;
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            float width = bounds.scaleLimits.getContentWidth() * scale;
            float height = bounds.scaleLimits.getContentHeight() * scale;
            PointF point = zoomer.point;
            if(bounds.mapFocusPoint(focusX, focusY, point)) {
                Rect rect = bounds.rect;
                // Keeps the focus point fixed: the focus's fraction across the rect is mapped onto
                // the new width. The bottom edge is top minus height, because content y grows
                // upward here.
                float left = point.x - width / rect.width() * (focusX - rect.left);
                float top = point.y + height / rect.height() * (focusY - rect.top);
                zoomer.applyZoom(bounds, left, top, left + width, top - height);
                // true is returned only when the focus maps to a content point and zooming is
                // enabled.
                result = true;
            }

            return result;
        }

        return result;
    }
}
