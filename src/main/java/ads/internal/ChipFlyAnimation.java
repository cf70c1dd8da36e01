/*
 * Call the setters and add modifiers before oneShot, which reads them. Each oneShot call centres
 * the burst on the emitter relative to the content frame and adds up to maxParticles image views.
 * Each view is driven by its own linear ValueAnimator whose value is the elapsed milliseconds. On
 * every frame the update listener recomputes the position from that time and runs all modifiers,
 * and the end listener removes the view. Ranges left unset stay zero, so the particles then sit
 * still at the centre.
 */
package ads.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A one-shot burst of chip images out of a view. Each particle gets a random speed (pixels per ms)
 * and start rotation from the given ranges, moves under the acceleration for timeToLive ms in the
 * activity's content frame, is changed over that time by the modifiers, and is then removed.
 */
public class ChipFlyAnimation {
    /** Changes a particle for the given milliseconds of its life. */
    public interface Modifier {
        void apply(View particle, long millis);
    }

    /**
     * Read on every frame of every particle, so a modifier added while a burst runs applies from
     * its next frame on.
     */
    public final List<Modifier> modifiers = new ArrayList<Modifier>();
    private final Activity activity;
    private final int maxParticles, drawable;
    private final long timeToLive;
    private final Random random = new Random();
    /**
     * Speeds are in pixels per millisecond and stay zero until setSpeedRange runs.
     */
    private float minSpeedX, maxSpeedX, minSpeedY, maxSpeedY, accelerationX, accelerationY;
    private int minRotation, maxRotation;

    public ChipFlyAnimation(Activity activity, int maxParticles, int drawable, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    public void setSpeedRange(float minX, float maxX, float minY, float maxY) {
        minSpeedX = minX;
        maxSpeedX = maxX;
        minSpeedY = minY;
        maxSpeedY = maxY;
    }

    /** The acceleration in pixels per ms², pointing at angle degrees (0 is right, 90 is down). */
    public void setAcceleration(float acceleration, int angle) {
        // Split into x and y parts: angle 0 gives (a, 0), and angle 90 gives about (0, a).
        accelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
        accelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
    }

    public void setRotationRange(int min, int max) {
        minRotation = min;
        maxRotation = max;
    }

    public void oneShot(View emitter, int count) {
        final ViewGroup frame = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] from = new int[2];
        int[] origin = new int[2];
        emitter.getLocationInWindow(from);
        frame.getLocationInWindow(origin);
        // The emitter's centre in frame coordinates, found from both views' window positions,
        // because setX and setY on a child are relative to its parent.
        final float x0 = from[0] - origin[0] + emitter.getWidth() / 2f;
        final float y0 = from[1] - origin[1] + emitter.getHeight() / 2f;
        // Never more than maxParticles views per call; a count of zero or less adds none.
        for (int i = 0; i < Math.min(count, maxParticles); i++) {
            final ImageView particle = new ImageView(activity);
            particle.setImageResource(drawable);
            // nextInt needs a positive bound, so maxRotation must not be below minRotation. With
            // both left at 0, the rotation is 0.
            particle.setRotation(minRotation + random.nextInt(maxRotation - minRotation + 1));
            frame.addView(particle, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            final float speedX = minSpeedX + random.nextFloat() * (maxSpeedX - minSpeedX);
            final float speedY = minSpeedY + random.nextFloat() * (maxSpeedY - minSpeedY);
            // Animating from 0 to timeToLive over timeToLive ms with a linear interpolator makes
            // the animated value equal the elapsed milliseconds.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, timeToLive);
            animator.setDuration(timeToLive);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float t = (Float) animation.getAnimatedValue();
                    // Position is start + speed·t + acceleration·t². For example, speedX 0.2,
                    // accelerationX 0.0001 and t 500 give 100 + 25 = 125 px right of centre.
                    particle.setX(x0 + speedX * t + accelerationX * t * t);
                    particle.setY(y0 + speedY * t + accelerationY * t * t);
                    for (Modifier modifier : modifiers)
                        modifier.apply(particle, (long) t);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removing the view when its animation ends keeps finished particles from
                    // piling up in the content frame.
                    frame.removeView(particle);
                }
            });
            animator.start();
        }
    }
}
