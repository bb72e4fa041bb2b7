// Stand-in for the custom-tabs service's binder proxy, which posts a message to the browser.
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public interface ServiceProxy extends ServiceConnectionHolder {
    void sendMessage(ServiceCallback callback, String message, Bundle extras) throws RemoteException;
}
