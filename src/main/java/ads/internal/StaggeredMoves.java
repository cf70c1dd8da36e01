/*
 * Builds an array of identical translate animations that start one after another. Call prepare
 * before setPath, because setPath fills the array that prepare allocates and loops up to count.
 */
package ads.internal;

import android.view.animation.TranslateAnimation;

/**
 * A row of moves along one path, each starting a little after the one before, for chips that fly
 * one after another.
 */
public class StaggeredMoves {
    public TranslateAnimation[] animations;
    public int count;

    public void prepare(int count) {
        this.count = count;
        this.animations = new TranslateAnimation[count];
    }

    /**
     * Every move runs from (fromX, fromY) to (toX, toY), in absolute screen positions; move i
     * starts i * 100 ms late.
     */
    public void setPath(float fromX, float toX, float fromY, float toY) {
        for (int i = 0; i < count; ++i) {
            // TranslateAnimation takes offsets relative to the view, so the absolute positions
            // become differences. For example, a move from (100, 0) to (300, 50) shifts the view
            // by 200 and 50.
            animations[i] = new TranslateAnimation(0.0f, toX - fromX, 0.0f, toY - fromY);
            animations[i].setDuration(500L);
            animations[i].setStartOffset(i * 100L);
            // Keeps each view at its destination after its move ends, instead of letting it snap
            // back.
            animations[i].setFillAfter(true);
        }
    }
}
