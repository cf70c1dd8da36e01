/*
 * Empty hook that the strategies call at their decision points; a call returns at once and changes
 * no state.
 */
package ads.internal;

/**
 * Trace points the card strategies mark their decision paths with; nothing is recorded.
 */
public final class StrategyTrace {
    public static void trace() {
    }
}
