/*
 * Runs JUnit checks on four library classes by setting their package-visible fields and static
 * state directly instead of going through their normal setup. The classes are a queue of scheduler
 * tasks, a collector of sign-in connection results, a fragment class loader with a per-loader
 * cache, and a vector path's segment array. Each test builds its state by hand and then asserts on
 * both the returned objects and the fields left behind.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class LibraryDataTest {
    /**
     * Wraps the given mode in a TaskContext; the queue test pairs its two mode-1 tasks with a
     * blocking count of 2.
     */
    static SchedulerTask task(int mode) {
        return new SchedulerTask(new SchedulerTask.TaskContext(mode));
    }

    @Test
    public void workQueuePollsInOrderSkippingEmptiedSlots() {
        WorkQueue queue = new WorkQueue();
        SchedulerTask a = task(1), b = task(0), c = task(1);
        // Slots 0 to 2 are filled and the producer index and blocking count are moved through the
        // atomic field updaters, so the queue looks as though three tasks were added without using
        // its add path.
        queue.tasks.set(0, a);
        queue.tasks.set(1, b);
        queue.tasks.set(2, c);
        WorkQueue.producerIndexUpdater.set(queue, 3);
        WorkQueue.blockingTasksInBufferUpdater.set(queue, 2);
        // Slot 1 holds the mode-0 task, so the expected result is null when a blocking task is
        // asked for, and b when it is not.
        assertNull(queue.pollTaskAt(1, true));
        assertSame(b, queue.pollTaskAt(1, false));
        // With slot 1 emptied, plain polls yield a then c and then null, and the blocking count
        // falls from 2 to 0 as both mode-1 tasks leave.
        assertSame(a, queue.pollTask());
        assertSame(c, queue.pollTask());
        assertNull(queue.pollTask());
        assertEquals(0, WorkQueue.blockingTasksInBufferUpdater.get(queue));
    }

    @Test
    public void signInCollectorCompletesOnceFailingOnAnyFailure() {
        ConnectionKey k1 = new ConnectionKey(), k2 = new ConnectionKey();
        ArrayList items = new ArrayList(Arrays.asList(new ResultItemImpl(k1), new ResultItemImpl(k2), new ResultItemImpl(k1)));
        SignInResultCollector ok = new SignInResultCollector(items);
        ok.addResult(k1, new ConnectionResult(ConnectionResult.SUCCESS), "a");
        // k1 appears twice in the list, yet one result each for k1 and k2 completes the task.
        assertFalse(ok.callback.task.complete);
        ok.addResult(k2, new ConnectionResult(ConnectionResult.SUCCESS), "b");
        assertEquals("b", ((java.util.Map) ok.callback.task.result).get(k2));

        // The same item list is reused; a NETWORK_ERROR for k1 makes the task fail, and the later
        // success for k2 does not change that. The ErrorResult still maps k1 to its failed
        // ConnectionResult.
        SignInResultCollector bad = new SignInResultCollector(items);
        bad.addResult(k1, new ConnectionResult(ConnectionResult.NETWORK_ERROR), "a");
        bad.addResult(k2, new ConnectionResult(ConnectionResult.SUCCESS), "b");
        ErrorResult error = (ErrorResult) bad.callback.task.failure;
        assertFalse(((ConnectionResult) error.results.get(k1)).isSuccess());
    }

    @Test
    public void fragmentClassLoaderCachesAndNamesMissingClass() {
        ClassLoader loader = getClass().getClassLoader();
        // Loading through the test's own loader must give back the very same Class object and
        // leave an entry for that loader in the cache.
        assertSame(String.class, FragmentClassLoader.loadFragmentClass(loader, "java.lang.String"));
        assertTrue(FragmentClassLoader.loaderCache.containsKey(loader));
        try {
            FragmentClassLoader.loadFragmentClass(loader, "no.Such");
            fail();
        } catch (ParcelException e) {
            assertTrue(e.getMessage().contains("no.Such: make sure class name exists"));
        }
    }

    @Test
    public void vectorPathCopiesDeeplyAndUpdatesInPlace() {
        // Both paths are created through empty anonymous subclasses.
        VectorPath source = new VectorPath() {};
        source.pathData = new PathSegment[] {new PathSegment('M', new float[] {1, 2})};
        VectorPath copy = new VectorPath(source) {};
        // Writing into the copy's points leaves the source at 1, so the copy constructor
        // duplicates the segments and their point arrays.
        copy.pathData[0].points[0] = 9;
        assertEquals(1, source.pathData[0].points[0], 0);

        PathSegment[] held = copy.getPathData();
        // A replacement with the same shape (one 'M' segment with two points) is written into the
        // array already held, so held now reads 3 and 4.
        copy.setPathData(new PathSegment[] {new PathSegment('M', new float[] {3, 4})});
        assertSame(held, copy.getPathData());
        assertEquals(3, held[0].points[0], 0);
        assertEquals(4, held[0].points[1], 0);
        // A segment with a different command, 'L', makes the path take a new array instead.
        copy.setPathData(new PathSegment[] {new PathSegment('L', new float[] {5, 6})});
        assertNotSame(held, copy.getPathData());
    }
}
