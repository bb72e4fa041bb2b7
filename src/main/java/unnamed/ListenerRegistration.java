/*
 * Base for a registration bound to a BaseClient, a numbered slot and extras; subclasses report
 * connection failures and say whether they are satisfied. unregister clears the connected flag
 * under this object's lock, then removes the entry from the client's registration collection.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ListenerRegistration {
	public final Bundle extras;
	public Boolean connected;
	public boolean cancelled;
	public final int slot;
	public final BaseClient ownerManager;
	public final BaseClient manager;
	
	public abstract void notifyFailed(final ConnectionResult connectionResult);
	
	public abstract boolean isSatisfied();
	
	public ListenerRegistration(final BaseClient manager, final int registrationKey, final Bundle extras) {
		this.ownerManager = manager;
		this.manager = manager;
		this.connected = true;
		this.cancelled = false;
		this.slot = registrationKey;
		this.extras = extras;
	}
	
	/**
	 * connected is cleared before this registration is removed from the collection returned by
	 * BaseClient.registrationsOf. The removal holds that collection's lock.
	 */
	public final void unregister() {
		clearRef();
		synchronized (BaseClient.registrationsOf(manager)) {
			BaseClient.registrationsOf(manager).remove(this);
		}
	}
	
	public final void clearRef() {
		synchronized (this) {
			// Null, not false, marks a cleared registration; the field starts as true.
			this.connected = null;
		}
	}
}
