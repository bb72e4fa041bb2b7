// Stand-in for Play services' API manager: its handler thread and a record per API client key.
package unnamed;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GoogleApiClient {
    public final Handler handler;
    public final Map clientRecords = new ConcurrentHashMap();

    public GoogleApiClient(Handler handler) {
        this.handler = handler;
    }
}
