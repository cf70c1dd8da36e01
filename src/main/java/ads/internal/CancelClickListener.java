/*
 * Base action for the profile dialogs' buttons: it plays the click sound and dismisses the dialog.
 * Subclasses call super.onClick first and then add their own step.
 */
package ads.internal;

import android.app.Dialog;
import android.view.View;

import com.talsavo.desimindi.ProfileActivity;

/**
 * Cancel button of the avatar dialog: closes it.
 */
public class CancelClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final Dialog dialog;

    public CancelClickListener(ProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.soundPlayer.playClickSound();
        AppHelper.dismissDialogSafely(dialog);
    }
}
