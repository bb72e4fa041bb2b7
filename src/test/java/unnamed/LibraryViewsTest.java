package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import androidx.core.provider.FontRequest;

import com.galrotix.currencyconverter.all.R;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library pieces need no app start
public class LibraryViewsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void networkMonitorFollowsConnectivityBroadcasts() {
        NetworkMonitor monitor = new NetworkMonitor(context);
        monitor.startTracking();
        assertTrue(monitor.connected);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(monitor.connected);
    }

    @Test
    public void viewAttributesReadSetValuesAndKeepTheRest() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.motionPathRotate, "45.5")
                .addAttribute(R.attr.quantizeMotionSteps, "4")
                .addAttribute(R.attr.transitionEasing, "decelerate")
                .addAttribute(R.attr.quantizeMotionInterpolator, "@android:anim/linear_interpolator")
                .build();
        ViewAttributes attributes = new ViewAttributes();
        attributes.modeValue = 7;
        attributes.load(context, set);
        assertEquals(45.5f, attributes.primaryFloat, 0);
        assertEquals(4, attributes.secondaryInteger);
        assertEquals(android.R.anim.linear_interpolator, attributes.resourceId);
        assertEquals(7, attributes.modeValue);
    }

    @Test
    public void styleAttributeParsesNamedCustomValue() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.attributeName, "alpha")
                .addAttribute(R.attr.customFloatValue, "0.25")
                .build();
        HashMap map = new HashMap();
        StyleAttribute.parseAttributes(context, (XmlResourceParser) set, map);
        StyleAttribute attribute = (StyleAttribute) map.get("Alpha");
        assertEquals(2, attribute.type);
        assertEquals(0.25f, attribute.floatValue, 0);
    }

    @Test
    public void zoomKeepsTheFocusedDataPoint() {
        ZoomableView view = new ZoomableView();
        view.bounds.rect.set(0, 0, 100, 100);
        view.bounds.scaleLimits.set(0, 10, 10, 0);
        ZoomScaleListener listener = new ZoomScaleListener(view);
        ScaleGestureDetector detector = new ScaleGestureDetector(context, listener) {
            @Override public float getScaleFactor() { return 1.5f; }
            @Override public float getFocusX() { return 25; }
            @Override public float getFocusY() { return 75; }
        };
        assertTrue(listener.onScale(detector));
        ZoomBounds.Viewport v = view.bounds.scaleLimits;
        assertEquals(5, v.getContentWidth(), 1e-4);
        assertEquals(1.25f, v.left, 1e-4);
        assertEquals(6.25f, v.top, 1e-4);
    }

    @Test
    public void typefaceLoaderServesCacheAndReportsMissingProvider() {
        FontRequest request = new FontRequest("no.such.fonts", "no.such", "Roboto", Collections.emptyList());
        TypefaceLoader.typefaceCache.put("cached", Typeface.DEFAULT_BOLD);
        assertSame(Typeface.DEFAULT_BOLD, TypefaceLoader.loadTypeface("cached", context, request, 0).typeface);
        assertEquals(-1, TypefaceLoader.loadTypeface("other", context, request, 0).result);
    }
}
