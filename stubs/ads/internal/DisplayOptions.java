package ads.internal;

/** Stand-in for the ad SDK's rewarded-ad display options. */
public interface DisplayOptions {
}
