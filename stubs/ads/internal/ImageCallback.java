package ads.internal;

/** Stand-in for the image library's load callback. */
public interface ImageCallback {
}
