package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application's base: the statics that the app's helpers read, set when the application starts.
 */
public abstract class AppContext extends Application {
    public static AppContext appContext;
    // Both name the app's one default preferences file, the one CurrencyPrefs opens too.
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    public static int networkMode = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        prefs = preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
    }
}
