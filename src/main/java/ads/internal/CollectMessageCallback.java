/*
 * Handler callback paired with CountUpTask: the task changes the balance on the Timer thread and
 * sends a message, and this callback updates the view on the handler's thread. Returning true ends
 * the message's handling.
 */
package ads.internal;

import android.os.Handler;
import android.os.Message;

import com.talsavo.desimindi.RojBonus3;
import com.utils.PreferenceManager;

/** Shows the counted-up balance (pendingChips) on the daily bonus's balance button. */
public class CollectMessageCallback implements Handler.Callback {
    private final RojBonus3 bonus;

    public CollectMessageCallback(RojBonus3 bonus) {
        this.bonus = bonus;
    }

    @Override
    public boolean handleMessage(Message msg) {
        bonus.btnchip.setText(PreferenceManager.formatCompact(RojBonus3.getPendingChips(bonus)));
        return true;
    }
}
