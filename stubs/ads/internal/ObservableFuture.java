package ads.internal;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** Stand-in for the ad SDK's listenable future, built on CompletableFuture. */
public class ObservableFuture<V> extends CompletableFuture<V> {
    @Override
    public <U> CompletableFuture<U> newIncompleteFuture() {
        return new ObservableFuture<>();
    }

    /** Runs listener on executor once this future is done, however it ended. */
    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }
}
