/*
 * ChipFlyAnimation modifier whose alpha moves from from to to as millis moves from start to end.
 */
package ads.internal;

import android.view.View;
import android.view.animation.Interpolator;

/** Fades a chip particle from one alpha (0..255) to another between start and end ms. */
public class FadeAnimator implements ChipFlyAnimation.Modifier {
    private final int from, to;
    private final long start, end;
    private final Interpolator interpolator;

    public FadeAnimator(int from, int to, long start, long end, Interpolator interpolator) {
        this.from = from;
        this.to = to;
        this.start = start;
        this.end = end;
        this.interpolator = interpolator;
    }

    @Override
    public void apply(View particle, long millis) {
        // Progress is clamped to 0..1, so alpha stays at from before start and at to after end.
        // With from 255, to 0, start 200, end 1000 and a linear interpolator, alpha is 0.5 at 600
        // ms.
        float fraction = interpolator.getInterpolation(Math.max(0f, Math.min(1f, (millis - start) / (float) (end - start))));
        particle.setAlpha((from + (to - from) * fraction) / 255f);
    }
}
