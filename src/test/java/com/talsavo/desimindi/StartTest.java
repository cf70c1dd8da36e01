/*
 * One end-to-end pass through the start of the app: the splash finishes after
 * SplashActivity.splashDelay and starts the menu, the menu's chip label follows PreferenceManager
 * and the messages of the static uiHandler, each menu button opens the screen named at the same
 * index of SCREENS, and after back a new splash opens the menu again.
 */
package com.talsavo.desimindi;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMenuThatFollowsChipsOpensScreensAndOpensAgainAfterBack() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.splashDelay));
        assertTrue(splash.isFinishing());
        // The splash's launch is looked up on the application's shadow, not on the splash
        // activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());

        PreferenceManager.setChips(123456);
        StartActivity menu = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        TextView chips = menu.findViewById(R.id.chips_text);
        assertEquals("123,456", chips.getText().toString());

        PreferenceManager.setChips(2000);
        // Message 2050 carries the balance as a Long; once the looper runs, the label shows the
        // new balance with a grouping separator.
        StartActivity.uiHandler.obtainMessage(2050, 2000L).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2,000", chips.getText().toString());

        // BUTTON_IDS and SCREENS are read as parallel arrays, and each screen's class name is
        // built as the app's package plus "." plus the entry, so the screens sit directly in that
        // package.
        for (int i = 0; i < StartActivity.BUTTON_IDS.length; i++) {
            menu.findViewById(StartActivity.BUTTON_IDS[i]).performClick();
            Intent opened = shadowOf(menu).getNextStartedActivity();
            assertEquals(menu.getPackageName() + "." + StartActivity.SCREENS[i], opened.getComponent().getClassName());
        }

        // Back leaves the app; the icon, tapped while the process lives, opens it again.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        // The second splash is not kept; only the intent it starts is checked.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.splashDelay));
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }
}
