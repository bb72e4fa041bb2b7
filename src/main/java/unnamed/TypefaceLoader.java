/*
 * Loads a Typeface for a font request, using a 16-entry LRU cache keyed by the caller's string. On
 * a cache miss it fetches fonts, maps the fetch result and each font's result to a status, and
 * builds the typeface only when the status is 0. Only successfully built typefaces are cached. The
 * executor, lock and pendingRequests map are not used by loadTypeface, which runs on the caller's
 * thread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.provider.FontRequest;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {
    public static final LruCache typefaceCache = new LruCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock = new Object();
    public static final SimpleArrayMap pendingRequests = new SimpleArrayMap();

    static {
        // The pool runs at most one worker, which exits after 10 seconds idle; queued tasks wait
        // in an unbounded deque.
        executor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new NamedThreadFactory("fonts-androidx"));
        executor.allowCoreThreadTimeOut(true);
    }

    public static TypefaceResult loadTypeface(String key, Context context, FontRequest fontRequest, int style) {
        Typeface typeface = (Typeface) typefaceCache.get(key);
        if (typeface != null) {
            return new TypefaceResult(typeface);
        }
        FontResult fontResult;
        try {
            fontResult = AppContext.fetchFonts(context, fontRequest);
        } catch (PackageManager.NameNotFoundException e) {
            // A PackageManager NameNotFoundException becomes status -1.
            return new TypefaceResult(-1);
        }
        FontFile[] fonts = fontResult.fonts;
        // Status stays 1 when the fetch succeeds but returns no fonts; a fetch status of 1 maps to
        // -2, and any other status to -3.
        int status = 1;
        if (fontResult.status == 0) {
            if (fonts != null && fonts.length != 0) {
                status = 0;
                // The first nonzero per-font code decides the status, and positive codes pass
                // through unchanged.
                for (FontFile fontFile : fonts) {
                    int code = fontFile.resultCode;
                    if (code != 0) {
                        // a negative code from any font counts as a failed load
                        status = code < 0 ? -3 : code;
                        break;
                    }
                }
            }
        } else if (fontResult.status == 1) {
            status = -2;
        } else {
            status = -3;
        }
        if (status != 0) {
            return new TypefaceResult(status);
        }
        typeface = FontProvider.impl.createFromFonts(context, fonts, style);
        if (typeface == null) {
            return new TypefaceResult(-3);
        }
        typefaceCache.put(key, typeface);
        return new TypefaceResult(typeface);
    }
}
