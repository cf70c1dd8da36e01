/*
 * Process-wide executor, reached through getInstance, that forwards disk I/O work, main-thread
 * posts and the main-thread check to a delegate, which starts out as the default executor.
 */
package ads.internal;

public class TaskExecutor extends TaskExecutorBase {
    public static volatile TaskExecutor instance;
    public TaskExecutorBase defaultExecutor = new DefaultTaskExecutor();
    public TaskExecutorBase delegate = this.defaultExecutor;

    static {
        new MainThreadExecutor();
        new DiskIoExecutor();
    }

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
     * null check keeps two racing threads from creating two instances.
     */
    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    @Override // ads.internal.TaskExecutorBase
    public void executeOnDiskIO(Runnable runnable) {
        this.delegate.executeOnDiskIO(runnable);
    }

    @Override // ads.internal.TaskExecutorBase
    public boolean isMainThread() {
        return this.delegate.isMainThread();
    }

    @Override // ads.internal.TaskExecutorBase
    public void postToMainThread(Runnable runnable) {
        this.delegate.postToMainThread(runnable);
    }
}
