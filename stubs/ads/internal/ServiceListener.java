package ads.internal;

/** Stand-in for the ad SDK's rewarded-ad service listener. */
public interface ServiceListener {
}
