/*
 * Draws its own text glyph by glyph, giving each letter a small seeded random tilt and vertical
 * jitter, with optional all-caps, per-character color and size overrides, span styling and an end
 * drawable. setText stores the value in text, and onDraw builds a new StaticLayout from it with
 * textPaint on every frame. For the language codes in isRtlLanguage, whole lines are drawn
 * plainly; otherwise each character is drawn separately. The end drawable is scaled to the inner
 * height whenever the size changes, and a TextSizeFitter reacts to layout changes. textPaint must
 * be assigned before the first draw or span measurement.
 */
package com.galrotix.tools.views.cartoon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import unnamed.StyleableAttrs;
import unnamed.TextSizeFitter;

public class CartoonTextView extends AppCompatTextView {

    /**
     * Read from attribute index 2 and fixed for the view's lifetime.
     */
    public final boolean allCaps;
    public int drawableEndResId;
    public Drawable drawableEnd;

    public final int jitterRange; // Maximum random rotation angle
    /**
     * Rebuilt on every onDraw; getTextWidthInPixels reads whichever layout was built last.
     */
    public StaticLayout layout;
    public CharSequence text;
    public TextPaint textPaint;
    public Layout.Alignment alignment;
    /**
     * Subtracted from the x position of every per-character glyph.
     */
    public int horizontalShift;
    /**
     * Ensures the span-based resize in setText happens at most once.
     */
    public boolean textSizeAdjusted;

    /**
     * Keyed by character, so an override applies to every occurrence of that character; setText
     * clears both maps.
     */
    public final HashMap <Character, Integer> colorOverrides;
    public final HashMap <Character, Float> sizeOverrides;

    public static final int FLAG_NONE = 0;

    /**
     * Returns the widest line of the last drawn layout, or 0 before the first draw.
     */
    public float getTextWidthInPixels() {
        float textWidth = 0;
        float valueWidth;

        if(layout != null) {
            for(int i = 0; i < layout.getLineCount(); i++) {
                valueWidth = layout.getLineWidth(i);

                if(textWidth < valueWidth) {
                    textWidth = valueWidth;
                }
            }
        }

        return textWidth;
    }

    /**
     * Matches the default locale's language code against a fixed list; a match switches onDraw and
     * setText to their whole-line paths.
     */
    public static boolean isRtlLanguage() {
        final Locale locale = Locale.getDefault();

        return locale.getLanguage().equals("ar") || locale.getLanguage().equals("bn") || locale.getLanguage().equals("fa") || locale.getLanguage().equals("gu") || locale.getLanguage().equals("hi") || locale.getLanguage().equals("km") || locale.getLanguage().equals("kn") || locale.getLanguage().equals("ml") || locale.getLanguage().equals("mr") || locale.getLanguage().equals("my") || locale.getLanguage().equals("ne") || locale.getLanguage().equals("pa") || locale.getLanguage().equals("si") || locale.getLanguage().equals("ta") || locale.getLanguage().equals("te") || locale.getLanguage().equals("ur");
    }

    public CartoonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        boolean shrink = false;

        if(attrs != null) {
            // Index 0 is the shrink flag, 1 the end drawable and 2 all-caps; a missing drawable
            // reads as -1.
            final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.CARTOON_TEXT_VIEW);
            allCaps = a.getBoolean(2, false);
            drawableEndResId = a.getResourceId(1, -1);
            shrink = a.getBoolean(0, false);
            a.recycle();

