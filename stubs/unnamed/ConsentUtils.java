// Stand-in for the user-messaging/consent SDK's internal storage helpers (not rebuilt): removes
// written consent keys from the app's default SharedPreferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class ConsentUtils {
    private ConsentUtils() {
    }

    public static void clearKeys(Context context, Set<String> keys) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
