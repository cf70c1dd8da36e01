package ads.internal;

/** Stand-in for the ad SDK's result callback base. */
public abstract class AdResultCallback {
    public abstract void onResult(AdResultBinder binder, String name);
}
