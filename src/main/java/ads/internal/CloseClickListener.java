/*
 * Plays the click and then calls onBackPressed, so closing follows the same path as the system
 * back key, including any override the activity has.
 */
package ads.internal;

import android.view.View;

import com.talsavo.desimindi.HelpInfoActivity;

/**
 * The close button of HelpInfoActivity: plays the click sound, then closes the screen the way
 * back does.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final HelpInfoActivity activity;

    public CloseClickListener(HelpInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.soundPlayer.play();
        this.activity.onBackPressed();
    }
}
