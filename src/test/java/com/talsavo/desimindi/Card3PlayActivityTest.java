package com.talsavo.desimindi;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ads.internal.AppHelper;
import ads.internal.BetRecordStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Card3PlayActivityTest {

    // The menu is up (its handler is what the table reports to) and the lobby has chosen a mode-3
    // hide-hukam table, as PlayOnActivity leaves AppHelper before it starts the table.
    static Card3PlayActivity openTable(List<Integer> menuMessages) {
        Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity.uiHandler = new Handler(Looper.getMainLooper(), msg -> menuMessages.add(msg.what));
        AppHelper helper = AppHelper.getInstance();
        helper.gameType = 3;
        helper.variant = "H";
        helper.betChips = 550L;
        helper.tableName = "Set1";
        PreferenceManager.setChips(10000L);
        Card3PlayActivity table = Robolectric.buildActivity(Card3PlayActivity.class).setup().get();
        // The table is the app's front task, so a turn of the player's does not go out as a notice.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(table, Card3PlayActivity.class);
        shadowOf((ActivityManager) table.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return table;
    }

    @Test
    public void lobbyModeThreeSeatsFivePlayersAndTakesTheBoot() {
        Card3PlayActivity table = openTable(new ArrayList<>());
        AppHelper helper = AppHelper.getInstance();
        assertFalse(table.isFinishing());
        assertEquals(3, table.gameMode);
        assertTrue(table.players.size() >= 5);
        assertEquals(table.players.get(0).get(helper.nameKey), table.leftName.getText().toString());
        assertEquals(table.players.get(4).get(helper.nameKey), table.rightName.getText().toString());

        // 1.5 s after the seats fill, the round begins and the boot goes on the table.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(10000L - 550L, PreferenceManager.getChips());
        assertFalse(table.isFinishing());
    }

    @Test
    public void roundPlaysFromTheDealToItsResult() {
        List<Integer> menuMessages = new ArrayList<>();
        Card3PlayActivity table = openTable(menuMessages);
        boolean hidden = false;
        for (int step = 0; step < 2000 && !table.isFinishing(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            if (!table.highlightEnabled || !table.isTurnOver) {
                continue;
            }
            if (!table.hasPlayed) {
                // The round's seat is the player's: a double tap hides one card as the hukam.
                assertEquals(12, table.gameState.fieldCards.size());
                table.cardViews[4].performClick();
                table.cardViews[4].performClick();
                hidden = true;
                continue;
            }
            // The player's turn: double tap the first card the suit rules accept.
            int held = table.gameState.fieldCards.size();
            for (int i = 0; i < held && table.isTurnOver; i++) {
                table.cardViews[i].performClick();
                table.cardViews[i].performClick();
            }
            assertFalse("one card goes to the table", table.isTurnOver);
        }
        assertTrue(hidden);
        assertTrue(table.isFinishing());

        Intent result = shadowOf(table).getNextStartedActivity();
        assertEquals(MindiStatus.class.getName(), result.getComponent().getClassName());
        boolean won = result.getBooleanExtra("Win", false);
        assertEquals(won, table.compareScores());
        // The boot of 550 came off at the deal; a win pays back twice the boot.
        assertEquals(won ? 10000L + 550L : 10000L - 550L, PreferenceManager.getChips());
        HashMap<String, String> record = new BetRecordStore(table).loadRecord(PreferenceManager.getId());
        assertEquals("1", record.get(AppHelper.getInstance().playedKey));
        assertEquals(won ? "1" : "0", record.get(AppHelper.getInstance().winKey));
        assertTrue(menuMessages.containsAll(Arrays.asList(2048, 2050)));
    }
}
