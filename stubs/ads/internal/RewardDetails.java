package ads.internal;

/** Stand-in for the ad SDK's reward details. */
public interface RewardDetails {
}
