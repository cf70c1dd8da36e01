package ads.internal;

/** Stand-in for the ad SDK's HTTP assets cache request, made from a network request. */
public class AssetRequest {
    public static AssetRequest fromRequest(NetRequest<?> request) {
        return new AssetRequest();
    }
}
