package ads.internal;

/** Stand-in for the ad SDK's cache connection callbacks (never called: the stand-in connection never connects). */
public class CacheConnectionCallbacks {
    public CacheConnectionCallbacks(HttpAssetsCacheClient client, ResultFuture<?> connected) {
    }
}
