/*
 * Concatenating with an empty string turns any obj into text, and a null obj into the word null.
 * The title and button text are fixed, and returning true marks the message handled.
 */
package ads.internal;

import android.os.Handler;
import android.os.Message;

import com.talsavo.desimindi.ProfileActivity;

/**
 * Callback of ProfileActivity.handler: a message posted to the profile screen is shown in its
 * message dialog, with the message's obj as the text.
 */
public class ProfileMessageCallback implements Handler.Callback {
    public final ProfileActivity activity;

    public ProfileMessageCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        ProfileActivity.showMessageDialog(activity, "Profile", "" + msg.obj, "Ok");
        return true;
    }
}
