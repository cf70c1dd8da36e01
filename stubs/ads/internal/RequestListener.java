package ads.internal;

/** Stand-in for the ad SDK's request listener. */
public interface RequestListener {
}
