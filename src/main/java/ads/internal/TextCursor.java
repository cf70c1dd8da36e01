/*
 * Walks a string with a single position that only moves forward. The consume methods return text
 * starting at that position and advance it, while the matches methods, isLetterOrDigitNext and
 * toString only look ahead. Matching against fixed sequences ignores case, but the search in
 * consumeUntil does not.
 */
package ads.internal;

public class TextCursor {
    public String input;
    public int position = 0;

    /**
     * The cursor must sit on the opening marker; otherwise one character is consumed and an empty
     * string is returned. For "(a(b))c" with '(' and ')', the method returns "a(b)" and leaves the
     * cursor before 'c'.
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
                // A character that follows a backslash cannot toggle quotes or change depth, so
                // for "(a\))" the result is "a\)".
                if (last == '\0' || last != '\\') {
                    // A quote character that equals the opening marker counts as a marker and does
                    // not start a quoted run.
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
                            // start is the index just after the first opening marker, because
                            // nextChar has already advanced position.
                            start = this.position;
                        }
                    } else if (ch.equals(close)) {
                        depth--;
                    }
                }
                // end tracks the position after the latest character read while still inside, so
                // it stops just before the final closing marker; the very first character never
                // sets it.
                if (depth > 0 && last != '\0') {
                    end = this.position;
                }
                last = ch;
            }
            if (depth <= 0) {
                break;
            }
        }
        String content;
        if (end >= 0) {
            content = this.input.substring(start, end);
        } else {
            content = "";
        }
        // Running out of input while still inside throws, and the message quotes whatever content
        // was gathered.
        if (depth > 0) {
            throw new IllegalArgumentException("Did not find balanced marker at '" + content + "'");
        }
        return content;
    }

    public String consumeIdentifier() {
        int index;
        int start = this.position;
        // Takes letters, digits, '-' and '_' and stops at anything else; returns an empty string
        // without moving when the next character does not qualify.
        while (!isEmpty() && (isLetterOrDigitNext() || ((index = this.position) < this.input.length() && (this.input.charAt(index) == '-' || this.input.charAt(index) == '_')))) {
            this.position++;
        }
        return this.input.substring(start, this.position);
    }

    public boolean consumeWhitespace() {
        boolean consumed = false;
        while (true) {
            // Returns true only if at least one whitespace character was skipped.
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

    public void consume(String sequence) {
        // The match ignores case, so the consumed text may differ in case from sequence.
        if (matches(sequence)) {
            int length = sequence.length();
            if (length > this.input.length() - this.position) {
                throw new IllegalStateException("Queue not long enough to consume sequence");
            }
            this.position = length + this.position;
            return;
        }
        throw new IllegalStateException("Queue did not match expected sequence");
    }

    public TextCursor(String input) {
        Checks.notNull(input);
        this.input = input;
    }

    /**
     * Drops each backslash unless the character before it in the original text is also a
     * backslash, so two backslashes become one and a backslash before a quote disappears.
     */
    public static String unescape(String text) {
        StringBuilder builder = StringTools.newBuilder();
        int i = 0;
        while (i < text.length()) {
            char ch = text.charAt(i);
            if (ch != '\\' || (i != 0 && text.charAt(i - 1) == '\\')) {
                builder.append(ch);
            }
            i++;
        }
        return builder.toString();
    }

    public char nextChar() {
        // Does not check for the end of input, so callers test isEmpty first.
        return this.input.charAt(this.position++);
    }

    public boolean matchesAny(String... sequences) {
        for (String sequence : sequences) {
            if (matches(sequence)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops before sequence and leaves it unconsumed; when sequence does not occur, returns the whole rest
     * of the input.
     */
    public String consumeUntil(String sequence) {
        // Unlike matches, this search is case-sensitive.
        int found = this.input.indexOf(sequence, this.position);
        if (found == -1) {
            return remainder();
        }
        String consumed = this.input.substring(this.position, found);
        this.position = consumed.length() + this.position;
        return consumed;
    }

    public boolean consumeIfMatch(String sequence) {
        if (matches(sequence)) {
            this.position = sequence.length() + this.position;
            return true;
        }
        return false;
    }

    /**
     * Case-insensitive test at position; false when fewer characters remain than sequence has.
     */
    public boolean matches(String sequence) {
        return this.input.regionMatches(true, this.position, sequence, 0, sequence.length());
    }

    public boolean isLetterOrDigitNext() {
        return !isEmpty() && Character.isLetterOrDigit(this.input.charAt(this.position));
    }

    public String remainder() {
        // Moves the cursor to the end, whereas toString returns the same text without moving it.
        String rest = this.input.substring(this.position, this.input.length());
        this.position = this.input.length();
        return rest;
    }

    @Override
    public String toString() {
        return this.input.substring(this.position);
    }
}
