/*
 * Checks that BackgroundRunnable sets the running thread's priority to background before calling
 * the task it wraps, by reading the priority from inside that task.
 */
package app.thread;

import static org.junit.Assert.assertEquals;

import android.os.Process;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundRunnableTest {
    @Test
    public void wrappedRunnableRunsAtBackgroundPriority() throws Exception {
        // Integer.MIN_VALUE marks that the task has not run; join ensures the value is read after
        // it has.
        AtomicInteger priority = new AtomicInteger(Integer.MIN_VALUE);
        Thread thread = new Thread(new BackgroundRunnable(() -> priority.set(Process.getThreadPriority(Process.myTid()))));
        thread.start();
        thread.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority.get());
    }
}
