package ads.internal;

/** Stand-in for the ad SDK's mediation listener that takes an adapter's result. */
public interface AdapterResultListener {
    void onAdapterResult(Object adapter, AdResult result, String name);
}
