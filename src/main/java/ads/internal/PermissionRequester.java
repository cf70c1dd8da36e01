/*
 * Activity.requestPermissions exists from API 23, so callers must run on that level or later; the
 * call returns at once.
 */
package ads.internal;

import android.app.Activity;

/**
 * Asks the user for runtime permissions; the answer arrives in the activity's
 * onRequestPermissionsResult under requestCode.
 */
public class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
