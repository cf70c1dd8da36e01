package ads.internal;

/** Stand-in for the ad SDK's ad result, read from its binder. */
public class AdResult {
    public final AdResultBinder binder;

    public AdResult(AdResultBinder binder) {
        this.binder = binder;
    }

    public static AdResult from(AdResultBinder binder) {
        return new AdResult(binder);
    }
}
