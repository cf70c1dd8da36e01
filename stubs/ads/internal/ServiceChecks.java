package ads.internal;

import android.content.Context;

/** Stand-in for the ad SDK's Play-services checks: no such service is installed here. */
public final class ServiceChecks {
    public static boolean isServiceAvailable(Context context) {
        return false;
    }

    public static boolean isServiceVersionAtLeast(Context context, int version) {
        return false;
    }
}
