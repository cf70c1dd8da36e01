package ads.internal;

/** Stand-in for the ad SDK's rewarded-ad open event. */
public interface OpenEvent {
}
