/*
 * Builds a Typeface from FontFile wrappers. It unwraps each one's FontInfo into an array of the
 * same order and length and passes it to TypefaceCompat with the requested style; impl holds one
 * shared instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Builds a typeface from fetched font files through androidx.core.
 */
public final class FontProvider {
    public static final FontProvider impl = new FontProvider();

    public Typeface createFromFonts(Context context, FontFile[] fonts, int style) {
        FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
        for (int i = 0; i < fonts.length; i++) {
            infos[i] = fonts[i].info;
        }
        // The null cancellation signal means this load can't be cancelled from here.
        return TypefaceCompat.createFromFontInfo(context, null, infos, style);
    }
}
