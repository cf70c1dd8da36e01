/*
 * Drives a single launch without a device. The started intent is read from the shadow application,
 * and its class is loaded by name. That class is then set up with the same intent, so the next
 * screen receives the extras the splash sent.
 */
package com.talsavo.desimindi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, the app's host: SplashActivity, then the clock passes the
 * splash delay, and the screen then in front is printed with the texts of its visible views.
 * Run it with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advancing the clock by splashDelay runs the splash's delayed post. A shorter wait would
        // leave no started activity, and next would be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.splashDelay));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("On screen: " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Only TextViews with non-empty text are printed; buttons print too, because Button
        // extends TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
