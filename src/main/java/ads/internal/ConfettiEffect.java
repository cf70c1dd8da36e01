/*
 * Plays a 900 ms set that scales the view from 1.0 to 1.3 about its centre while fading it from
 * opaque to clear. No fill-after is set, so at the end the view returns to full size and opacity
 * unless the caller hides it.
 */
package ads.internal;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Bursts a view out from its centre while fading it, the closing flourish of a splash.
 */
public class ConfettiEffect {
    public View target;

    public ConfettiEffect(View target) {
        this.target = target;
    }

    public void start() {
        AnimationSet burst = new AnimationSet(true);
        burst.addAnimation(new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        burst.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        burst.setDuration(900L);
        target.startAnimation(burst);
    }
}
