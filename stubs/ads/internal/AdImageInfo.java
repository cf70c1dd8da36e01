package ads.internal;

/** Stand-in for the ad SDK's native-ad image info. */
public interface AdImageInfo {
}
