/*
 * Scheduled on a Timer: each run moves the shown balance up to step chips toward the stored total
 * and asks the handler to redraw it.
 */
package ads.internal;

import com.talsavo.desimindi.RojBonus3;
import com.utils.PreferenceManager;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread: each tick raises the shown balance (pendingChips) by one step, up to
 * the stored chips, where it stops; uiHandler then shows the value on the balance button.
 */
public class CountUpTask extends TimerTask {
    private final RojBonus3 bonus;
    private final long step;

    public CountUpTask(RojBonus3 bonus, long step) {
        this.bonus = bonus;
        this.step = step;
    }

    @Override
    public void run() {
        long chips = PreferenceManager.getChips();
        // The stored total is read on every tick and caps the step. With 1,000 stored, 950 shown
        // and a step of 100, the value becomes 1,000 and the task cancels itself; the message sent
        // after that still shows the final value.
        if (RojBonus3.setPendingChips(bonus, Math.min(chips, RojBonus3.getPendingChips(bonus) + step)) == chips)
            cancel();
        bonus.uiHandler.sendEmptyMessage(0);
    }
}
