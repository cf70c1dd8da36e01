package ads.internal;

/** Stand-in for the ad SDK's rewarded-ad close event. */
public interface CloseEvent {
}
