package ads.internal;

/** Stand-in for the ad SDK's flag: a named setting with its default value. */
public class Flag<T> {
    public final T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
