package ads.internal;

/** Stand-in for the ad SDK's registry; its flags hold their defaults. */
public final class AdsRegistry {
    public static final AdsRegistry instance = new AdsRegistry();
    public final FlagValues flags = new FlagValues();

    public static final class FlagValues {
        public <T> T get(Flag<T> flag) {
            return flag.defaultValue;
        }
    }
}
