package ads.internal;

/** Stand-in for the ad SDK's native-ad video controller. */
public interface VideoControl {
}
