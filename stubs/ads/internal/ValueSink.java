package ads.internal;

/** Stand-in for the ad SDK's consumer interface. */
public interface ValueSink<T> {
    void accept(T value);
}
