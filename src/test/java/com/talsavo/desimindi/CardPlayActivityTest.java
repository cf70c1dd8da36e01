/*
 * Tests for the four-seat CardPlayActivity, reached as a player reaches it. One route is
 * PlayOnActivity's mode check box and first table row; the other is the settings' how-to-play
 * arrow for the tutorial. openTable idles until the right seat has cards, and dealt gathers every
 * card for deck checks. playUntilResult plays the player's turns until the table starts its next
 * activity, which these tests expect to be MindiStatus.
 */
package com.talsavo.desimindi;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import ads.internal.AppHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardPlayActivityTest {

    /** Idles half a second at a time, double-tapping a card of mine when it is my turn. */
    static Intent playUntilResult(CardPlayActivity table) {
        Intent next = null;
        // Up to 2000 steps of 500 ms. The loop ends as soon as any activity start is seen.
        for (int i = 0; i < 2000 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            int held = table.gameState.mySeatCards.size();
            // The inner loop stops once a card leaves the hand or the turn ends, so at most one
            // card is played per step.
            for (int c = 0; c < held && table.highlightEnabled && table.isTurnOver && table.gameState.mySeatCards.size() == held; c++) {
                table.cardViews[c].performClick();
                table.cardViews[c].performClick();
            }
            next = shadowOf(table).getNextStartedActivity();
        }
        return next;
    }

    /** Lobby mode 1 or 2 on the first table, idled until the turn cards are down and the hands dealt. */
    static CardPlayActivity openTable(int mode) {
        PlayOnActivity lobby = PlayOnActivityTest.openLobby();
        // mainCheckBoxes are indexed from 0, so mode 1 clicks box 0.
        lobby.mainCheckBoxes[mode - 1].performClick();
        PlayOnActivityTest.row(lobby, 0).performClick();
        // The intent the lobby started, carrying its choice, is what builds the table.
        CardPlayActivity table = Card3PlayActivityTest.inFront(Robolectric.buildActivity(CardPlayActivity.class, shadowOf(lobby).getNextStartedActivity()).setup().get());
        // Dealing is taken as done once rightSeatCards is non-empty, waiting at most ten simulated
        // seconds.
        for (int i = 0; i < 100 && table.gameState.rightSeatCards.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return table;
    }

    /** The four hands as dealt: mine without its placeholder, and the card the round's holder hid. */
    static ArrayList<String> dealt(CardPlayActivity table) {
        ArrayList<String> cards = new ArrayList<>(table.gameState.mySeatCards);
        cards.remove("U-0-0");
        cards.addAll(table.gameState.leftSeatCards);
        cards.addAll(table.gameState.seatTopCards);
        cards.addAll(table.gameState.rightSeatCards);
        cards.add(table.currentCard);
        // Sorting makes the list comparable with a sorted deck, whatever the deal order was.
        Collections.sort(cards);
        return cards;
    }

    @Test
    public void modesOneAndTwoDealFourHandsAndPlayARoundToItsResult() {
        for (int mode = 1; mode <= 2; mode++) {
            CardPlayActivity table = openTable(mode);
            assertEquals(mode, table.gameMode);
            // A lobby table has no Skip; the two empty seats are hidden with their pictures and names.
            assertEquals(View.GONE, table.skipButton.getVisibility());
            assertFalse(table.leftUserImage2.isShown() || table.leftName2.isShown() || table.rightUserImage2.isShown() || table.rightName2.isShown());
            // 52 cards across the four hands once the hidden card is counted back. The two
            // five-seat hands stay empty below.
            assertEquals(52, dealt(table).size());
            assertTrue(table.gameState.leftSeat2Cards.isEmpty() && table.gameState.fifthSeatCards.isEmpty());

            Intent result = playUntilResult(table);
            assertEquals(MindiStatus.class.getName(), result.getComponent().getClassName());
            assertTrue(result.hasExtra("Win"));
            // Whole tricks of four went down until the mindis decided it; the computer seats'
            // cards are HukamStrategy's choices.
            assertEquals(0, table.gameState.playedCards.size() % 4);
            assertTrue(table.gameState.playedCards.size() > 0);
        }
    }

    @Test
    public void modeTwoDealsTheTwoDecksAndEightMindisDecide() {
        CardPlayActivity table = openTable(2);
        // 13 to each seat from trimmedDeck (copies -0 and -1), one of them hidden as the hukam.
        ArrayList<String> deck = new ArrayList<>(Arrays.asList(table.trimmedDeck));
        Collections.sort(deck);
        assertEquals(deck, dealt(table));
        // Three of the eight mindis decide nothing (at one deck they would); five do.
        table.teamOnePoints[0] = 2;
        table.teamOnePoints[1] = 1;
        table.teamTwoPoints[2] = 1;
        assertFalse(table.checkScoreThreshold());
        table.teamOnePoints[2] = 2;
        // Team one's 2 + 1 + 2 = 5 against 1 is decisive, and compareScores favours team one.
        assertTrue(table.checkScoreThreshold());
        assertTrue(table.compareScores());
    }

    @Test
    public void howToPlayRunsTheTutorialToItsEnd() {
        // The same 1280x720 base as the table layout tests.
        AppHelper.getInstance().baseWidth = 1280;
        AppHelper.getInstance().baseHeight = 720;
        Robolectric.buildActivity(StartActivity.class).setup();
        // Two seconds let StartActivity's startup work run before the settings screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.howToArrow.performClick();
        CardPlayActivity table = Card3PlayActivityTest.inFront(Robolectric.buildActivity(CardPlayActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get());
        assertEquals(View.VISIBLE, table.skipButton.getVisibility());

        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            // Steps of 1.5 s, up to 200. tutorialButton is clicked whenever it is shown and
            // enabled, and otherwise a card is tapped while cards are highlighted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            if (table.tutorialButton.getVisibility() == View.VISIBLE && table.tutorialButton.isEnabled()) {
                table.tutorialButton.performClick();
            } else if (table.highlightEnabled) {
                // The first tap hides a card; later the bubble's card is played with a double tap.
                for (int c = 0; c < table.gameState.mySeatCards.size(); c++) {
                    // Before anything is hidden, hasPlayed is false and any card is taken.
                    // Afterwards only the card tutorialCardCodes names at cardToPlay is tapped.
                    if (!table.hasPlayed || table.gameState.mySeatCards.get(c).equals(table.tutorialCardCodes[table.cardToPlay])) {
                        table.cardViews[c].performClick();
                        table.cardViews[c].performClick();
                        break;
                    }
                }
            }
            next = shadowOf(table).getNextStartedActivity();
        }
        // Four scripted tricks of four cards.
        assertEquals(4, table.cardToPlay);
        assertEquals(16, table.gameState.playedCards.size());
        assertEquals(MindiStatus.class.getName(), next.getComponent().getClassName());
        // The result intent carries Tutorial true, unlike the lobby rounds above.
        assertTrue(next.getBooleanExtra("Tutorial", false));
    }
}
