package ads.internal;

/** Stand-in for the image library's cache stamp. */
public interface CacheStamp {
}
