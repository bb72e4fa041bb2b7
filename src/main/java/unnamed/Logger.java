/*
 * A single shared debug logger. createTag prefixes a name with "WM-", and log writes the message
 * at debug level under the given tag.
 */
package unnamed;

import android.util.Log;

public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static String createTag(String name) {
        return "WM-" + name;
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
