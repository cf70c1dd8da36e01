package ads.internal;

/** Stand-in for the ad SDK's cache connection failure listener (never called: the stand-in connection never connects). */
public class CacheConnectionFailedListener {
    public CacheConnectionFailedListener(HttpAssetsCacheClient client, ResultFuture<?> connected) {
    }
}
