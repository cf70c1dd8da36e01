/*
 * Runnable that the splash screen posts. When run, it starts StartActivity from the held activity
 * and then finishes that activity, which takes it off the back stack.
 */
package ads.internal;

import android.app.Activity;
import android.content.Intent;

import com.talsavo.desimindi.StartActivity;

/**
 * Posted by the splash screen: opens the main menu and closes the splash.
 */
public class SplashDelayTask implements Runnable {
    public final Activity activity;

    public SplashDelayTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }
}
