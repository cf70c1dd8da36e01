package ads.internal;

/** Stand-in for the parser library's argument checks. */
public final class Checks {
    public static void notNull(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }
}
