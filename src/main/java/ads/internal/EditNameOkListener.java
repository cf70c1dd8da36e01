/*
 * Stores the typed text as the user name before showing it, so the title shows the value read back
 * from PreferenceManager rather than the raw text; the dialog closes last.
 */
package ads.internal;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talsavo.desimindi.ProfileActivity;
import com.utils.PreferenceManager;

/**
 * OK of the profile's edit-name dialog: stores the typed name, shows it as the profile title and
 * closes the dialog.
 */
public class EditNameOkListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final EditText editName;
    public final Dialog dialog;

    public EditNameOkListener(ProfileActivity activity, EditText editName, Dialog dialog) {
        this.activity = activity;
        this.editName = editName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.soundPlayer.playClickSound();
        // An empty field is stored as it is; nothing here checks or trims the name.
        PreferenceManager.setUserName(editName.getText().toString());
        activity.nameText.setText("" + PreferenceManager.getUserName());
        AppHelper.dismissDialogSafely(dialog);
    }
}
