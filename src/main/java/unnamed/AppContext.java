package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/**
 * The application's base: the statics that the app's helpers read, set when the application starts.
 */
public abstract class AppContext extends Application {
    public static AppContext appContext;
    // Both name the app's one default preferences file, the one CurrencyPrefs opens too.
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        prefs = preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
    }

    public static FontResult fetchFonts(Context context, FontRequest request) throws PackageManager.NameNotFoundException {
        return new FontResult(FontsContractCompat.fetchFonts(context, null, request));
    }
}
