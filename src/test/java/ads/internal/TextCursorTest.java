/*
 * Runs TextCursor's consume methods in sequence on one cursor; each call advances past the text it
 * returns.
 */
package ads.internal;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TextCursorTest {

    @Test
    public void consumesBalancedIdentifierWhitespaceAndText() {
        TextCursor cursor = new TextCursor("(a(b)c)d-1_x  Key=val;rest");
        assertEquals("a(b)c", cursor.consumeBalanced('(', ')'));
        assertEquals("d-1_x", cursor.consumeIdentifier());
        // At a space, consumeIdentifier returns an empty string and does not move the cursor.
        assertEquals("", cursor.consumeIdentifier());
        assertTrue(cursor.consumeWhitespace());
        assertFalse(cursor.consumeWhitespace());
        // consume("KEY=") accepts the text "Key=", since the next read yields "val", which shows
        // that the match ignores case.
        cursor.consume("KEY=");
        assertEquals("val", cursor.consumeUntil(";"));
        assertFalse(cursor.consumeIfMatch("x"));
        assertTrue(cursor.consumeIfMatch(";"));
        // consumeUntil with a marker that never appears returns all the remaining text and empties
        // the cursor.
        assertEquals("rest", cursor.consumeUntil("missing"));
        assertTrue(cursor.isEmpty());
    }

    @Test
    public void balancedSkipsQuotedAndEscapedMarkers() {
        // Neither the quoted ')' nor the backslash-escaped one closes the group.
        assertEquals("a')'b", new TextCursor("(a')'b)c").consumeBalanced('(', ')'));
        assertEquals("a\\)b", new TextCursor("(a\\)b)").consumeBalanced('(', ')'));
        TextCursor notOpen = new TextCursor("x(y)");
        // Without an opening marker at the front, consumeBalanced returns an empty string, and
        // toString shows that nothing was consumed.
        assertEquals("", notOpen.consumeBalanced('(', ')'));
        assertEquals("(y)", notOpen.toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void unbalancedInputThrows() {
        // The outer group never closes, so consumeBalanced throws IllegalArgumentException.
        new TextCursor("(a(b)").consumeBalanced('(', ')');
    }
}
