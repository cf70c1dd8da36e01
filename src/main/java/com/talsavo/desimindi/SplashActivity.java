package com.talsavo.desimindi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Calendar;

import ads.internal.AppHelper;
import ads.internal.SplashDelayTask;

/**
 * Entry screen. It records the screen size and day of month into the shared AppHelper, and the
 * other screens size themselves from those values.
 */
public class SplashActivity extends Activity {

    public static int splashDelay = 3000;
    public AppHelper config = AppHelper.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Once the measurements are taken, a splash recreated while its delayed task waits, or
        // launched on top of the app's live task, finishes at once, so no second menu opens. A
        // launch that starts a new task (the last one was left with back) runs again.
        if (this.config.initialized && (savedInstanceState != null || !isTaskRoot())) {
            finish();
            return;
        }
        this.config.initialized = true;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The pixel size is read in the orientation current at this moment and is not updated
        // afterwards.
        this.config.baseHeight = displaymetrics.heightPixels;
        this.config.baseWidth = displaymetrics.widthPixels;
        Calendar c = Calendar.getInstance();
        this.config.dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        // SplashDelayTask runs on this thread's handler after splashDelay ms (3000 by default).
        new Handler().postDelayed(new SplashDelayTask(this), SplashActivity.splashDelay);

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 释放内存
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onStop() {
        super.onStop();
        try {
            this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.gc();
    }
}
