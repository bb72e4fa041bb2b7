package unnamed;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Collects one sign-in result per key and completes its callback once, after the last one arrives.
 */
public final class SignInResultCollector {
    public int pending;
    public final ArrayMap names = new ArrayMap();
    public final ResultCallback callback = new ResultCallback();
    public boolean failed = false;
    public final ArrayMap results = new ArrayMap();

    public SignInResultCollector(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Keys start out mapped to null. Duplicate keys collapse, so pending counts distinct
            // keys.
            this.results.put(((ResultItemImpl) it.next()).connectionKey, null);
        }
        this.pending = this.results.keySet().size();
    }

    public final void addResult(ConnectionKey connectionKey, ConnectionResult connectionResult, String str) {
        this.results.put(connectionKey, connectionResult);
        this.names.put(connectionKey, str);
        // Assumes each key reports exactly once, because pending counts reports rather than keys.
        this.pending--;
        if (!connectionResult.isSuccess()) {
            this.failed = true;
        }
        if (this.pending == 0) {
            ResultCallback resultCallback;
            // A single failure fails the whole task with every result; otherwise the callback gets
            // the names.
            if (this.failed) {
                ErrorResult errorResult = new ErrorResult(this.results);
                resultCallback = this.callback;
                resultCallback.task.fail(errorResult);
                return;
            }
            resultCallback = this.callback;
            resultCallback.setResult(this.names);
        }
    }
}
