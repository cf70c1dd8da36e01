/*
 * Runs a one-off scale pulse on the view it was given.
 */
package ads.internal;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Swells a view once and lets it settle back, to draw the eye to a changed count.
 */
public class TextPulse {
    public View target;

    public TextPulse(View target) {
        this.target = target;
    }

    public void start() {
        // Scales from 1.0 to 1.4 about the view's centre, which is half of its own width and
        // height.
        ScaleAnimation pulse = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(250L);
        // One repeat in REVERSE mode plays the swell backwards, so the pulse lasts 500 ms and ends
        // at normal size.
        pulse.setRepeatCount(1);
        pulse.setRepeatMode(Animation.REVERSE);
        target.startAnimation(pulse);
    }
}
