/*
 * ImageView that holds flip settings: the duration of each turn and which of the X, Y and Z axes
 * are enabled, with only Y enabled by default. The setters only store these values in the public
 * fields.
 */
package com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that turns over about the axes enabled on it, taking duration ms per turn.
 */
public class FlipImageView extends ImageView {
    /**
     * Milliseconds per turn; stays 400 unless setDuration changes it.
     */
    public int duration = 400;
    public boolean rotationXEnabled;
    public boolean rotationYEnabled = true;
    public boolean rotationZEnabled;

    public FlipImageView(Context context) {
        super(context);
    }

    public FlipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRotationXEnabled(boolean enabled) {
        this.rotationXEnabled = enabled;
    }

    public void setRotationYEnabled(boolean enabled) {
        this.rotationYEnabled = enabled;
    }

    public void setRotationZEnabled(boolean enabled) {
        this.rotationZEnabled = enabled;
    }
}
