// Stand-in for Play services' connection progress callback.
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionListener {
    void onConnectionResult(ConnectionResult connectionResult);
}
