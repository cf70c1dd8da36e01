/*
 * Click listener that switches its target on. Every click calls setToggled(true), so it never
 * turns the target off.
 */
package ads.internal;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final ToggleController target;

    public ToggleClickListener(ToggleController target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        this.target.setToggled(true);
    }
}
