/*
 * Single-method contract that takes a bitmap and returns a transformed one.
 */
package ads.internal;

import android.graphics.Bitmap;

public interface BitmapTransform {
    Bitmap transform(Bitmap bitmap);
}
