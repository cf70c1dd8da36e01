/*
 * Configures the inherited six-seat table for four players. An instance initializer sets the seat
 * numbers before onCreate runs, and onCreate copies them into the CardStrategy and wraps the
 * table's handler. Every message reaches the original handler first; while the tutorial runs,
 * tutorialTurn then reacts to the same message. The overrides deal four hands, redirect turns away
 * from the empty seats 5 and 6, and map the winning trick position back to a seat number.
 */
package com.talsavo.desimindi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import ads.internal.CardStrategy;

/**
 * Four-seat table of modes 1 and 2, and the tutorial (extra "TUT"): the six-seat table with seats
 * 1 (me), 2 (left), 3 (top, my partner) and 4 (right), a 52-card deck, and HukamStrategy choosing
 * for the computer seats. leftSeat2 and fifthSeat (5 and 6) stay empty.
 */
public class CardPlayActivity extends Card3PlayActivity {
    /** CardMessenger posts the tutorial here; it hands every message on to the table's handler. */
    public static Handler mainHandler;

    {
        // These values are in place before onCreate, so the inherited setup works with the
        // four-seat numbering.
        seatCount = 4;
        seatTop = 3;
        rightSeat = 4;
        leftSeat2 = 5;
        fifthSeat = 6;
        // Binds the round to this table (CardStrategy.fourPlayerActivity).
        gameState = new CardStrategy(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Stops here if super.onCreate already ended the activity.
        if (isFinishing()) return;
        // HukamStrategy's seats: left (leftSeat), top and right follow me (mySeat).
        gameState.seatTop = seatTop;
        gameState.rightSeat = rightSeat;
        // A 52-card deck holds four mindis: three win, or two with seven hands (compareScores).
        tricksToWin = 2;
        // Mode 2's two decks (trimmedDeck) hold eight: five win, or four with seven hands.
        if (gameMode == 2) tricksToWin = 4;
        leftUserFrame2.setVisibility(View.GONE);
        rightUserFrame2.setVisibility(View.GONE);
        // The previous handler is kept in a final local so the wrapper can forward to it. The
        // wrapper then replaces handler and is also published as mainHandler.
        final Handler table = handler;
        mainHandler = handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // dispatchMessage runs the table's normal handling synchronously, so tutorialTurn
                // sees the state that handling produced.
                table.dispatchMessage(msg);
                if (tutorialRunning) tutorialTurn(msg);
                return true;
            }
        });
    }

    /**
     * The tutorial's script: the game start shows its first step, and each turn CardMessenger
     * gives plays the scripted card of that seat for this trick, or points me at mine (asking for
     * the hukam first when I cannot follow suit, and pointing once it is open).
     */
    public void tutorialTurn(Message msg) {
        try {
            // Message 1017 restarts the script at step 1 by simulating a click on tutorialButton,
            // and 1020 only shows the hint. Every message other than 1013 stops after these
            // checks.
            if (msg.what == 1017) {
                tutorialStep = 1;
                onClick(tutorialButton);
            }
            if (msg.what == 1020) showTutorialHint();
            if (msg.what != 1013) return;
            // The payload is JSON whose data.seat names the seat to play. A parse failure lands in
            // the catch below and is only printed.
            final int seat = new JSONObject(msg.obj.toString()).getJSONObject("data").getInt("seat");
            // When no card is down yet, this seat is leading, and findWinningSeat later counts
            // trick positions from it.
            if (gameState.trickCards.isEmpty()) gameState.leadSeat = seat;
            if (seat != mySeat) {
                // A computer seat plays cardToPlay after one second, through the delayRunner call
                // that belongs to that seat.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (seat == leftSeat) delayRunner.sendMove(cardToPlay);
                        else if (seat == seatTop) delayRunner.sendSeat3Move(cardToPlay);
                        else delayRunner.sendSeat4Move(cardToPlay);
                    }
                }, 1000);
            } else if (gameState.trumpSuit.equals("N") && !gameState.leadSuit.equals("N") && !hasSuitInHand()) {
                delayRunner.sendHukam();
            } else {
                showTutorialHint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nobody sits at leftSeat2 or fifthSeat: the turn goes on to seatTop or rightSeat. In the
     * tutorial CardMessenger gives the next turn.
     */
    @Override
    public void sendPlayingTurn(int seat) {
        // In the tutorial, delayRunner.dealNextCard gives the next turn, and the seat remapping
        // below is skipped.
        if (tutorialRunning) {
            delayRunner.dealNextCard(seat);
            return;
        }
        // Seat 5 becomes seatTop and seat 6 becomes rightSeat; for example, a turn passed to seat
        // 5 goes to the top seat.
        super.sendPlayingTurn(seat == leftSeat2 ? seatTop : seat == fifthSeat ? rightSeat : seat);
    }

    @Override
    public String chooseSeatCard(int seat) {
        return gameState.fourSeatPlayer.chooseCard(seat);
    }

    /** Four hands of 13 from the 52-card deck (mode 2: trimmedDeck): me, left, top and right. */
    @Override
    public void distributeCards(ArrayList<String> allCards) {
        // Mode 2 copies trimmedDeck; otherwise every cardFaceCodes entry gets a "0" suffix. The
        // deal reads indices 0 to 51, so allCards must hold at least 52 cards after this.
        if (gameMode == 2) allCards.addAll(Arrays.asList(trimmedDeck));
        else for (String code : cardFaceCodes) allCards.add(code + "0");
        Collections.shuffle(allCards);
        // Deals in blocks: indices 0 to 12 go to me, 13 to 25 to left, 26 to 38 to top, and 39 to
        // 51 to right.
        for (int i = 0; i < 13; i++) {
            gameState.mySeatCards.add(allCards.get(i));
            gameState.leftSeatCards.add(allCards.get(i + 13));
            gameState.seatTopCards.add(allCards.get(i + 26));
            gameState.rightSeatCards.add(allCards.get(i + 39));
        }
    }

    /** The trick lies in play order from leadSeat; the last highest card of the suit wins. */
    @Override
    public int findWinningSeat(String bestCard) {
        // best starts at 0 and the comparison is >=, so the later of two equal ranks wins. If no
        // card contains bestCard, at stays 0 and the leader takes the trick.
        int best = 0, at = 0;
        for (int i = 0; i < gameState.trickCards.size(); i++) {
            String card = gameState.trickCards.get(i);
            if (card.contains(bestCard) && getCardRank(card) >= best) {
                best = getCardRank(card);
                at = i;
            }
        }
        // Maps a trick position to a seat, wrapping past 4 back to 1. For example, with leadSeat 3
        // and the winner at index 2, (3 + 2 - 1) % 4 + 1 = 1, and the play order is 3, 4, 1.
        return (gameState.leadSeat + at - 1) % 4 + 1;
    }
}
