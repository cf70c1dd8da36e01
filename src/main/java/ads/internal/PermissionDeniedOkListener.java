/*
 * Has no behaviour of its own: the inherited onClick plays the click and dismisses the dialog, and
 * nothing about the refusal is stored.
 */
package ads.internal;

import android.app.Dialog;

import com.talsavo.desimindi.ProfileActivity;

/**
 * OK button of the profile's permission-refused dialog: closes it, as the avatar dialog's cancel does;
 * the next tap on the picture button asks for the refused permission again.
 */
public class PermissionDeniedOkListener extends CancelClickListener {

    public PermissionDeniedOkListener(ProfileActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
