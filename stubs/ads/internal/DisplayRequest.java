package ads.internal;

/** Stand-in for the ad SDK's rewarded-ad display request. */
public interface DisplayRequest {
}
