package ads.internal;

/** Stand-in for the ad SDK's video host (the ad web view's side of the video controller). */
public interface AdVideoHost {
}
