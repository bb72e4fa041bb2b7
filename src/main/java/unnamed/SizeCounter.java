/*
 * Holds a volatile int that callers change atomically through the static field updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class SizeCounter {
	public static final AtomicIntegerFieldUpdater<SizeCounter> sizeUpdater =
          AtomicIntegerFieldUpdater.newUpdater(SizeCounter.class, "_size");
	private volatile int _size;
}
