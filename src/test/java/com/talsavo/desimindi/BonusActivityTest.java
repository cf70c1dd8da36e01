/*
 * Robolectric tests of the daily quest list in BonusActivity. They seed quest counters through
 * PreferenceManager and build the activity. They read the second row of dailyList to check its
 * title, progress and claim button. Then they check that startNewDay resets the counters that
 * DailyMindi reports.
 */
package com.talsavo.desimindi;

import android.widget.Button;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BonusActivityTest {

    @Test
    public void aQuestMadeClaimableByItsCounterIsClaimedOnce() {
        // The balance starts at 1000, so the claim's 500 must show up as exactly 1500 afterwards.
        PreferenceManager.setChips(1000);
        PreferenceManager.editor.putInt("quest_wongame", 1).commit();
        BonusActivity quests = Robolectric.buildActivity(BonusActivity.class).setup().get();
        assertEquals("Winner", text(quests, R.id.quest_title));
        assertEquals("1/1", text(quests, R.id.quest_progress));
        Button claim = quests.dailyList.getChildAt(1).findViewById(R.id.quest_claim);
        assertEquals("500", claim.getText().toString());
        assertTrue(claim.isEnabled());

        claim.performClick();
        assertEquals(1500, PreferenceManager.getChips());
        // After the claim the row reads 0/3 instead of 1/1, and its claim button turns disabled.
        assertEquals("0/3", text(quests, R.id.quest_progress));
        assertFalse(quests.dailyList.getChildAt(1).findViewById(R.id.quest_claim).isEnabled());
    }

    @Test
    public void aNewDayStartsTheDailyQuestsAgain() {
        PreferenceManager.editor.putInt("quest_wongame", 4).putInt("quest_won_today", 1).putInt("quest_won_calim_today", 2).commit();
        // The quest counters are written before startNewDay runs, so the reset acts on values a
        // previous day left behind.
        StartActivity.startNewDay(16);
        DailyMindi daily = Robolectric.buildActivity(BonusActivity.class).setup().get().daily;
        assertEquals(0, daily.getRemaining(1));
        assertEquals(0, daily.getClaimCount(1));
        // The activity is not rebuilt here. A second new day after quest_wongame moves from 4 to 5
        // makes the same DailyMindi report 1 remaining.
        PreferenceManager.editor.putInt("quest_wongame", 5).commit();
        StartActivity.startNewDay(16);
        assertEquals(1, daily.getRemaining(1));
    }

    /**
     * Every lookup goes to row 1 of dailyList, the row that shows the Winner quest in these tests.
     */
    static String text(BonusActivity quests, int id) {
        return ((TextView) quests.dailyList.getChildAt(1).findViewById(id)).getText().toString();
    }
}
