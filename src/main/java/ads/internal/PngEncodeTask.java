/*
 * Runnable that encodes a bitmap as PNG and publishes the bytes into the holder's state as a new
 * MediaPayload.
 */
package ads.internal;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class PngEncodeTask implements Runnable {
    public final ImageRecord holder;
    public final Bitmap bitmap;

    public PngEncodeTask(ImageRecord holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 0 does not reduce image quality.
        this.bitmap.compress(Bitmap.CompressFormat.PNG, 0, buffer);
        // Compression runs before the lock is taken, so the lock is held only while the fields are
        // assigned. Readers that take the same lock see data, mimeType and status set together.
        synchronized (ImageRecord.getLock(this.holder)) {
            // Replaces any payload the state already held.
            ImageRecord.getState(this.holder).image = new MediaPayload();
            ImageRecord.getState(this.holder).image.data = buffer.toByteArray();
            ImageRecord.getState(this.holder).image.mimeType = "image/png";
            ImageRecord.getState(this.holder).image.status = 1;
        }
    }
}
