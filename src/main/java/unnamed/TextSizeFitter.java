/*
 * Layout listener for a CartoonTextView. When autoSize is set and there is text, it shrinks the
 * text one pixel at a time until a StaticLayout of it fits. It then rebuilds the view's
 * stroke-and-fill TextPaint at the final size and computes horizontalShift from the jitterRange
 * angle.
 */
package unnamed;

import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import com.galrotix.tools.views.cartoon.CartoonTextView;

public final class TextSizeFitter implements View.OnLayoutChangeListener {
    public final CartoonTextView textView;
    public final boolean autoSize;

    public TextSizeFitter(CartoonTextView cartoonTextView, boolean autoSize) {
        this.textView = cartoonTextView;
        this.autoSize = autoSize;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        CartoonTextView cartoonTextView = this.textView;
        int shift = 0;
        if (this.autoSize && !cartoonTextView.getText().toString().isEmpty()) {
            // The available width excludes horizontal padding; the layout uses a spacing
            // multiplier of 1 and no extra spacing.
            int width = cartoonTextView.getWidth() - cartoonTextView.getPaddingLeft() - cartoonTextView.getPaddingRight();
            StaticLayout staticLayout = new StaticLayout(cartoonTextView.getText(), cartoonTextView.getPaint(), width, cartoonTextView.alignment, 1.0f, 0.0f, false);
            // shrink the text until every line fits inside the view
            fit:
            while (true) {
                // The text fits only when the line count is within maxLines, no line is wider than
                // the layout, the layout height fits the view, and there are no more lines than
                // space-separated words.
                if (staticLayout.getLineCount() <= cartoonTextView.getMaxLines()) {
                    int line = 0;
                    while (true) {
                        if (line >= staticLayout.getLineCount()) {
                            // The word-count test rejects layouts that split one word across
                            // lines; for example, a single word wrapped onto two lines keeps
                            // shrinking.
                            if (cartoonTextView.getHeight() >= staticLayout.getHeight() && cartoonTextView.getText().toString().split(" ").length >= staticLayout.getLineCount()) {
                                break fit;
                            }
                            break;
                        }
                        if (staticLayout.getLineWidth(line) > staticLayout.getWidth()) {
                            break;
                        }
                        line++;
                    }
                }
                // The loop stops once the size reaches 0, even if the text still does not fit,
                // which bounds it.
                if (!(cartoonTextView.getTextSize() > 0.0f)) {
                    break;
                }
                // Each pass shrinks the text by exactly 1px before the layout is rebuilt.
                cartoonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cartoonTextView.getTextSize() - 1.0f);
                // Keeps the custom paint, if it already exists, in step with the new size.
                Paint textPaint = cartoonTextView.textPaint;
                if (textPaint != null) {
                    textPaint.setTextSize(cartoonTextView.getTextSize());
                }
                staticLayout = new StaticLayout(cartoonTextView.getText(), cartoonTextView.getPaint(), width, cartoonTextView.alignment, 1.0f, 0.0f, false);
            }
        }
        cartoonTextView.textPaint = new TextPaint();
        cartoonTextView.textPaint.setColor(cartoonTextView.getCurrentTextColor());
        cartoonTextView.textPaint.setTextSize(cartoonTextView.getTextSize());
        cartoonTextView.textPaint.setStrokeWidth(3.0f);
        cartoonTextView.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cartoonTextView.textPaint.setAntiAlias(true);
        cartoonTextView.textPaint.setPathEffect(new CornerPathEffect(10.0f));
        Paint paint = cartoonTextView.textPaint;
        if (paint != null) {
            float spaceWidth = paint.measureText(" ");
            float lineHeight = cartoonTextView.textPaint.descent() - cartoonTextView.textPaint.ascent();
            double radians = Math.toRadians(cartoonTextView.jitterRange);
            // The shift is how far a space's width changes when rotated by jitterRange degrees:
            // |s·cos θ + h·sin θ − s|. For s=10 and h=20, θ=0 gives 0 and θ=90 gives 10.
            shift = (int) Math.abs((float) (spaceWidth * Math.cos(radians) + lineHeight * Math.sin(radians)) - spaceWidth);
        }
        cartoonTextView.horizontalShift = shift;
    }
}
