package ads.internal;

/** Stand-in for the ad SDK's callback host. */
public class AdCallbackHost {
    /** Stand-in for its callback type. */
    public interface Callback {
    }
}
