package ads.internal;

/** Stand-in for the architecture library's task executor base. */
public abstract class TaskExecutorBase {
    public abstract void executeOnDiskIO(Runnable runnable);

    public abstract boolean isMainThread();

    public abstract void postToMainThread(Runnable runnable);
}
