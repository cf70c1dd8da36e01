package ads.internal;

import android.util.Log;

import java.util.Locale;

/** Stand-in for the HTTP library's log. */
public final class RequestLog {
    public static void debug(String format, Object... args) {
        Log.d("Http", String.format(Locale.US, format, args));
    }

    public static void error(String format, Object... args) {
        Log.e("Http", String.format(Locale.US, format, args));
    }
}
