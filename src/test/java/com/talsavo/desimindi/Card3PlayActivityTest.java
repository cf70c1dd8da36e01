package com.talsavo.desimindi;

import android.os.Looper;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ads.internal.AppHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Card3PlayActivityTest {

    @Test
    public void lobbyModeThreeSeatsFivePlayersAndTakesTheBoot() {
        // The menu is up (its handler is what the table reports to) and the lobby has chosen a
        // mode-3 table, as PlayOnActivity leaves AppHelper before it starts the table.
        Robolectric.buildActivity(StartActivity.class).setup();
        AppHelper helper = AppHelper.getInstance();
        helper.gameType = 3;
        helper.variant = "H";
        helper.betChips = 550L;
        helper.tableName = "Set1";
        PreferenceManager.setChips(10000L);

        Card3PlayActivity table = Robolectric.buildActivity(Card3PlayActivity.class).setup().get();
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
}
