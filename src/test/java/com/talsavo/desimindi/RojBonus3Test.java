/*
 * Tests the daily bonus screen RojBonus3: collecting the day's chips only once, the short form of
 * the balance, a collect streak that carries on only from yesterday, and the day labels. The
 * screen takes today from the AppHelper singleton's dayOfYear and the last collect day and count
 * from PreferenceManager, so tests set these before building it, and it reports to the menu
 * through the static StartActivity.uiHandler, swapped here for a handler that records message
 * codes. Taps go through tap, as real touch events, because View.performClick calls the listener
 * even on a disabled button.
 */
package com.talsavo.desimindi;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.utils.PreferenceManager;

import ads.internal.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RojBonus3Test {

    @Test
    public void collectAddsTheDaysChipsOnceAndTellsTheMenu() throws Exception {
        final List<Integer> menuMessages = new ArrayList<Integer>();
        // Every message sent to the menu is recorded by its what code; a collect must send exactly
        // one, code 2049.
        StartActivity.uiHandler = new Handler(Looper.getMainLooper(), msg -> menuMessages.add(msg.what));
        PreferenceManager.setChips(1000);
        RojBonus3 bonus = Robolectric.buildActivity(RojBonus3.class).setup().get();
        assertEquals("Today", bonus.dayStatusTexts[0].getText().toString());

        // Day one of a streak pays 300, taking the balance from 1000 to 1300 and the collect count
        // to 1.
        tap(bonus.btnCollect);
        assertEquals(1300, PreferenceManager.getChips());
        assertEquals(1, PreferenceManager.getDbCollectCount());
        assertEquals(List.of(2049), menuMessages);
        // The count-up ticks on the Timer's thread and shows through the screen's handler.
        for (int i = 0; i < 60 && !bonus.btnchip.getText().toString().equals("1,300"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1,300", bonus.btnchip.getText().toString());
        // Two more seconds of looper time pass before the first day's label reads "Collected".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Collected", bonus.dayStatusTexts[0].getText().toString());

        // A second tap on this screen and a tap on a freshly built one both add nothing: chips
        // stay 1300 and the count stays 1.
        tap(bonus.btnCollect);
        RojBonus3 reopened = Robolectric.buildActivity(RojBonus3.class).setup().get();
        tap(reopened.btnCollect);
        assertEquals(1300, PreferenceManager.getChips());
        assertEquals(1, PreferenceManager.getDbCollectCount());
    }

    @Test
    @Config(qualifiers = "de")
    public void theBalanceShowsMillionsAndBillionsToTheTenth() {
        PreferenceManager.setChips(2500000L);
        ActivityController<RojBonus3> bonus = Robolectric.buildActivity(RojBonus3.class).setup();
        // Under the German locale the balance still shows "2.5 M" with a dot, so this short form
        // does not use the locale's decimal comma.
        assertEquals("2.5 M", bonus.get().btnchip.getText().toString());
        PreferenceManager.setChips(2500000000L);
        // Pausing and resuming rereads the balance, now shown as "2.5 B".
        bonus.pause().resume();
        assertEquals("2.5 B", bonus.get().btnchip.getText().toString());
    }

    @Test
    public void streakGoesOnOnlyFromYesterdayAcrossTheNewYear() {
        AppHelper settings = AppHelper.getInstance();
        // The assignment inside the call sets the AppHelper field and the saved count both to 3.
        PreferenceManager.setDbCollectCount(settings.curentcollectDBcount = 3);
        PreferenceManager.editor.putInt("DB_COLLECT_DAY", 365).commit();
        // Day 1 right after day 365 counts as the next day across the year's end, so the streak
        // goes on and pays 2050.
        settings.dayOfYear = 1;
        assertEquals(2050, Robolectric.buildActivity(RojBonus3.class).setup().get().chips);
        // Day 3 leaves a gap after day 365, so the streak is reset to 0 and the pay drops back to
        // day one's 300.
        settings.dayOfYear = 3;
        assertEquals(300, Robolectric.buildActivity(RojBonus3.class).setup().get().chips);
        assertEquals(0, PreferenceManager.getDbCollectCount());
    }

    @Test
    public void daysCollectedBeforeShowCollected() {
        // Last collected on day 49 with a count of 2 and today being day 50: the first two slots
        // show "Collected" and the third "Today".
        AppHelper.getInstance().dayOfYear = 50;
        PreferenceManager.setDbCollectCount(2);
        PreferenceManager.editor.putInt("DB_COLLECT_DAY", 49).commit();
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        menu.findViewById(R.id.btn_bonus).performClick();
        RojBonus3 bonus = Robolectric.buildActivity(RojBonus3.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        for (int day = 0; day < 2; day++) {
            assertEquals("Collected", bonus.dayStatusTexts[day].getText().toString());
            assertEquals(View.VISIBLE, bonus.dayStatusTexts[day].getVisibility());
        }
        assertEquals("Today", bonus.dayStatusTexts[2].getText().toString());
    }

    /** A finger's tap, which a disabled button ignores. */
    static void tap(View view) {
        // Down and up at the same instant at (0, 0), inside the view; a disabled view consumes
        // such events without clicking.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // Idling runs the click that the up event may post to the main looper before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
