/*
 * Touches views, so it must run on the main thread. currentDay is read at run time and must be a
 * valid index into both arrays.
 */
package ads.internal;

import com.talsavo.desimindi.RojBonus3;

/** Draws today's slot as collected, the way the daily bonus draws earlier slots. */
public class ShowResultTask implements Runnable {
    private final RojBonus3 bonus;

    public ShowResultTask(RojBonus3 bonus) {
        this.bonus = bonus;
    }

    @Override
    public void run() {
        bonus.dayStatusTexts[bonus.currentDay].setText("Collected");
        bonus.rewardSlots[bonus.currentDay].setAlpha(0.6f);
    }
}
