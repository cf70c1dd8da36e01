/*
 * Checks against this process's own pid and uid, which gives the same answer as
 * checkSelfPermission for the app.
 */
package ads.internal;

import android.content.Context;
import android.os.Process;

/**
 * Whether this app holds a runtime permission: PackageManager.PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
public class PermissionChecker {
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
