/*
 * Tests the settings screen: the sound, vibration and notification toggles saved through
 * PreferenceManager and shown, with their off icons, by a new instance; the help and how-to links;
 * the click debounce; and the icon hidden once a purchase is saved.
 */
package com.talsavo.desimindi;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import ads.internal.AppHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void screen() {
        // The shared AppHelper singleton gets a fixed 1280 by 720 base size before each test, so
        // the screen's scaling does not depend on what another test left there.
        AppHelper.getInstance().baseWidth = 1280;
        AppHelper.getInstance().baseHeight = 720;
        // onClick drops clicks within 1000 ms of the last one, counted from 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void togglesFromMenuAreSavedAndShownWhenReopened() {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        menu.findViewById(R.id.btn_setting).performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class, opened).setup();
        SettingActivity settings = first.get();
        // Sound and vibration start switched on.
        assertTrue(settings.soundCheck.isChecked());
        assertTrue(settings.vibrateCheck.isChecked());

        settings.soundCheck.performClick();
        settings.vibrateCheck.performClick();
        // The notification toggle's saved state is checked only through the new instance below.
        settings.pushNotificationCheck.performClick();
        assertFalse(PreferenceManager.isSound());
        assertFalse(PreferenceManager.isVibrate());
        settings.closeButton.performClick();
        assertTrue(settings.isFinishing());
        // The first instance is destroyed before the second is built, so the second can show only
        // saved state.
        first.destroy();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(again.soundCheck.isChecked());
        assertFalse(again.vibrateCheck.isChecked());
        assertFalse(again.pushNotificationCheck.isChecked());
        // icons[1] is the sound icon, icons[0] the vibration one and icons[2] the notification
        // one; getCreatedFromResId names the drawable resource each shows.
        assertEquals(R.drawable.sailwinicnsoundoff, shadowOf(again.icons[1].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.saiicnvibrationoff, shadowOf(again.icons[0].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.sailwinicnnoti_off, shadowOf(again.icons[2].getDrawable()).getCreatedFromResId());
    }

    @Test
    public void helpAndHowToOpenTheirScreens() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.helpText.performClick();
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals(HelpInfoActivity.class.getName(), help.getComponent().getClassName());
        // The default passed here is true, so only an explicit false extra makes the check pass.
        assertFalse(help.getBooleanExtra("DATA", true));
        assertTrue(settings.isFinishing());

        // A new instance is needed because the first is finishing after opening help.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.howToArrow.performClick();
        Intent tutorial = shadowOf(settings).getNextStartedActivity();
        assertEquals(CardPlayActivity.class.getName(), tutorial.getComponent().getClassName());
        // The how-to link opens CardPlayActivity with TUT set to 1 and raises AppHelper's
        // openTutorial flag.
        assertEquals(1, tutorial.getIntExtra("TUT", 0));
        assertTrue(AppHelper.getInstance().openTutorial);
    }

    @Test
    public void clicksWithinASecondAreDroppedAndPurchaseHidesTheGatedIcon() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.icons[8].getVisibility());
        settings.helpArrow.performClick();
        // The intent from the first click is taken off the queue so the null below concerns only
        // the second click, made within the same second and dropped.
        shadowOf(settings).getNextStartedActivity();
        settings.howToText.performClick();
        assertEquals(null, shadowOf(settings).getNextStartedActivity());

        // With PURCHASE saved as true a new instance hides icons[8] entirely with GONE.
        PreferenceManager.editor.putBoolean("PURCHASE", true).commit();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.icons[8].getVisibility());
    }
}
