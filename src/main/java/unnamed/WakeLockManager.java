/*
 * Creates partial wake locks named with a fixed prefix and the given name. Each lock's tag is
 * recorded in a shared weak map, so an entry lasts only while the lock is referenced elsewhere.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

public abstract class WakeLockManager {
    public static final String tag = Logger.createTag("WakeLocks");
    public static final WeakHashMap wakeLockTags = new WeakHashMap();

    public static PowerManager.WakeLock createWakeLock(Context context, String name) {
        PowerManager powerManager =
                (PowerManager)context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        String lockTag = "WorkManager: ".concat(name);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, lockTag);
        // Locked because WeakHashMap is not thread-safe.
        synchronized(wakeLockTags) {
            wakeLockTags.put(wakeLock, lockTag);
            return wakeLock;
        }
    }
}
