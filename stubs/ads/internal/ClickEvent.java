package ads.internal;

/** Stand-in for the ad SDK's rewarded-ad click event. */
public interface ClickEvent {
}
