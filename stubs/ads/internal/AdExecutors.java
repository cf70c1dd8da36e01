package ads.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for the ad SDK's executors. */
public final class AdExecutors {
    public static final Executor defaultExecutor = Executors.newCachedThreadPool();
    public static final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();

    public static void execute(Runnable task) {
        defaultExecutor.execute(task);
    }
}
