/*
 * Checks that CountingInputStream counts bytes from both read forms and leaves the count unchanged
 * when a read returns -1.
 */
package ads.internal;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;

public class CountingInputStreamTest {

    @Test
    public void countsBytesReadButNotEndOfStream() throws IOException {
        CountingInputStream in = new CountingInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5}), 5);
        // The single read returns byte 1 and the array read takes the remaining four, so the count
        // is 1 + 4 = 5. The two end-of-stream reads add nothing to it.
        assertEquals(1, in.read());
        assertEquals(4, in.read(new byte[10]));
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(new byte[2], 0, 2));
        assertEquals(5, in.bytesRead);
    }
}
