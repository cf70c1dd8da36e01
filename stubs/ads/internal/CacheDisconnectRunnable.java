package ads.internal;

/** Stand-in for the ad SDK's cache disconnect task; the stand-in connection holds nothing to release. */
public class CacheDisconnectRunnable implements Runnable {
    public CacheDisconnectRunnable(HttpAssetsCacheClient client) {
    }

    @Override
    public void run() {
    }
}
