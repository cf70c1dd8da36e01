package ads.internal;

/** Stand-in for the ad SDK's settings session config. */
public interface SessionConfig {
}
