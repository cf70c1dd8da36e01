package ads.internal;

/** Stand-in for the ad SDK's reward event. */
public interface RewardEvent {
}
