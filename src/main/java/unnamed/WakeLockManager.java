package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

public abstract class WakeLockManager {
    public static final String tag = Logger.createTag("WakeLocks");
    public static final WeakHashMap wakeLockTags = new WeakHashMap();

    public static PowerManager.WakeLock createWakeLock(Context context, String name) {
        PowerManager powerManager =
                (PowerManager)context.getApplicationContext().getSystemService("power");
        String lockTag = "WorkManager: ".concat(name);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(1, lockTag);
        WeakHashMap tags = WakeLockManager.wakeLockTags;
        synchronized(tags) {
            tags.put(wakeLock, lockTag);
            return wakeLock;
        }
    }
}
