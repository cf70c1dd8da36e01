package ads.internal;

/** Stand-in for the ad SDK's remote HTTP assets cache interface. */
public interface IHttpAssetsCacheService {
}
