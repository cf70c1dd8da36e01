package ads.internal;

/** Stand-in for the ad SDK's settings connection state. */
public interface ConnectionState {
}
