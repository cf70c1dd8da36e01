/*
 * Only resume and destroy matter here: a resumed activity becomes current, and a destroyed one is
 * cleared only if it is still the current one.
 */
package ads.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by the Application: keeps AppHelper.currentActivity on the screen in front.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Application application;

    public LifecycleCallbacks(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppHelper.currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The check keeps a newer screen: going from A to B, B resumes before A is destroyed, so
        // A's destroy leaves B in place. Pausing clears nothing, so a paused screen stays current.
        if (AppHelper.currentActivity == activity)
            AppHelper.currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
