/*
 * Holds everything that one image load needs: the source to load from, the cache key, the loader,
 * the callback and a private copy of the decoding options taken from the load options.
 */
package ads.internal;

import android.graphics.BitmapFactory;

public class ImageLoadRequest {
    public final ImageCallback callback;
    public final String cacheKey;
    public final BitmapFactory.Options decodeOptions;
    public final ImageLoadListener listener;
    public final boolean hasTag;
    public final ImageFetcher loader;
    public final ImageSource source;
    public final Object tag;
    public final String uri;

    public ImageLoadRequest(String uri, String cacheKey, String str3, ImageSource source, ImageFetcher loader, ImageCallback callback, ImageLoadOptions loadOptions) {
        this.uri = uri;
        this.cacheKey = cacheKey;
        this.source = source;
        this.listener = loadOptions.listener;
        this.loader = loader;
        this.callback = callback;
        this.tag = loadOptions.tag;
        this.hasTag = loadOptions.hasTag;
        // A new Options object is filled field by field, so later changes to the caller's Options
        // object do not reach this request. inTempStorage and inBitmap are references, so their
        // array and bitmap stay shared, and any field that is not copied keeps the default of a
        // new Options.
        this.decodeOptions = new BitmapFactory.Options();
        BitmapFactory.Options sourceOptions = loadOptions.decodingOptions;
        BitmapFactory.Options options = this.decodeOptions;
        options.inDensity = sourceOptions.inDensity;
        options.inDither = sourceOptions.inDither;
        options.inInputShareable = sourceOptions.inInputShareable;
        options.inJustDecodeBounds = sourceOptions.inJustDecodeBounds;
        options.inPreferredConfig = sourceOptions.inPreferredConfig;
        options.inPurgeable = sourceOptions.inPurgeable;
        options.inSampleSize = sourceOptions.inSampleSize;
        options.inScaled = sourceOptions.inScaled;
        options.inScreenDensity = sourceOptions.inScreenDensity;
        options.inTargetDensity = sourceOptions.inTargetDensity;
        options.inTempStorage = sourceOptions.inTempStorage;
        options.inPreferQualityOverSpeed = sourceOptions.inPreferQualityOverSpeed;
        options.inBitmap = sourceOptions.inBitmap;
        options.inMutable = sourceOptions.inMutable;
    }
}
