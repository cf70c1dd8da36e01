package ads.internal;

import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Stand-in for the ad SDK's small utilities (thread checks, logging, future helpers). */
public final class AdUtils {
    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void logDebug(String message) {
        Log.d("Ads", message);
    }

    public static SimpleDateFormat getHttpDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    public static ObservableFuture<Object> transform(ObservableFuture<?> input, CacheRequestFunction function, Executor executor) {
        return (ObservableFuture<Object>) input.thenApplyAsync(function, executor);
    }

    /** Fails input with a TimeoutException once timeout has passed, unless it is done by then. */
    public static <V> ObservableFuture<V> withTimeout(ObservableFuture<V> input, long timeout, TimeUnit unit, ScheduledExecutorService scheduler) {
        scheduler.schedule(() -> input.completeExceptionally(new TimeoutException()), timeout, unit);
        return input;
    }
}
