package ads.internal;

/** Stand-in for the ad SDK's settable future. */
public class ResultFuture<V> extends ObservableFuture<V> {
    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }
}
