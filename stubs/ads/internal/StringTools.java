package ads.internal;

/** Stand-in for the parser library's string helpers. */
public final class StringTools {
    /** Space, tab, line feed, form feed and carriage return. */
    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r';
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }
}
