/*
 * Resolves a color resource through ContextCompat, the same way on every API level.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public abstract class ColorUtils {
    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
