/*
 * Built on the cancel action: super.onClick plays the click and dismisses the dialog. Then an
 * ACTION_PICK intent limited to image MIME types lets the user choose a picture.
 */
package ads.internal;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talsavo.desimindi.ProfileActivity;

/**
 * Gallery button of the avatar dialog: closes the dialog and asks for a picture; the result comes
 * back to ProfileActivity.onActivityResult under request code 1.
 */
public class GalleryClickListener extends CancelClickListener {

    public GalleryClickListener(ProfileActivity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1);
    }
}
