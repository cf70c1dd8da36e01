package ads.internal;

/**
 * Forward-only cursor over a fixed string; each consume method moves position past exactly what it
 * returns.
 */
public class TextCursor {
    public String input;
    public int position = 0;

    /**
     * Reads from position through the close that matches the first open and returns the text
     * between them, excluding both. Example: at "(a(b)c)d" with '(' and ')' it returns "a(b)c" and
     * leaves position on 'd'. If the first character is not open, one character is consumed and ""
     * is returned. Running out of input while still nested throws.
     */
    public String consumeBalanced(char open, char close) {
        char last = '\0';
        int inDoubleQuote = 0;
        int inSingleQuote = 0;
        int start = -1;
        int end = -1;
        int depth = 0;
        while (!isEmpty()) {
            Character ch = nextChar();
            quoted: {
                // Outside quotes, a character after a backslash neither toggles quotes nor changes
                // depth.
                if (last == '\0' || last != '\\') {
                    // A quote character equal to open counts as a delimiter, not a quote; a quote
                    // of the other kind inside a quoted run is literal.
                    if (ch.equals('\'') && ch.charValue() != open && inDoubleQuote == 0) {
                        inSingleQuote ^= 1;
                    } else if (ch.equals('"') && ch.charValue() != open && inSingleQuote == 0) {
                        inDoubleQuote ^= 1;
                    }
                    // characters inside quotes neither open nor close a level
                    if (inSingleQuote != 0 || inDoubleQuote != 0) {
                        break quoted;
                    }
                    if (ch.equals(open)) {
                        depth++;
                        if (start == -1) {
                            start = this.position;
                        }
                    } else if (ch.equals(close)) {
                        depth--;
                    }
                }
                // end is the index just after the latest character read while still nested, so the
                // final close, read at depth 0, is excluded.
                if (depth > 0 && last != '\0') {
                    end = this.position;
                }
                last = ch;
            }
            if (depth <= 0) {
                break;
            }
        }
        String str;
        if (end >= 0) {
            str = this.input.substring(start, end);
        } else {
            str = "";
        }
        if (depth > 0) {
            throw new IllegalArgumentException("Did not find balanced marker at '" + str + "'");
        }
        return str;
    }

    public String consumeIdentifier() {
        int index;
        int start = this.position;
        // Accepts letters, digits, '-' and '_'; returns "" without moving when none of these is
        // next.
        while (!isEmpty() && (isLetterOrDigitNext() || ((index = this.position) < this.input.length() && (this.input.charAt(index) == '-' || this.input.charAt(index) == '_')))) {
            this.position++;
        }
        return this.input.substring(start, this.position);
    }

    public boolean consumeWhitespace() {
        boolean consumed = false;
        while (true) {
            if (!(this.position < this.input.length() ? StringTools.isWhitespace(this.input.charAt(this.position)) : false) || isEmpty()) {
                return consumed;
            }
            this.position++;
            consumed = true;
        }
    }

    public boolean isEmpty() {
        return this.input.length() - this.position == 0;
    }

    public void consume(String str) {
        // The match ignores case, so the consumed text may differ in case from str.
        if (matches(str)) {
            int length = str.length();
            if (length > this.input.length() - this.position) {
                throw new IllegalStateException("Queue not long enough to consume sequence");
            }
            this.position = length + this.position;
            return;
        }
        throw new IllegalStateException("Queue did not match expected sequence");
    }

    public TextCursor(String str) {
        Checks.notNull(str);
        this.input = str;
    }

    /**
     * Drops each backslash unless the character before it is also a backslash. Example: a\\b
     * becomes a\b, and a\"b becomes a"b.
     */
    public static String unescape(String str) {
        StringBuilder builder = StringTools.newBuilder();
        int i = 0;
        while (i < str.length()) {
            char charAt = str.charAt(i);
            if (charAt != '\\' || (i != 0 && str.charAt(i - 1) == '\\')) {
                builder.append(charAt);
            }
            i++;
        }
        return builder.toString();
    }

    /**
     * No bounds check: at the end of input charAt throws StringIndexOutOfBoundsException, so
     * callers test isEmpty first.
     */
    public char nextChar() {
        return this.input.charAt(this.position++);
    }

    public boolean matchesAny(String... strArr) {
        for (String str : strArr) {
            if (matches(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops before str and leaves it unconsumed; when str does not occur, returns the whole rest
     * of the input.
     */
    public String consumeUntil(String str) {
        int indexOf = this.input.indexOf(str, this.position);
        if (indexOf == -1) {
            return remainder();
        }
        String substring = this.input.substring(this.position, indexOf);
        this.position = substring.length() + this.position;
        return substring;
    }

    public boolean consumeIfMatch(String str) {
        if (matches(str)) {
            this.position = str.length() + this.position;
            return true;
        }
        return false;
    }

    /**
     * Case-insensitive test at position; false when fewer characters remain than str has.
     */
    public boolean matches(String str) {
        return this.input.regionMatches(true, this.position, str, 0, str.length());
    }

    public boolean isLetterOrDigitNext() {
        return !isEmpty() && Character.isLetterOrDigit(this.input.charAt(this.position));
    }

    public String remainder() {
        String substring = this.input.substring(this.position, this.input.length());
        this.position = this.input.length();
        return substring;
    }

    @Override
    public String toString() {
        return this.input.substring(this.position);
    }
}
