package ads.internal;

/**
 * Trace points the card strategies mark their decision paths with; nothing is recorded.
 */
public final class AppLifecycleHelper {
    public static void trace() {
    }
}
