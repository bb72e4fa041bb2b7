/*
 * Runs Robolectric tests on Android-bound library classes inside a plain Application. The classes
 * cover network state tracking, attribute parsing, pinch zoom, delayed touch dispatch and
 * downloadable-font loading. The shared context supplies system services, resources and broadcast
 * delivery. TypefaceLoader's cache is static, so entries put there outlive a single call and stay
 * in place for later loads in the same JVM.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.galrotix.currencyconverter.all.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library pieces need no app start
public class LibraryViewsTest {
    /**
     * Robolectric's application context, which every test uses for services, broadcasts and
     * resources.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void networkMonitorFollowsConnectivityBroadcasts() {
        NetworkMonitor monitor = new NetworkMonitor(context);
        monitor.startTracking();
        // Robolectric's ConnectivityManager starts with a connected active network, so tracking
        // begins as connected.
        assertTrue(monitor.connected);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper; without idling it, the receiver would not
        // run before the assertion and connected would still read true.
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
        // The set carries no attribute for modeValue, so it must keep 7; load is expected to
        // overwrite only the fields whose attributes are present.
        attributes.modeValue = 7;
        attributes.load(context, set);
        assertEquals(45.5f, attributes.primaryFloat, 0);
        assertEquals(4, attributes.secondaryInteger);
        // The @android:anim reference is expected to resolve to the framework's resource id rather
        // than stay as text.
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
        // The cast relies on Robolectric's built attribute set also being an XmlResourceParser.
        StyleAttribute.parseAttributes(context, (XmlResourceParser) set, map);
        // The entry is keyed "Alpha" although the attribute says "alpha", so the parser is
        // expected to capitalize the first letter of the name.
        StyleAttribute attribute = (StyleAttribute) map.get("Alpha");
        assertEquals(2, attribute.type);
        assertEquals(0.25f, attribute.floatValue, 0);
    }

    @Test
    public void zoomKeepsTheFocusedDataPoint() {
        ZoomableView view = new ZoomableView();
        view.bounds.rect.set(0, 0, 100, 100);
        // The viewport runs from left 0, top 10 to right 10, bottom 0, so it spans 10 data units
        // across a 100-pixel rect.
        view.bounds.scaleLimits.set(0, 10, 10, 0);
        ZoomScaleListener listener = new ZoomScaleListener(view);
        ScaleGestureDetector detector = new ScaleGestureDetector(context, listener) {
            @Override public float getScaleFactor() { return 1.5f; }
            @Override public float getFocusX() { return 25; }
            @Override public float getFocusY() { return 75; }
        };
        assertTrue(listener.onScale(detector));
        ZoomBounds.Viewport v = view.bounds.scaleLimits;
        // The expected width 5 equals 10 × (2 − 1.5). Focus x 25 sits at 25% of the rect, which is
        // data x 2.5, and 2.5 − 0.25 × 5 gives left 1.25. Focus y 75 is 75% down, which is data y
        // 10 − 7.5 = 2.5, and 2.5 + 0.75 × 5 gives top 6.25.
        assertEquals(5, v.getContentWidth(), 1e-4);
        assertEquals(1.25f, v.left, 1e-4);
        assertEquals(6.25f, v.top, 1e-4);
    }

    @Test
    public void delayedTouchEventDispatchesTheRequestedActionAtItsPoint() {
        float[] seen = new float[2];
        View target = new View(context) {
            @Override public boolean dispatchTouchEvent(MotionEvent event) {
                seen[0] = event.getAction();
                seen[1] = event.getX();
                return true;
            }
        };
        // run() is called directly on the test thread, and the overridden dispatchTouchEvent
        // records the action and x of the event it receives.
        new DelayedTouchEvent(3, 4, MotionEvent.ACTION_UP, target).run();
        assertEquals(MotionEvent.ACTION_UP, seen[0], 0);
        assertEquals(3, seen[1], 0);
    }

    @Test
    public void typefaceLoaderServesCacheAndReportsMissingProvider() {
        FontRequest request = new FontRequest("no.such.fonts", "no.such", "Roboto", Collections.emptyList());
        TypefaceLoader.typefaceCache.put("cached", Typeface.DEFAULT_BOLD);
        // A key already in the static cache is answered from it, even though no provider for the
        // request is installed.
        assertSame(Typeface.DEFAULT_BOLD, TypefaceLoader.loadTypeface("cached", context, request, 0).typeface);
        // An uncached key whose provider authority cannot be found yields result -1.
        assertEquals(-1, TypefaceLoader.loadTypeface("other", context, request, 0).result);

        // A provider that serves one real font file: loaded once, then served from the cache
        FontsProvider provider = Robolectric.setupContentProvider(FontsProvider.class, "test.fonts");
        ProviderInfo info = new ProviderInfo();
        info.authority = info.packageName = "test.fonts";
        PackageInfo fonts = new PackageInfo();
        fonts.packageName = "test.fonts";
        // The package's signature bytes match the certificate list in the request below, which the
        // font provider lookup compares before it uses the provider.
        fonts.signatures = new Signature[] {new Signature(new byte[] {1})};
        fonts.providers = new ProviderInfo[] {info};
        shadowOf(context.getPackageManager()).installPackage(fonts);
        request = new FontRequest("test.fonts", "test.fonts", "DejaVu Sans", List.of(List.of(new byte[] {1})));
        TypefaceResult loaded = TypefaceLoader.loadTypeface("dejavu", context, request, 0);
        assertEquals(0, loaded.result);
        assertNotNull(loaded.typeface);
        // A second load under the same key returns the same Typeface, and the provider counts only
        // one query, so the font was cached after the first load.
        assertSame(loaded.typeface, TypefaceLoader.loadTypeface("dejavu", context, request, 0).typeface);
        assertEquals(1, provider.queries);
    }

    /** Answers every font query with DejaVu Sans (Debian's fonts-dejavu-core) and counts the queries. */
    public static class FontsProvider extends ContentProvider {
        /**
         * Counts the calls to query, so the test can tell a cache hit from a new provider lookup.
         */
        int queries;

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns one row with id 1 and result code 0, the success code in
            // FontsContract, whatever the uri or selection.
            queries++;
            MatrixCursor cursor = new MatrixCursor(new String[] {FontsContractCompat.Columns._ID, FontsContractCompat.Columns.RESULT_CODE});
            cursor.addRow(new Object[] {1, 0});
            return cursor;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens a font file from the host's filesystem, so the test depends on that file
            // existing on the machine that runs it.
            return ParcelFileDescriptor.open(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
