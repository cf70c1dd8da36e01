package ads.internal;

/** Stand-in for the image library's load listener. */
public interface ImageLoadListener {
}
