/*
 * Paints a colored overlay across the whole view except inside one or two ovals, using an inverse
 * even-odd path fill. A point inside both ovals has two crossings, so the fill covers it again; a
 * point inside just one oval stays clear.
 */
package com.galrotix.library;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;


public class FocusView extends View {

    public final RectF[] rects = new RectF[] { new RectF(), new RectF() };

    public final Path path = new Path();
    public final Paint paint = new Paint();

    public final Context context;

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The default Paint color is black, so nothing is drawn until setColor supplies another
        // color and the first oval is non-empty.
        if(getVisibility() != VISIBLE || rects[0].equals(new RectF()) || paint.getColor() == Color.BLACK) {
            return;
        }

        path.reset();
        path.addOval(rects[0], Path.Direction.CW);

        // The second oval is added only when its rect differs from an all-zero RectF.
        if(!rects[1].equals(new RectF())) {
            path.addOval(rects[1], Path.Direction.CW);
        }

        paint.setStrokeWidth(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? getHeight() * 1.25f : getWidth());

        canvas.drawPath(path, paint);
    }

    public void setColor(@ColorRes int textColorId) {
        paint.setColor(ContextCompat.getColor(context, textColorId));
    }

    public void setRectF(@NonNull RectF rect) {
        // Replaces only the first oval and does not invalidate, so the change appears on the next
        // draw.
        rects[0] = rect;
    }
}
