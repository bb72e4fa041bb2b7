// Stand-in for Play services' per-client record, which owns one API client and handles its failures.
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public abstract class ClientRecord {
    public final GoogleApiClient owner;
    public final SignInClient client;

    public ClientRecord(GoogleApiClient owner, SignInClient client) {
        this.owner = owner;
        this.client = client;
    }

    public abstract void onFailure(ConnectionResult connectionResult, Exception exception);
}
