/*
 * Checks how the app's custom views draw, using Robolectric's native graphics so that text
 * measurement and bitmap pixels are real. Most tests reuse one main layout inflated from a started
 * main screen. They set text on its rate view, measure and lay the layout out at 320×480 px, then
 * draw into an ARGB bitmap and read pixels or paint values. The tutorial-cover and button-icon
 * tests use the live main screen instead.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.galrotix.currencyconverter.all.R;
import com.galrotix.library.FocusView;
import com.galrotix.tools.views.cartoon.CartoonTextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    /**
     * JUnit creates a new instance for each test, so this layout is inflated once per test and
     * shared by that test's rateText calls.
     */
    private View root;

    /** The rate text of an inflated main layout, laid out at 320x480 px with the text set. */
    private CartoonTextView rateText(CharSequence text) {
        if (root == null) {
            root = LayoutInflater.from(AppTestSupport.startMain()).inflate(R.layout.cc_main, null);
        }
        CartoonTextView view = root.findViewById(R.id.rateText);
        view.setText(text);
        // Exact specs fix the root at 320×480 whatever the content is, so the rate view's width,
        // and any shrinking of its text, depends only on the layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 480);
        return view;
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void rateTextShrinksALongTextUntilItFitsAndKeepsAShortOne() {
        float size = rateText("1 usd").getTextSize();
        // A short text keeps the default 40 sp, converted to pixels with scaledDensity.
        assertEquals(40 * root.getResources().getDisplayMetrics().scaledDensity, size, 0);
        CartoonTextView view = rateText("0.000000000012345678901234");
        // A long number must get a smaller size, and its measured width must fit inside the view.
        assertTrue(view.getTextSize() < size);
        assertTrue(view.getPaint().measureText(view.getText().toString()) <= view.getWidth());
    }

    @Test
    public void allCapsUppercasesPlainAndSpannedTextAndKeepsSpans() {
        assertEquals("1 EUR", rateText("1 eur").getText().toString());
        SpannableString spanned = new SpannableString("usd");
        spanned.setSpan(new RelativeSizeSpan(1.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CartoonTextView view = rateText(spanned);
        Spanned shown = (Spanned) view.getText();
        assertEquals("USD", shown.toString());
        // The span still ends after the first letter once the text is uppercased, so spans keep
        // their positions.
        assertEquals(1, shown.getSpanEnd(shown.getSpans(0, 3, RelativeSizeSpan.class)[0]));
        float size = view.getTextSize();
        // For this text, measureSpanSizes gives 1.5 times the base size first and the base size
        // second.
        assertEquals(1.5f * size, view.measureSpanSizes(shown).first, 0.01);
        assertEquals(size, view.measureSpanSizes(shown).second, 0);
        // The span styles its own letter only, not the base paint of later letters and redraws
        draw(view);
        assertEquals(size, view.textPaint.getTextSize(), 0);
    }

    @Test
    public void bottomGravitySetsTheTextOnTheBottomEdge() {
        CartoonTextView view = rateText("1 USD");
        view.setGravity(Gravity.BOTTOM);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Calling onDraw paints only the text, without the background that draw() would add. The
        // scan below can then find the lowest row that has any non-transparent pixel.
        view.onDraw(new Canvas(bitmap));
        int lowest = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                lowest = Color.alpha(bitmap.getPixel(x, y)) > 0 ? y : lowest;
            }
        }
        // The lowest inked row must lie below the content bottom minus half the text size, which
        // puts the text against the bottom edge.
        assertTrue(lowest > view.getHeight() - view.getPaddingBottom() - view.getTextSize() / 2);
    }

    @Test
    public void textWidthComesFromTheLastDrawAndColourMinusOneIsKept() {
        CartoonTextView view = rateText("1 USD = 0.9300 EUR");
        // The width is 0 before any draw, because it is taken from the last draw.
        assertEquals(0, view.getTextWidthInPixels(), 0);
        draw(view);
        assertTrue(view.getTextWidthInPixels() > 0 && view.getTextWidthInPixels() <= view.getWidth());
        int colour = ContextCompat.getColor(view.getContext(), R.color.colorButtonOperator);
        // Passing -1 is expected to give the operator button colour on both the view and its text
        // paint.
        view.setTextColor(-1);
        assertEquals(colour, view.getCurrentTextColor());
        assertEquals(colour, view.textPaint.getColor());
    }

    @Test
    public void tutorialCoverDrawsAroundTheOvalsOnlyWithARectAndAColour() {
        ccMain main = AppTestSupport.startMain();
        FocusView cover = main.findViewById(R.id.focusView);
        cover.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        cover.setRectF(new RectF(10, 10, 50, 50));
        // Right after setRectF, the corner pixel at (2,2) is still transparent.
        assertEquals(Color.TRANSPARENT, draw(cover).getPixel(2, 2));

        // Advances the main looper 100 ms per try until rects[1] has a non-zero width.
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cover.rects[1].width() > 0;
        });
        RectF from = cover.rects[0];
        Bitmap drawn = draw(cover);
        // After the wait, a pixel near the bottom-left corner carries the cover colour's alpha,
        // while the centre of rects[0] stays transparent.
        assertEquals(Color.alpha(ContextCompat.getColor(main, R.color.colorTutorialCover)), Color.alpha(drawn.getPixel(2, cover.getHeight() - 2)));
        assertEquals(Color.TRANSPARENT, drawn.getPixel((int) from.centerX(), (int) from.centerY()));

        // An empty rect leaves that corner pixel transparent.
        cover.setRectF(new RectF());
        assertEquals(Color.TRANSPARENT, draw(cover).getPixel(2, cover.getHeight() - 2));
    }

    @Test
    public void buttonIconsAreTheScaledAssetWithAnOutlineEvenWhenTheAssetIsMissing() {
        ccMain main = AppTestSupport.startMain();
        LayerDrawable icon = (LayerDrawable) ((Button) main.findViewById(R.id.chartButton)).getCompoundDrawables()[1];
        // 32 dp converted to pixels; the icon's bitmap layer is expected to have this width.
        int side = (int) (32 * main.getResources().getDisplayMetrics().density);
        assertEquals(side, ((BitmapDrawable) icon.getDrawable(0)).getBitmap().getWidth());
        Paint outline = ((ShapeDrawable) icon.getDrawable(1)).getPaint();
        assertEquals(ContextCompat.getColor(main, R.color.colorButtonOperator), outline.getColor());
        assertEquals(Paint.Style.STROKE, outline.getStyle());

        // An asset name that resolves to nothing still gives a two-layer icon, with a null bitmap
        // and the same outline colour.
        LayerDrawable missing = ((ccApplication) main.getApplication()).createButtonIcon(side, side, "none");
        assertNull(((BitmapDrawable) missing.getDrawable(0)).getBitmap());
        assertEquals(outline.getColor(), ((ShapeDrawable) missing.getDrawable(1)).getPaint().getColor());
    }
}
