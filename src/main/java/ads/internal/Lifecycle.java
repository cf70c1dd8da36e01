/*
 * Lifecycle states and events; states run lowest to highest in declaration order, which isAtLeast
 * compares.
 */
package ads.internal;

public abstract class Lifecycle {
    public enum State {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED;

        /**
         * RESUMED.isAtLeast(STARTED) is true, while DESTROYED.isAtLeast(INITIALIZED) is false.
         */
        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    public enum Event {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY
    }
}
