package ads.internal;

import android.app.Dialog;
import android.view.View;

import com.talsavo.desimindi.ProfileActivity;

/**
 * OK button of the profile's permission-refused dialog: closes it; the next tap on the
 * picture button asks for the refused permission again.
 */
public class PermissionDeniedOkListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final Dialog dialog;

    public PermissionDeniedOkListener(ProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.appDataStore.playClickSound();
        AppHelper.dismissDialogSafely(dialog);
    }
}
