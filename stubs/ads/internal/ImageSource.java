package ads.internal;

/** Stand-in for the image library's image source. */
public interface ImageSource {
}
