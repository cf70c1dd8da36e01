/*
 * Wraps a stream and counts the bytes that reads actually deliver; length is only stored here,
 * next to the running count.
 */
package ads.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends FilterInputStream {
    public long bytesRead;
    public final long length;

    public CountingInputStream(InputStream inputStream, long length) {
        super(inputStream);
        this.length = length;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        int read = super.read();
        if (read != -1) {
            this.bytesRead++;
        }
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] buffer, int offset, int count) throws IOException {
        // Only real byte counts are added and the end-of-stream -1 is not, so reading 10 bytes and
        // then reaching the end leaves bytesRead at 10.
        int read = super.read(buffer, offset, count);
        if (read != -1) {
            this.bytesRead += read;
        }
        return read;
    }
}
