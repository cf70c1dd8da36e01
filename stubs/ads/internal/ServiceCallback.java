package ads.internal;

/** Stand-in for the ad SDK's rewarded-ad service callback. */
public interface ServiceCallback {
}
