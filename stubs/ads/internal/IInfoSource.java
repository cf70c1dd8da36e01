package ads.internal;

/** Stand-in for the ad SDK's app-info source interface. */
public interface IInfoSource {
}
