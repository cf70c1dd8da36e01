package ads.internal;

/** Stand-in for the ad SDK's object wrapper passed over a Binder. */
public interface WrappedObject {
}
