/*
 * Image cache contract: find a stored file by name, or store a bitmap or stream under a key,
 * reporting success.
 */
package ads.internal;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface ImageCache {
    File getFile(String name);

    boolean putBitmap(String key, Bitmap bm) throws IOException;

    boolean putStream(String key, InputStream in, CacheStamp stamp) throws IOException;
}
