package ads.internal;

/** Stand-in for the ad SDK's binder that carries an ad result. */
public interface AdResultBinder {
}
