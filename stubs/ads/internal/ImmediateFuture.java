package ads.internal;

/** Stand-in for the ad SDK's already completed future. */
public class ImmediateFuture<V> extends ObservableFuture<V> {
    public ImmediateFuture(V value) {
        complete(value);
    }
}
