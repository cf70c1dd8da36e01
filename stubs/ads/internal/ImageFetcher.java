package ads.internal;

/** Stand-in for the image library's fetcher. */
public interface ImageFetcher {
}
