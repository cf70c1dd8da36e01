package ads.internal;

import android.graphics.BitmapFactory;

/** Stand-in for the image library's load options. */
public class ImageLoadOptions {
    public ImageLoadListener listener;
    public Object tag;
    public boolean hasTag;
    public BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
}
