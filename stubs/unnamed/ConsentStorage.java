// Stand-in for the user-messaging/consent SDK's internal consent storage (not rebuilt): the app's
// default SharedPreferences and the consent keys written there (preference "written_values").
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public final class ConsentStorage {
    public final HashSet<String> keys = new HashSet<>();
    public final Context context;
    public final SharedPreferences preferences;

    public ConsentStorage(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        for (String key : preferences.getString("written_values", "").split(",")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }
}
