package ads.internal;

/** Stand-in for the ad SDK's flag list; the empty URL pattern keeps the remote asset cache off. */
public final class Flags {
    public static final Flag<String> gmsCoreAssetUrlPattern = new Flag<>("");
    public static final Flag<Integer> gmsCoreAssetTimeoutMillis = new Flag<>(1000);
}
