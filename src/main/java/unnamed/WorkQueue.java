/*
 * A ring of 128 task slots with atomic producer and consumer indexes and a count of buffered
 * blocking tasks, which have taskMode 1. pollTask takes slots in index order; pollTaskAt takes one
 * chosen slot only if its blocking kind matches, so each clears slots atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {
	public final AtomicReferenceArray tasks = new AtomicReferenceArray<SchedulerTask>(128);
	private volatile Object lastScheduledTask;
	private volatile int producerIndex;
	private volatile int consumerIndex;
	private volatile int blockingTasksInBuffer;
	
	public final SchedulerTask pollTask() {
		while(true) {
			int tail = consumerIndex;
			// Equal indexes mean no task is waiting; subtracting keeps this correct even after the
			// ints overflow and wrap.
			if (tail - producerIndex == 0) {
				return null;
			}
			// the buffer has 128 slots
			int index = tail & 0x7f;
			// Claiming the index first gives each position to at most one poller; if the race is
			// lost, the loop retries with the new index.
			if (!consumerIndexUpdater.compareAndSet(this, tail, tail + 1)) {
				continue;
			}
			SchedulerTask task = (SchedulerTask) tasks.getAndSet(index, null);
			// An empty slot is skipped, because its index is already claimed.
			if (task == null) {
				continue;
			}
			if (task.taskContext.taskMode == 1) {
				blockingTasksInBufferUpdater.decrementAndGet(this);
			}
			return task;
		}
	}
	
	public final SchedulerTask pollTaskAt(int index, boolean blocking) {
		// Wraps any index into the ring; for example, 130 becomes 2.
		index = index & 0x7f;
		AtomicReferenceArray localTasks = this.tasks;
		SchedulerTask task = (SchedulerTask) localTasks.get(index);
		if (task != null && task.taskContext.taskMode == 1 == blocking) {
			do {
				if (localTasks.compareAndSet(index, task, null)) {
					if (blocking) {
						blockingTasksInBufferUpdater.decrementAndGet(this);
					}
					return task;
				}
			} while (localTasks.get(index) == task);
		}
		return null;
	}
	
	public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
	public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
	public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
	public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
}