            if(allCaps) {
                setText(getText().toString().toUpperCase());
            }
        }

        else {
            allCaps = false;
        }

        jitterRange = 5;
        alignment = Layout.Alignment.ALIGN_NORMAL; // Default alignment
        textSizeAdjusted = false; // Track text size adjustments

        colorOverrides = new HashMap<>();
        sizeOverrides = new HashMap<>();

        // The mask strips the layout-direction bit, so only left, center and right choose the
        // alignment; anything else keeps ALIGN_NORMAL.
        final int gravity = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;

        switch(gravity) {
            case Gravity.LEFT: {
                break;
            }

            case Gravity.CENTER_HORIZONTAL: {
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            }

            case Gravity.RIGHT: {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
        }

        // The shrink flag is passed to the fitter, which runs on each layout change.
        addOnLayoutChangeListener(new TextSizeFitter(this, shrink));
    }

    @Override
    public final void setText(CharSequence value, BufferType type) {
        if(allCaps) {
            if(value != null) {
                if(value instanceof Spanned) {
                    final SpannableString spannable = new SpannableString(value.toString().toUpperCase()); // Preserve spans and make all caps
                    TextUtils.copySpansFrom((Spanned) value, 0, value.length(), Object.class, spannable, 0);

                    // For the listed languages the text size is set once from the largest span
                    // size, and then the spans are dropped by converting to a plain string.
                    if(isRtlLanguage()) {
                        if(!textSizeAdjusted) {
                            textSizeAdjusted = true;
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, measureSpanSizes(spannable).first);
                        }

                        value = spannable.toString().toUpperCase();
                    }

                    else {
                        value = spannable;
                    }
                }

                else {
                    value = value.toString().toUpperCase();
                }
            }
        }

        // onDraw draws this field, not TextView's own text, so it must be set before the redraw.
        text = value;

        // setText can run from the superclass constructor before these maps exist, hence the null
        // checks.
        if(colorOverrides != null) {
            colorOverrides.clear();
        }

        if(sizeOverrides != null) {
            sizeOverrides.clear();
        }

        super.setText(value, type);

        // Both are needed: the drawing is custom, and the new text may change the measured size.
        invalidate();
        requestLayout();
    }

    /**
     * Returns (largest, smallest) per-character text size. For "AB" at size 20 with
     * RelativeSizeSpan(2f) on A, A measures 40 and B 20, giving (40, 20). Unspanned text returns
     * the current size twice, and an empty Spanned returns (0, Float.MAX_VALUE).
     */
    public final Pair <Float, Float> measureSpanSizes(CharSequence string) {
        if(!(string instanceof Spanned)) {
            final float textSize = getTextSize();

            return new Pair <> (textSize, textSize);
        }

        final Spanned spanned = (Spanned) string;
        final TextPaint paint = new TextPaint(textPaint);

        float maxSize = 0;
        float minSize = Float.MAX_VALUE;

        for(int i = 0; i < spanned.length(); i++) {
            final Object[] spans = spanned.getSpans(i, i + 1, Object.class);
            // Reset for each character so one character's span size does not carry over to the
            // next; when size spans stack, the last one wins.
            paint.setTextSize(getTextSize()); // Reset to this widget's text size

            for(Object span : spans) {
                if(span instanceof AbsoluteSizeSpan) {
                    paint.setTextSize(((AbsoluteSizeSpan) span).getSize());
                }

                else if(span instanceof RelativeSizeSpan) {
                    paint.setTextSize(textPaint.getTextSize() * ((RelativeSizeSpan) span).getSizeChange());
                }
            }

            final float characterSize = paint.getTextSize();
            maxSize = Math.max(maxSize, characterSize);
            minSize = Math.min(minSize, characterSize);
        }

        return new Pair <>(maxSize, minSize);
    }

    public final void updateCompoundDrawables() {
        if(drawableEndResId != -1) {
            drawableEnd = AppCompatResources.getDrawable(getContext(), drawableEndResId);

            final int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            // Keeps the aspect ratio at the inner height: a 24x12 drawable with 40 px of inner
            // height becomes 80 px wide.
            final int availableWidth = (int) ((float) (drawableEnd.getIntrinsicWidth() * availableHeight) / drawableEnd.getIntrinsicHeight());

            int left;

            // In RTL layouts the drawable sits at the left padding. Otherwise it is right-aligned
            // with a 10 dp gap: width 300, right padding 8 and density 2 give left = 300 - 8 - 20
            // - 80 = 192.
            if(getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                left = getPaddingLeft();
            }

            else {
                final int padding = (int) (10 * getResources().getDisplayMetrics().density);
                final int adjustAvailableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                final int adjustAvailableWidth = adjustAvailableHeight * drawableEnd.getIntrinsicWidth() / drawableEnd.getIntrinsicHeight();
                
                left = (getWidth() - getPaddingRight() - padding) - adjustAvailableWidth;
            }

            final int right = left + availableWidth;
            drawableEnd.setBounds(left, getPaddingTop(), right, getPaddingTop() + availableHeight);

            setCompoundDrawables(null, null, drawableEnd, null);
        }

        else {
            drawableEnd = null;

            setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The drawable bounds depend on the view's width and height, so they are recomputed on
        // every size change.
        updateCompoundDrawables();
    }

    public void setDrawableEndResource(@DrawableRes int resId) {
        drawableEndResId = resId;

        updateCompoundDrawables();
    }

    @Override
    @SuppressLint("ResourceType")
    public void setTextColor(@ColorInt @ColorRes int textColorId) {
        // The argument is resolved as a color resource id; -1 keeps the current text color.
        final int color = textColorId != -1 ? ContextCompat.getColor(getContext(), textColorId) : getCurrentTextColor();

        // textPaint may still be null during early setup, so only the superclass receives the
        // color then.
        if(textPaint != null) {
            textPaint.setColor(color);
        }

        super.setTextColor(color);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // With no text, only the end drawable is painted.
        if(text == null || text.toString().isEmpty()) {
            if(drawableEnd != null) {
                drawableEnd.draw(canvas);
            }

            return;
        }

        int textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Width is the inner width, so lines wrap inside the padding.
        layout = new StaticLayout(text, textPaint, textWidth, alignment, 1.0f, 0.0f, false);

        if(isRtlLanguage()) {
            float translateY = 0;
            canvas.save();

            // The whole-line path centers vertically or starts at the top padding; lines are
            // trimmed and drawn with textPaint alone, without jitter, spans or overrides.
            if((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                translateY = (getHeight() - layout.getHeight()) / 2.0f;
            }

            else {
                translateY = getPaddingTop();
            }

            canvas.translate(getPaddingLeft(), translateY); // Apply translation

            for(int i = 0; i < layout.getLineCount(); i++) {
                canvas.drawText(text.toString().substring(layout.getLineStart(i), layout.getLineEnd(i)).trim(), layout.getLineLeft(i), layout.getLineBaseline(i), textPaint);
            }

            canvas.restore();
        }

        else {
            float y = 0;
            float height = layout.getHeight();

            switch(getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL: {
                    // With height 100, layout height 40, ascent -30 and paddings 10 and 4: (100 -
                    // 40) / 2 + 30 = 60, plus (10 - 4) / 2 = 3, puts the first baseline at 63.
                    y = (getHeight() - height) / 2.0f - textPaint.ascent();
                    y += (getPaddingTop() - (float) getPaddingBottom()) / 2.0f;

                    break;
                }

                case Gravity.BOTTOM: {
                    y = getHeight() - getPaddingBottom() - height - textPaint.ascent();

                    break;
                }

                default: {
                    y = getPaddingTop() - textPaint.ascent();
                }
            }
            
            float verticalShift = 0;

            // When spans enlarge some characters, the baseline drops by the size difference, and
            // unspanned characters are raised by a third of it. With sizes (40, 20), y grows by 20
            // and verticalShift is about -6.67.
            if(text instanceof Spannable) {
                final Pair <Float, Float> sizes = measureSpanSizes(text);

                if(sizes.first > sizes.second) {
                    final float availableSpace = sizes.first - sizes.second;
                    y += availableSpace;
                    verticalShift = -availableSpace / 3;
                }
            }

            // A fixed seed repeats the same jitter on every draw, so the letters stay still
            // between frames.
            Random random = new Random(0);

            for(int i = 0; i < layout.getLineCount(); i++) {
                int start = layout.getLineStart(i);
                int end = layout.getLineEnd(i);
                CharSequence line = text.subSequence(start, end);

                // Measured with the base paint only, ignoring spans and overrides.
                float lineWidth = textPaint.measureText(line, 0, line.length());
                float x = 0;

                switch(getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
                    case Gravity.CENTER_HORIZONTAL: {
                        // The centered case ignores padding, unlike the right-aligned case.
                        x = (getWidth() - lineWidth) / 2.0f;

                        break;
                    }

                    case Gravity.RIGHT: {
                        x = getWidth() - getPaddingRight() - lineWidth;

                        break;
                    }

                    default: {
                        x = getPaddingLeft();
                    }
                }

                for(int j = 0; j < line.length(); j++) {
                    String letter = String.valueOf(line.charAt(j));
                    // Uniform in [-size/20, size/20): at text size 40 this is [-2, 2) pixels.
                    float yShift = random.nextFloat() * (getTextSize() / 10) - getTextSize() / 20;
                    canvas.save();

                    // Uniform in [-5, 5) degrees, pivoting on the letter's horizontal center at
                    // its jittered baseline.
                    float rotationAngle = random.nextFloat() * (2 * jitterRange) - jitterRange;
                    canvas.rotate(rotationAngle, x + textPaint.measureText(letter) / 2, y + yShift);

                    // Spans style a copy of the base paint, so they reach only their own characters.
                    TextPaint spanPaint = textPaint;

                    if(text instanceof Spannable) {
                        final Spannable spannable = (Spannable) text;
                        final CharacterStyle[] spans = spannable.getSpans(start + j, start + j + 1, CharacterStyle.class);

                        // Only characters without any CharacterStyle receive the span-based
                        // vertical shift.
                        if(spans == null || spans.length <= 0) {
                            yShift += verticalShift;
                        }

                        else {
                            spanPaint = new TextPaint(textPaint);

                            for(CharacterStyle span : spans) {
                                span.updateDrawState(spanPaint);
                            }
                        }
                    }

                    if(colorOverrides.containsKey(letter.charAt(0)) || sizeOverrides.containsKey(letter.charAt(0))) {
                        final Paint overridePaint = new Paint(spanPaint);

                        if(colorOverrides.containsKey(letter.charAt(0))) {
                            overridePaint.setColor(colorOverrides.get(letter.charAt(0)));
                        }

                        float xShift = 0, yAdjust = 0;

                        if(sizeOverrides.containsKey(letter.charAt(0))) {
                            final float overriddenTextSize = sizeOverrides.get(letter.charAt(0));
                            // A size override moves the glyph left and down by a third of the size
                            // difference: base 20 and override 29 give 3 px each way.
                            xShift = yAdjust = (overriddenTextSize - textPaint.getTextSize()) / 3;
                            overridePaint.setTextSize(overriddenTextSize);
                        }

                        canvas.drawText(letter, x - horizontalShift - xShift, y + yShift + yAdjust, overridePaint);
                    }

                    else {
                        canvas.drawText(letter, x - horizontalShift, y + yShift, spanPaint);
                    }

                    canvas.restore();
                    // Advances by the base paint's width, so enlarged span or override glyphs can
                    // overlap their neighbors.
                    x += textPaint.measureText(letter);
                }

                // Line spacing comes from the base paint's metrics, not from the layout's own line
                // positions.
                y += textPaint.descent() - textPaint.ascent();
            }
        }

        // Drawn last so the drawable sits on top of the text.
        if(drawableEnd != null) {
            drawableEnd.draw(canvas);
        }
    }
}
