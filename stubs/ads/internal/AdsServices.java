package ads.internal;

import android.os.Looper;

import java.util.function.Supplier;

/** Stand-in for the ad SDK's service locator (clock, looper). */
public final class AdsServices {
    public static final AdsServices instance = new AdsServices();
    public final DefaultClock clock = new DefaultClock();
    public final Supplier<Looper> looperProvider = Looper::getMainLooper;
}
