package ads.internal;

/** Stand-in for the ad SDK's rewarded-video end event. */
public interface VideoEndEvent {
}
