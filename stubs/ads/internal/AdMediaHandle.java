package ads.internal;

/** Stand-in for the ad SDK's wrapped native-ad media object. */
public interface AdMediaHandle {
}
