package ads.internal;

/** Stand-in for the ad SDK's rewarded-ad failure event. */
public interface FailureEvent {
}
