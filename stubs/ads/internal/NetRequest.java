package ads.internal;

/** Stand-in for the HTTP library's request. */
public class NetRequest<T> {
    public boolean cacheable;
    public int method;
    public String url;
    public CacheEntry cacheEntry;
    public final RetryPolicy retryPolicy = new RetryPolicy();

    public CacheEntry getCacheEntry() {
        return cacheEntry;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /** Stand-in for the HTTP library's retry policy. */
    public static class RetryPolicy {
        public int retryCount;
    }
}
