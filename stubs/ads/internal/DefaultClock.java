package ads.internal;

/** Stand-in for the ad SDK's wall clock. */
public class DefaultClock {
    public long now() {
        return System.currentTimeMillis();
    }
}
