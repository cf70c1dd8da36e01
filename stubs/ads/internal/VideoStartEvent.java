package ads.internal;

/** Stand-in for the ad SDK's rewarded-video start event. */
public interface VideoStartEvent {
}
