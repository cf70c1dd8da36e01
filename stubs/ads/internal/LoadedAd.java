package ads.internal;

/** Stand-in for the ad SDK's loaded rewarded ad. */
public interface LoadedAd {
}
