package ads.internal;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the ad SDK's video underlay view. */
public class AdVideoUnderlay extends FrameLayout {
    public AdVideoUnderlay(Context context) {
        super(context);
    }

    public void destroy() {
    }

    public void pause() {
    }
}
