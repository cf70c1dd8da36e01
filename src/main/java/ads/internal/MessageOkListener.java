/*
 * Adds nothing to CancelClickListener: a tap plays the click and dismisses the dialog passed in.
 */
package ads.internal;

import android.app.Dialog;

import com.talsavo.desimindi.ProfileActivity;

/**
 * OK button of the profile's message dialog: closes it, as the avatar dialog's cancel does.
 */
public class MessageOkListener extends CancelClickListener {

    public MessageOkListener(ProfileActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
