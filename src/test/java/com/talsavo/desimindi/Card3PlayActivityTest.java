package com.talsavo.desimindi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.internal.AppHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class Card3PlayActivityTest {

    @Test
    public void lobbyModeThreeOpensTheSixSeatTable() {
        // The menu is up (its handler is what the table reports to) and the lobby has chosen a
        // mode-3 table, as PlayOnActivity leaves AppHelper before it starts the table.
        Robolectric.buildActivity(StartActivity.class).setup();
        AppHelper helper = AppHelper.getInstance();
        helper.gameType = 3;
        helper.variant = "H";
        helper.betChips = 550L;
        helper.tableName = "Set1";

        Card3PlayActivity table = Robolectric.buildActivity(Card3PlayActivity.class).setup().get();

        assertFalse(table.isFinishing());
        assertEquals(3, table.gameMode);
        assertEquals(550L, table.stakeAmount);
    }
}
