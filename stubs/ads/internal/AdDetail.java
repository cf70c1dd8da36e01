package ads.internal;

/** Stand-in for the ad SDK's native-ad detail (star rating). */
public interface AdDetail {
}
