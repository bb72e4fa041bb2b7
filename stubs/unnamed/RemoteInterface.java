// Stand-in for Play services' base interface of its binder proxies.
package unnamed;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
