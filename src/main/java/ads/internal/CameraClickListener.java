/*
 * Camera action of the avatar dialog, built on the cancel action: super.onClick plays the click
 * and dismisses the dialog before the capture intent starts.
 */
package ads.internal;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.talsavo.desimindi.ProfileActivity;

/**
 * Camera button of the avatar dialog: closes the dialog and asks the camera for a photo written to
 * the activity's cropped-file path (the crop screen's "image-path1"); the result comes back under
 * request code 2.
 */
public class CameraClickListener extends CancelClickListener {

    public CameraClickListener(ProfileActivity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full photo to that file instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(ProfileActivity.getCroppedFile(activity)));
        activity.startActivityForResult(intent, 2);
    }
}
