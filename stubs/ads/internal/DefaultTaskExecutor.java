package ads.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the architecture library's default executor: a disk-IO pool and the main looper. */
public class DefaultTaskExecutor extends TaskExecutorBase {
    private final ExecutorService diskIO = Executors.newFixedThreadPool(4);
    /**
     * Built eagerly here; androidx builds an asynchronous main-looper handler on first post.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
