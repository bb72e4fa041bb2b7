/*
 * Collects one ConnectionResult per key from a known list. When the last one arrives, it either
 * fails the callback's task with all the results or sets the name map as the result.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Iterator;

public final class SignInResultCollector {
    public int pending;
    public final ArrayMap names = new ArrayMap();
    public final ResultCallback callback = new ResultCallback();
    public boolean failed = false;
    public final ArrayMap results = new ArrayMap();

    public SignInResultCollector(ArrayList items) {
        Iterator it = items.iterator();
        while (it.hasNext()) {
            this.results.put(((ResultItemImpl) it.next()).connectionKey, null);
        }
        // Counts distinct keys, so duplicate items count once; for example, keys A, A, B give
        // pending 2.
        this.pending = this.results.keySet().size();
    }

    public final void addResult(ConnectionKey connectionKey, ConnectionResult connectionResult, String name) {
        this.results.put(connectionKey, connectionResult);
        this.names.put(connectionKey, name);
        this.pending--;
        // A single failure marks the whole batch as failed, even if later results succeed.
        if (!connectionResult.isSuccess()) {
            this.failed = true;
        }
        if (this.pending == 0) {
            if (this.failed) {
                this.callback.task.fail(new ErrorResult(this.results));
                return;
            }
            this.callback.setResult(this.names);
        }
    }
}
