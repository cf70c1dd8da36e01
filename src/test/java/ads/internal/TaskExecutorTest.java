/*
 * Checks TaskExecutor's singleton and how it dispatches work. Main-thread posts wait until the
 * Robolectric main looper runs them, disk work runs off the main thread, and every call goes
 * through the replaceable delegate.
 */
package ads.internal;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {

    @Test
    public void dispatchesToMainThreadAndDiskIo() throws Exception {
        TaskExecutor executor = TaskExecutor.getInstance();
        assertSame(executor, TaskExecutor.getInstance());
        assertTrue(executor.isMainThread());
        List<String> ran = new ArrayList<>();
        executor.postToMainThread(() -> ran.add("main"));
        // Posting does not run the task at once; it waits in the main looper's queue until idle()
        // drains it.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("main"), ran);
        FutureTask<Boolean> onMain = new FutureTask<>(executor::isMainThread);
        executor.executeOnDiskIO(onMain);
        // The FutureTask records isMainThread as seen on the disk-IO thread. get waits up to five
        // seconds and expects false.
        assertFalse(onMain.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void replacedDelegateTakesLaterCalls() {
        TaskExecutor executor = new TaskExecutor();
        List<String> ran = new ArrayList<>();
        // Replacing delegate on a new instance sends all three calls to the stub, which records
        // them in order instead of running the runnables.
        executor.delegate = new TaskExecutorBase() {
            public void executeOnDiskIO(Runnable runnable) {
                ran.add("disk");
            }

            public boolean isMainThread() {
                return false;
            }

            public void postToMainThread(Runnable runnable) {
                ran.add("main");
            }
        };
        executor.executeOnDiskIO(() -> { });
        executor.postToMainThread(() -> { });
        assertFalse(executor.isMainThread());
        assertEquals(Arrays.asList("disk", "main"), ran);
    }
}
