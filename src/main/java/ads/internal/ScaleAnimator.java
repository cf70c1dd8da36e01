/*
 * Linear, with progress clamped to 0..1: scaling from 0.5 to 1.5 between 0 and 400 ms gives 1.0 at
 * 200 ms and stays at 1.5 from 400 ms on. Both axes get the same factor.
 */
package ads.internal;

import android.view.View;

/** Scales a chip particle from one factor to another between start and end ms. */
public class ScaleAnimator implements ChipFlyAnimation.Modifier {
    private final float from, to;
    private final long start, end;

    public ScaleAnimator(float from, float to, long start, long end) {
        this.from = from;
        this.to = to;
        this.start = start;
        this.end = end;
    }

    @Override
    public void apply(View particle, long millis) {
        float scale = from + (to - from) * Math.max(0f, Math.min(1f, (millis - start) / (float) (end - start)));
        particle.setScaleX(scale);
        particle.setScaleY(scale);
    }
}
