/*
 * Holds the Throwable of a failed result and an int flag that starts at 0 and that handledUpdater
 * can change atomically across threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class FailedResult {
	public final Throwable cause;
	private volatile int _handled;
	
	public FailedResult(Throwable cause) {
		this.cause = cause;
		_handled = 0;
	}
	
	@Override
	public final String toString() {
		return getClass().getSimpleName() + '[' + cause + ']';
	}
	
	public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(FailedResult.class, "_handled");
}
