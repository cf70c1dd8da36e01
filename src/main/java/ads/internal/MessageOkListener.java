package ads.internal;

import android.app.Dialog;
import android.view.View;

import com.talsavo.desimindi.ProfileActivity;

/**
 * OK button of the profile's message dialog: closes it.
 */
public class MessageOkListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final Dialog dialog;

    public MessageOkListener(ProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.appDataStore.playClickSound();
        AppHelper.dismissDialogSafely(dialog);
    }
}
