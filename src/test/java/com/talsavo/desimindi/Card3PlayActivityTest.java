/*
 * Robolectric tests that drive the six-seat Card3PlayActivity on the main looper. openTable
 * prepares the menu handler and AppHelper the way the lobby would, and inFront makes the table the
 * front task. Each round test then idles the looper in fixed steps and clicks card views whenever
 * highlightEnabled and isTurnOver mark the player's turn. Later tests set gameState fields by hand
 * to check the suit rules, card flights, trick ranking and score thresholds on their own.
 * openTable and inFront are also used by CardPlayActivityTest.
 */
package com.talsavo.desimindi;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
        // StartActivity is set up first. Its static uiHandler is then replaced, so every message
        // the table sends to the menu lands in menuMessages by its what code.
        Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity.uiHandler = new Handler(Looper.getMainLooper(), msg -> menuMessages.add(msg.what));
        AppHelper helper = AppHelper.getInstance();
        helper.gameType = 3;
        helper.variant = "H";
        // A boot of 550 against a balance of 10000 is the arithmetic the later tests rely on: 9450
        // after the deal, and 10550 after a win.
        helper.betChips = 550L;
        helper.tableName = "Set1";
        PreferenceManager.setChips(10000L);
        // setup() runs the table's lifecycle through onResume before inFront marks it the top
        // task.
        return inFront(Robolectric.buildActivity(Card3PlayActivity.class).setup().get());
    }

    /** The table is the app's front task, so a turn of the player's does not go out as a notice. */
    static <T extends Card3PlayActivity> T inFront(T table) {
        // A single RunningTaskInfo whose topActivity is the table's own component is handed to the
        // shadowed ActivityManager. A query of running tasks then sees the table on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(table, table.getClass());
        shadowOf((ActivityManager) table.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return table;
    }

    @Test
    public void lobbyModeThreeSeatsFivePlayersAndTakesTheBoot() {
        Card3PlayActivity table = openTable(new ArrayList<>());
        AppHelper helper = AppHelper.getInstance();
        assertFalse(table.isFinishing());
        assertEquals(3, table.gameMode);
        // At least five entries in players: index 0 must appear as the left name and index 4 as
        // the right name.
        assertTrue(table.players.size() >= 5);
        assertEquals(table.players.get(0).get(helper.nameKey), table.leftName.getText().toString());
        assertEquals(table.players.get(4).get(helper.nameKey), table.rightName.getText().toString());

        // 1.5 s after the seats fill, the round begins and the boot goes on the table.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // 10000 - 550 = 9450, so only the boot has been taken when the round begins.
        assertEquals(10000L - 550L, PreferenceManager.getChips());
        assertFalse(table.isFinishing());
    }

    @Test
    public void roundPlaysFromTheDealToItsResult() {
        List<Integer> menuMessages = new ArrayList<>();
        Card3PlayActivity table = openTable(menuMessages);
        // Records whether the player ever hid a card. It is compared at the end with whether the
        // player's seat held the round.
        boolean hidden = false;
        // At most 2000 steps of 250 ms, about 500 simulated seconds. A stuck round ends the loop
        // and fails the isFinishing assertion instead of spinning forever.
        for (int step = 0; step < 2000 && !table.isFinishing(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // Nothing is clicked unless the table both highlights cards and waits on the player's
            // turn.
            if (!table.highlightEnabled || !table.isTurnOver) {
                continue;
            }
            if (!table.hasPlayed) {
                // The round's seat is the player's: a double tap hides one card as the hukam.
                assertEquals(12, table.gameState.mySeatCards.size());
                // Two clicks on the same card: the first only lifts it and the second acts on it,
                // as tapsFollowTheSuitRulesAndADoubleTapHidesOrPlays shows.
                table.cardViews[4].performClick();
                table.cardViews[4].performClick();
                hidden = true;
                continue;
            }
            // The player's turn: double tap the first card the suit rules accept.
            int held = table.gameState.mySeatCards.size();
            // Cards are tried in hand order. A refused card leaves isTurnOver true, so the loop
            // moves on to the next card until one is accepted.
            for (int i = 0; i < held && table.isTurnOver; i++) {
                table.cardViews[i].performClick();
                table.cardViews[i].performClick();
            }
            assertFalse("one card goes to the table", table.isTurnOver);
        }
        // The player hides the hukam when the turn card gave it the round.
        assertEquals(table.gameState.round == table.mySeat, hidden);
        // Reaching this line means the step loop ended because the activity finished, not because
        // it ran out of steps.
        assertTrue(table.isFinishing());
        // Each trick went to its winner's team: the decks count hands and mindis (red: seats 1, 3, 5).
        assertEquals(table.gameState.playedCards.size() / 6, table.oddTeamHands + table.evenTeamHands);
        assertEquals("" + table.oddTeamHands, table.deckRedHathCounter.getText().toString());
        assertEquals("" + table.evenTeamHands, table.deckGreenHathCounter.getText().toString());
        // Four suit counters per team, index i of teamOnePoints and teamTwoPoints matching deck
        // counter i on the red and green sides.
        for (int i = 0; i < 4; i++) {
            assertEquals("" + table.teamOnePoints[i], table.deckRedCounters[i].getText().toString());
            assertEquals("" + table.teamTwoPoints[i], table.deckGreenCounters[i].getText().toString());
            // A team's counter of a suit shows once the team holds a mindi of it.
            assertEquals(table.teamOnePoints[i] > 0, table.deckRedCardFrames[i].getVisibility() == View.VISIBLE);
            assertEquals(table.teamTwoPoints[i] > 0, table.deckGreenCardFrames[i].getVisibility() == View.VISIBLE);
        }
        // The last mindi's image slid in from its winner's side and scales down at the centre.
        assertEquals(table.endAnimation, table.animatedCard.getAnimation());

        // getNextStartedActivity returns the result screen's intent. Its Win extra must agree with
        // compareScores.
        Intent result = shadowOf(table).getNextStartedActivity();
        assertEquals(MindiStatus.class.getName(), result.getComponent().getClassName());
        boolean won = result.getBooleanExtra("Win", false);
        assertEquals(won, table.compareScores());
        // The status screen is built from that same intent, so its title follows the Win extra.
        MindiStatus status = Robolectric.buildActivity(MindiStatus.class, result).setup().get();
        assertEquals(won ? "Your team won!" : "Your team lost.", status.titleText.getText().toString());
        // The boot of 550 came off at the deal; a win pays back twice the boot.
        assertEquals(won ? 10000L + 550L : 10000L - 550L, PreferenceManager.getChips());
        // The bet record is loaded by the player's id from PreferenceManager. After this single
        // round, playedKey holds 1 and winKey holds 1 or 0.
        HashMap<String, String> record = new BetRecordStore(table).loadRecord(PreferenceManager.getId());
        assertEquals("1", record.get(AppHelper.getInstance().playedKey));
        assertEquals(won ? "1" : "0", record.get(AppHelper.getInstance().winKey));
        // 2048 and 2050 are what codes the table sent through StartActivity.uiHandler. Both must
        // have arrived, in any order and possibly among other codes.
        assertTrue(menuMessages.containsAll(Arrays.asList(2048, 2050)));
        // Vibration is on by default: each turn of the player's buzzes for half a second.
        assertEquals(500L, shadowOf((Vibrator) table.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void tableButtonsOpenHelpAndProfileAndTheExitDialogLeaves() {
        Card3PlayActivity table = openTable(new ArrayList<>());
        // The table's buttons ignore a click within a second of the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        table.helpIcon.performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // caused by the click just before it.
        assertEquals(HelpInfoActivity.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
        // A further wait past the one-second guard, before the next button will accept a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        table.bottomUserImage.performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
        // Back opens the table's menu; its exit asks first, and Yes leaves for the menu.
        table.onBackPressed();
        // The first back press only shows backMenuFrame. exitIcon is clicked after the one-second
        // guard.
        assertEquals(View.VISIBLE, table.backMenuFrame.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        table.exitIcon.performClick();
        // No closes the dialog and stays at the table.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(table.isFinishing());
        // After No, the menu is opened again and the guard waited out before the second exit
        // click.
        table.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        table.exitIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertTrue(table.isFinishing());
    }

    @Test
    public void aNewRoundCountsDownFromTheTimeItsMessageGives() {
        Card3PlayActivity table = openTable(new ArrayList<>());
        // The message is dispatched straight to the table's static handler. Its JSON payload
        // carries data.time of 5000 ms, which appears as 5 in the hint.
        Card3PlayActivity.handler.dispatchMessage(Message.obtain(Card3PlayActivity.handler, 1017, "{\"data\":{\"time\":5000}}"));
        // The countdown is cancelled at once, so the hint still holds its first value when read.
        table.countdownTimer.cancel();
        assertEquals("New round will start in 5", table.hintText.getText().toString());
    }

    @Test
    public void eachLobbyRoundOpensWithTheTurnCardsWhoseHighestHoldsTheRound() {
        // Rounds go on until a computer seat has held one.
        int holder = 1;
        // holder starts at 1 so the body runs at least once. Each try opens a fresh table, and the
        // loop leaves once the holder is any seat other than 1. Thirty tries is the limit.
        for (int tries = 0; holder == 1; tries++) {
            assertTrue(tries < 30);
            Card3PlayActivity table = openTable(new ArrayList<>());
            // The hint names the holder 750 ms after the turn cards go down.
            for (int i = 0; i < 100 && !table.hintText.getText().toString().endsWith(" will take first turn."); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Seat n's turn card: 1 mine, 2 left, 3 left upper, 4 top, 5 right upper, 6 right.
            View[] turnCards = {table.bottomCardTurn, table.leftCardTurn, table.leftCardTurn2, table.topCardTurn, table.rightCardTurn2, table.rightCardTurn};
            int best = 0;
            holder = 0;
            for (int seat = 1; seat <= 6; seat++) {
                assertEquals(View.VISIBLE, turnCards[seat - 1].getVisibility());
                int face = 0;
                while (table.cardFaceIds[face] != shadowOf(turnCards[seat - 1].getBackground()).getCreatedFromResId()) face++;
                // Of equal ranks the later seat's card is the higher, as in a trick.
                if (table.getCardRank(table.cardFaceCodes[face] + "0") >= best) {
                    best = table.getCardRank(table.cardFaceCodes[face] + "0");
                    holder = seat;
                }
            }
            // The holder the test computed must be the seat gameState records for the round.
            assertEquals(holder, table.gameState.round);
            // At this hide table the holder's hand gives up the hidden card, and the holder leads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            // The holder's hand is picked at index holder - 1 in seat order, matching the turn
            // cards above. It is copied, so the removal below leaves gameState unchanged.
            List<String> held = new ArrayList<>(Arrays.asList(table.gameState.mySeatCards, table.gameState.leftSeatCards,
                    table.gameState.leftSeat2Cards, table.gameState.seatTopCards, table.gameState.fifthSeatCards, table.gameState.rightSeatCards).get(holder - 1));
            // Any placeholder U-0-0 is dropped before counting, so the 12 counts only real cards.
            held.remove("U-0-0");
            assertEquals(12, held.size());
            if (holder == table.mySeat) {
                assertTrue(table.highlightEnabled && !table.hasPlayed);
            } else {
                // The player's hand stays at 13 when another seat holds the round. The five-second
                // wait then lets the holder lead, and that first played card must come from its
                // hand.
                assertEquals(13, table.gameState.mySeatCards.size());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
                assertTrue(held.contains(table.gameState.playedCards.get(0)));
            }
        }
    }

    /** A tap at the middle of a view, sent through the window's view tree. */
    static void tap(View root, View view) {
        // The parent's window location plus the view's own left and top gives the view's window
        // coordinates. That is the frame dispatchTouchEvent on the decor view works in.
        int[] at = new int[2];
        ((View) view.getParent()).getLocationInWindow(at);
        float x = at[0] + view.getLeft() + view.getWidth() / 2f, y = at[1] + view.getTop() + view.getHeight() / 2f;
        // DOWN then UP at the same point goes through the view tree's hit testing, unlike
        // performClick, which calls the listener directly.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs what the UP event posted to the looper, such as the click callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void theHandStandsAt1280x720AndADoubleTapAtACardsMiddlePlaysIt() {
        // The 640x360dp xhdpi qualifier gives a 1280x720 pixel screen, the same size as this base,
        // so the expected sizes below are plain pixels.
        AppHelper.getInstance().baseWidth = 1280;
        AppHelper.getInstance().baseHeight = 720;
        Card3PlayActivity table = openTable(new ArrayList<>());
        // Waits up to 50 simulated seconds in 250 ms steps for the player's turn.
        for (int step = 0; step < 200 && !(table.highlightEnabled && table.isTurnOver); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // The pot strip holds the six boots.
        assertEquals(View.VISIBLE, table.bootValueFrame.getVisibility());
        // Six boots of 550 make the 3,300 shown, with a grouping separator.
        assertEquals(" 3,300\nchips", table.bootValueText.getText().toString());
        // 130x178 cards fanned from x 241 (a quarter card further per card gone) along y 567.
        int shown = 0;
        while (shown < 13 && table.cardViews[shown].getVisibility() == View.VISIBLE) shown++;
        // Each gone card shifts the fan right by 32 px, a quarter of the 130 px card width with
        // the fraction dropped.
        int held = table.gameState.mySeatCards.size(), gone = 13 - shown;
        assertTrue(shown >= held && held >= 12);
        for (int i = 0; i < shown; i++) {
            View card = table.cardViews[i];
            assertEquals(130, card.getWidth());
            assertEquals(178, card.getHeight());
            // Worked example with nothing gone: card 2 sits at 241 + (int)(130 / 1.8 * 2) = 241 +
            // 144 = 385.
            assertEquals(241 + 32 * gone + (int) (130 / 1.8 * i), card.getLeft());
            // cardTopOffsets[gone][i] is scaled by card height over 720 with integer division. An
            // offset of 36 gives 178 * 36 / 720 = 8 px.
            assertEquals(567 + 178 * table.cardTopOffsets[gone][i] / 720, card.getTop());
        }
        // The first card the rules take goes: hidden as the hukam, or played to the trick.
        View root = table.getWindow().getDecorView();
        // The loop stops once the hand shrinks by one. Refused cards leave the size unchanged, so
        // the next card is tried.
        for (int i = 0; i < held && table.gameState.mySeatCards.size() == held; i++) {
            String code = table.gameState.mySeatCards.get(i);
            tap(root, table.cardViews[i]);
            tap(root, table.cardViews[i]);
            // A second after each double tap lets the hide or play step finish before the size is
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            if (table.gameState.mySeatCards.size() < held) {
                assertFalse(table.gameState.mySeatCards.contains(code));
            }
        }
        // Exactly one card left the hand, whether it was hidden or played.
        assertEquals(held - 1, table.gameState.mySeatCards.size());
    }

    @Test
    public void tableInformationOpensTheTablesHelp() {
        Card3PlayActivity table = openTable(new ArrayList<>());
        // After the one-second guard, back opens the menu that holds tableInfoText.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        table.onBackPressed();
        table.tableInfoText.performClick();
        Intent info = shadowOf(table).getNextStartedActivity();
        assertEquals(HelpInfoActivity.class.getName(), info.getComponent().getClassName());
        // A DATA extra of true asks HelpInfoActivity for the table information view, which
        // HelpInfoActivityTest checks.
        assertTrue(info.getBooleanExtra("DATA", false));
    }

    /** Where a move animation has carried its view by its end: {dx, dy}. */
    static float[] endMove(Animation move) {
        // The animation is initialised with zero sizes, started at time 0 and sampled at 60 s,
        // well past the end of these flights, so the transformation read is its final one. Only
        // the matrix's translation entries are returned.
        Transformation end = new Transformation();
        move.initialize(0, 0, 0, 0);
        move.setStartTime(0);
        move.getTransformation(60000, end);
        float[] matrix = new float[9];
        end.getMatrix().getValues(matrix);
        return new float[] {matrix[Matrix.MTRANS_X], matrix[Matrix.MTRANS_Y]};
    }

    static ArrayList<String> cards(String... codes) {
        // A fresh ArrayList, unlike the fixed-size view from Arrays.asList, so it can stand in for
        // a hand or a trick.
        return new ArrayList<>(Arrays.asList(codes));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void tapsFollowTheSuitRulesAndADoubleTapHidesOrPlays() {
        AppHelper.getInstance().baseWidth = 1280;
        AppHelper.getInstance().baseHeight = 720;
        Card3PlayActivity table = openTable(new ArrayList<>());
        // highlightEnabled is set by hand, so taps are accepted without a real turn. layoutCards
        // then redraws the three-card hand that was assigned.
        table.highlightEnabled = true;
        table.gameState.mySeatCards = cards("S-12-0", "F-10-0", "K-9-1");
        table.layoutCards();
        // Every copy of a card shows that card's face.
        assertEquals(R.drawable.sailwincard_k_9, shadowOf(table.cardViews[2].getDrawable()).getCreatedFromResId());
        // The back card then flies toward the hidden-card slot: up while the slot lies above the centre.
        List<Float> slotwardMoves = new ArrayList<>();
        // backCardImage is swapped for an ImageView that records each flight. It multiplies the
        // move's end dy by the hidden slot's offset from centerY.
        table.backCardImage = new ImageView(table) {
            @Override
            public void startAnimation(Animation flight) {
                Animation move = ((AnimationSet) flight).getAnimations().get(0);
                // The product is positive only when both factors share a sign. For example, dy -40
                // with the slot 100 px above the centre gives (-40) x (-100) > 0.
                slotwardMoves.add(endMove(move)[1] * (table.getAbsoluteTop(table.bottomCardHide) - table.centerY));
                super.startAnimation(flight);
            }
        };
        // Hiding the hukam card takes a double tap too.
        table.cardViews[2].performClick();
        // 750 ms between the two taps: the first leaves hasPlayed false, and only the second hides
        // the card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        assertFalse(table.hasPlayed);
        table.cardViews[2].performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        assertTrue(table.hasPlayed);
        assertEquals(View.VISIBLE, table.bottomCardHide.getVisibility());
        assertTrue(slotwardMoves.get(0) > 0);

        table.highlightEnabled = true;
        // A spade is led: the diamond is refused while a spade is held.
        table.gameState.leadSuit = "S";
        table.cardViews[1].performClick();
        // A refused tap leaves lastTrickIndex at -1, so no card is lifted.
        assertEquals(-1, table.lastTrickIndex);
        // The first tap lifts the spade, the second plays it into the trick.
        table.cardViews[0].performClick();
        assertEquals(0, table.lastTrickIndex);
        // Lifting alone puts nothing into the trick. Only the second tap on index 0 plays it.
        assertTrue(table.gameState.trickCards.isEmpty());
        table.cardViews[0].performClick();
        assertEquals(cards("S-12-0"), table.gameState.trickCards);
        assertFalse(table.isTurnOver);

        // Out of spades after asking for the hukam (K): a held trump must go.
        table.isTurnOver = true;
        table.lastTrickIndex = -1;
        table.gameState.mySeatCards = cards("F-10-0", "K-9-1");
        table.gameState.trumpSuit = "K";
        // handStarted true with awaitingResult false is the player's own hukam request. With K as
        // trumpSuit, the F card at index 0 is refused and the K card at index 1 is lifted.
        table.handStarted = true;
        table.awaitingResult = false;
        table.cardViews[0].performClick();
        assertEquals(-1, table.lastTrickIndex);
        table.cardViews[1].performClick();
        assertEquals(1, table.lastTrickIndex);
        // When another seat asked, any card goes.
        table.awaitingResult = true;
        table.cardViews[0].performClick();
        assertEquals(0, table.lastTrickIndex);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void cardsFlyToTheCentreOnAnOpenHukamAndEachTrickCardToTheWinnersSide() {
        AppHelper.getInstance().baseWidth = 1280;
        AppHelper.getInstance().baseHeight = 720;
        Card3PlayActivity table = openTable(new ArrayList<>());
        // My own call: the hidden card moves from its slot toward the centre.
        table.onOpenHukam("{\"data\":{\"cseat\":" + table.mySeat + ",\"card\":\"K-9-0\",\"hukam\":\"K\",\"seat\":" + table.mySeat + "}}");
        // Animation 1 of the hidden card's set is the move. Its end dy times the centre's offset
        // from the slot is positive when the card heads toward centerY.
        Animation move = ((AnimationSet) table.bottomCardHide.getAnimation()).getAnimations().get(1);
        assertTrue(endMove(move)[1] * (table.centerY - table.getAbsoluteTop(table.bottomCardHide)) > 0);
        // A trick won by my side goes to deckRedFrame, by the other side to deckGreenFrame; each card from its own spot.
        View[] trick = {table.bottomCard, table.leftCard, table.leftCard2, table.topCard, table.rightCard, table.rightCard2};
        // Both branches run: a win for my seat aims at deckRedFrame, a win for the left seat aims
        // at deckGreenFrame.
        for (int winner : new int[] {table.mySeat, table.leftSeat}) {
            View target = winner == table.mySeat ? table.deckRedFrame : table.deckGreenFrame;
            table.collectCards(winner);
            for (View card : trick) {
                float[] moved = endMove(card.getAnimation());
                // Each card's end translation must equal the target's absolute position minus the
                // card's own, within half a pixel, on both axes.
                assertEquals(table.getAbsoluteLeft(target) - table.getAbsoluteLeft(card), moved[0], 0.5f);
                assertEquals(table.getAbsoluteTop(target) - table.getAbsoluteTop(card), moved[1], 0.5f);
            }
        }
    }

    @Test
    public void trickGoesToTheHighestTrumpElseLeadCardAndSevenMindisDecide() {
        // Built without setup(), so no lifecycle runs. Only fields and the static ranking are
        // used.
        Card3PlayActivity table = Robolectric.buildActivity(Card3PlayActivity.class).get();
        // Seat 1 led; play goes 1, 2, 3, 4 (top), 5, 6. Of equal cards the later one takes.
        table.gameState.leadSeat = 1;
        // Index i of trickCards is the seat i steps after the lead. With no trump, S-14-0 at seat
        // 2 and S-14-1 at seat 6 tie, so the later seat, 6, takes.
        table.gameState.trickCards = cards("S-9-0", "S-14-0", "S-10-0", "F-14-0", "S-12-0", "S-14-1");
        assertEquals(6, Card3PlayActivity.getTrumpRank(table));
        table.gameState.trumpSuit = "F";
        // With F as trump, the only F card, at index 3 (seat 4), takes.
        assertEquals(4, Card3PlayActivity.getTrumpRank(table));
        table.gameState.leadSeat = 4;
        table.gameState.trumpSuit = "N";
        table.gameState.trickCards = cards("L-9-0", "L-13-0", "S-14-0", "L-10-0", "L-11-0", "L-12-0");
        // Seat 4 leads L, so the indices map to seats 4, 5, 6, 1, 2, 3. The highest L card, L-13-0
        // at index 1, gives seat 5, and the S-14-0 off-suit counts for nothing.
        assertEquals(5, Card3PlayActivity.getTrumpRank(table));

        // Twelve mindis: seven for the player's team (seats 1, 3, 5) ends the round in its favour.
        table.tricksToWin = 6;
        table.gameState.mySeatCards = cards("K-9-0");
        table.teamOnePoints[0] = 3;
        table.teamOnePoints[1] = 4;
        table.teamTwoPoints[2] = 1;
        // Team one holds 3 + 4 = 7 mindis against team two's 1. That meets the threshold, and
        // compareScores favours team one.
        assertTrue(table.checkScoreThreshold());
        assertTrue(table.compareScores());
        // Six each: the team with seven hands wins.
        table.teamOnePoints[1] = 0;
        table.teamOnePoints[2] = 3;
        table.teamTwoPoints[2] = 6;
        table.teamTwoCount = 7;
        assertTrue(table.checkScoreThreshold());
        assertFalse(table.compareScores());

        // The second card of a trick that beats the lead takes the winner's flight.
        table.gameState.trickCards = cards("S-9-0");
        // With only S-9-0 in the trick, canPlay accepts a higher spade.
        assertTrue(table.canPlay("S-14-0"));
    }
}
