/*
 * The typeface is kept in a static field, so only the first instance reads the asset, and every
 * later instance shares it whatever AssetManager it is given.
 */
package ads.internal;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * Loads the game's font from the assets once; the screens set typeface on their texts.
 */
public class FontLoader {
    public static Typeface cached;
    public Typeface typeface;

    public FontLoader(AssetManager assets) {
        if (cached == null)
            cached = Typeface.createFromAsset(assets, "fonts/DejaVuSansCondensed-Bold.ttf");
        this.typeface = cached;
    }
}
