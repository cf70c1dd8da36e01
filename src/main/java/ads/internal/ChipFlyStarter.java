/*
 * Runnable to post as the chips start flying: it starts the shake animation that RojBonus3 builds,
 * on the bonus screen's balance button.
 */
package ads.internal;

import com.talsavo.desimindi.RojBonus3;

/** Shakes the balance button as the collected chips fly to it. */
public class ChipFlyStarter implements Runnable {
    private final RojBonus3 bonus;

    public ChipFlyStarter(RojBonus3 bonus) {
        this.bonus = bonus;
    }

    @Override
    public void run() {
        bonus.btnchip.startAnimation(RojBonus3.getShakeAnim(bonus));
    }
}
