/*
 * Receives a connection result for one client key and reposts its handling onto the
 * GoogleApiClient's handler. On sign-in failure it looks up the client record for that key,
 * disconnects that record's client with a reason naming the client class and result, and reports
 * the failure to the record.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Set;

public final class ConnectionFailureListener implements ConnectionListener {
    public final GoogleApiClient apiClient;
    public final SignInClient client;
    public final ConnectionKey key;
    public boolean resolved;
    public Set keys;
    public SignInApi signInApi;

    public ConnectionFailureListener(GoogleApiClient googleApiClient, SignInClient signInClient, ConnectionKey connectionKey) {
        this.signInApi = null;
        this.keys = null;
        this.resolved = false;
        this.apiClient = googleApiClient;
        this.client = signInClient;
        this.key = connectionKey;
    }

    @Override
    public final void onConnectionResult(ConnectionResult connectionResult) {
        // Nothing is handled inline: the result is handled later on the handler thread by a
        // PostRunnable tagged 14.
        this.apiClient.handler.post(new PostRunnable(this, connectionResult, 14));
    }

    public final void onSignInFailed(ConnectionResult connectionResult) {
        ClientRecord clientRecord = (ClientRecord) this.apiClient.clientRecords.get(this.key);
        if (clientRecord != null) {
            // Throws unless the current thread is the record owner's handler thread, so this
            // method must run there.
            Preconditions.checkHandlerThread(clientRecord.owner.handler);
            SignInClient signInClient = clientRecord.client;
            signInClient.disconnect("onSignInFailed for " + signInClient.getClass().getName() + " with " + connectionResult);
            clientRecord.onFailure(connectionResult, null);
        }
    }
}
