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
            float scale = 2f - detector.getScaleFactor();
            if(Float.isInfinite(scale)) {
                scale = 1f;
            }

            q9 m = view.matrixState;
            ZoomBounds b = view.bounds;
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            m.getClass();
            float width = b.scaleLimits.getContentWidth() * scale;
            float height = b.scaleLimits.getContentHeight() * scale;
            PointF point = (PointF)m.point;
            if(b.mapFocusPoint(focusX, focusY, point)) {
                Rect rect = b.rect;
                float left = point.x - width / rect.width() * (focusX - rect.left);
                float top = point.y + height / rect.height() * (focusY - rect.top);
                m.applyZoom(b, left, top, left + width, top - height);
                result = true;
            }

            return result;
        }

        return result;
    }
}
