/*
 * Touches a view, so it runs on the main thread. INVISIBLE keeps the chip's layout space so the
 * other slots do not shift, and currentDay is read when the task runs.
 */
package ads.internal;

import android.view.View;

import com.talsavo.desimindi.RojBonus3;

/** Hides today's chip once it has been collected. */
public class HideChipTask implements Runnable {
    private final RojBonus3 bonus;

    public HideChipTask(RojBonus3 bonus) {
        this.bonus = bonus;
    }

    @Override
    public void run() {
        bonus.slotChips[bonus.currentDay].setVisibility(View.INVISIBLE);
    }
}
