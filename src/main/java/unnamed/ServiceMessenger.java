/*
 * Sends named commands to a bound service. sendCommand passes the connection, the command and an
 * empty Bundle through the binder as a ServiceProxy. It holds this messenger's lock so its sends
 * do not overlap, and it drops any RemoteException.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

public final class ServiceMessenger {
	public final ServiceConnectionHolder binder;
	public final ServiceCallback connection;
	public final ComponentName componentName;
	public final Object lock = new Object();
	
	public ServiceMessenger(final ServiceConnectionHolder binder, final ServiceCallback connection, final ComponentName name) {
		this.binder = binder;
		this.connection = connection;
		this.componentName = name;
	}
	
	public final void sendCommand(final String cmd) {
		final Bundle dataBundle = new Bundle();
		synchronized (lock) {
			try {
				((ServiceProxy) binder).sendMessage(connection, cmd, dataBundle);
			} catch (RemoteException ignored) {
			}
		}
	}
}
