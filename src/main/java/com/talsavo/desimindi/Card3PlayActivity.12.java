package com.talsavo.desimindi;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import ads.internal.CardStrategy;
import ads.internal.PlayerHand;
import ads.internal.SoundPlayer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import org.json.JSONObject;

public  class Card3PlayActivity extends Activity
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {


    public ImageView avatarImage;
    public TextView deckGreenHathWinnerCounter, statusText,
            statusText2, infoText;
    public ImageView badgeK;

    public static Handler handler;

    public ImageView
    backButton, backCardImage;

    public FrameLayout tutorialLayout;

    public Timer turnTimer;
    public String trumpSuit;
    public boolean isTurnOver, firstCardDone;

    public int trickCount = 0;
    public boolean isCardPending,gameOver;
    public FrameLayout backMenuFrame;
    public ImageView bottomCard;
    public TextView[] greenWinnerCounters;

    public ImageView bottomHintIcon, bottomUserProgressRing,
    bootIcon;
    public CardStrategy gameState;
    public Button actionButton;
    public ImageView handImage;

    public SoundPlayer cardSounds;
    public FrameLayout[] cardFrames;
    public ImageView[] greenWinnerCards;
    public int mySeat, bottomSeat = 0, leftSeat, leftSeat2, rightSeat, fifthSeat, seatTop, currentStep = 0;
    public  int fCountHigh=0;
    public HashMap<String, String> dataMap = new HashMap<>();
    public int[] cardImageResIds;
    public String[] cardNames;

    public  String[] hukamNames;


    /**
     * Recomputes per-seat suit counts from scratch. Counts are zeroed first so repeated calls do
     * not accumulate.
     */
    public final void tallyCardCounts() {
        for (int seat = 0; seat < gameState.seatInfos.length; ++seat) {
            gameState.seatInfos[seat].spadeCount = 0;
            gameState.seatInfos[seat].fishCount = 0;
            gameState.seatInfos[seat].kingCount = 0;
            gameState.seatInfos[seat].lionCount = 0;

        }
        // The list read depends on the seat index: 0 fieldCards, 1 spadeCards, 2 fishCards, 3
        // lionCards, 4 ironCards, 5 kingCards. Seats past 5 keep zero counts.
        for (int seat = 0; seat < gameState.seatInfos.length; ++seat) {

            if (seat == 0) {
                for (int i = 0; i < gameState.fieldCards.size(); ++i) {
                    // Matching uses contains, so a name holding both "K" and "S" adds to both
                    // kingCount and spadeCount.
                    if ((gameState.fieldCards.get(i).contains("S")))
                        gameState.seatInfos[seat].spadeCount++;
                    if ((gameState.fieldCards.get(i).contains("F")))
                        gameState.seatInfos[seat].fishCount++;
                    if ((gameState.fieldCards.get(i).contains("K")))
                        gameState.seatInfos[seat].kingCount++;
                    if ((gameState.fieldCards.get(i).contains("L")))
                        gameState.seatInfos[seat].lionCount++;
                }
            }
            if (seat == 1) {
                for (int i = 0; i < gameState.spadeCards.size(); ++i) {
                    if ((gameState.spadeCards.get(i).contains("S")))
                        gameState.seatInfos[seat].spadeCount++;
                    if ((gameState.spadeCards.get(i).contains("F")))
                        gameState.seatInfos[seat].fishCount++;
                    if ((gameState.spadeCards.get(i).contains("K")))
                        gameState.seatInfos[seat].kingCount++;
                    if ((gameState.spadeCards.get(i).contains("L")))
                        gameState.seatInfos[seat].lionCount++;
                }
            }
            if (seat == 2) {
                for (int i = 0; i < gameState.fishCards.size(); ++i) {
                    if ((gameState.fishCards.get(i).contains("S")))
                        gameState.seatInfos[seat].spadeCount++;
                    if ((gameState.fishCards.get(i).contains("F")))
                        gameState.seatInfos[seat].fishCount++;
                    if ((gameState.fishCards.get(i).contains("K")))
                        gameState.seatInfos[seat].kingCount++;
                    if ((gameState.fishCards.get(i).contains("L")))
                        gameState.seatInfos[seat].lionCount++;
                }
            }
            if (seat == 3) {
                for (int i = 0; i < gameState.lionCards.size(); ++i) {
                    if ((gameState.lionCards.get(i).contains("S")))
                        gameState.seatInfos[seat].spadeCount++;
                    if ((gameState.lionCards.get(i).contains("F")))
                        gameState.seatInfos[seat].fishCount++;
                    if ((gameState.lionCards.get(i).contains("K")))
                        gameState.seatInfos[seat].kingCount++;
                    if ((gameState.lionCards.get(i).contains("L")))
                        gameState.seatInfos[seat].lionCount++;
                }
            }
            if (seat == 4) {
                for (int i = 0; i < gameState.ironCards.size(); ++i) {
                    if ((gameState.ironCards.get(i).contains("S")))
                        gameState.seatInfos[seat].spadeCount++;
                    if ((gameState.ironCards.get(i).contains("F")))
                        gameState.seatInfos[seat].fishCount++;
                    if ((gameState.ironCards.get(i).contains("K")))
                        gameState.seatInfos[seat].kingCount++;
                    if ((gameState.ironCards.get(i).contains("L")))
                        gameState.seatInfos[seat].lionCount++;
                }
            }

            if (seat == 5) {
                for (int i = 0; i < gameState.kingCards.size(); ++i) {
                    if ((gameState.kingCards.get(i).contains("S")))
                        gameState.seatInfos[seat].spadeCount++;
                    if ((gameState.kingCards.get(i).contains("F")))
                        gameState.seatInfos[seat].fishCount++;
                    if ((gameState.kingCards.get(i).contains("K")))
                        gameState.seatInfos[seat].kingCount++;
                    if ((gameState.kingCards.get(i).contains("L")))
                        gameState.seatInfos[seat].lionCount++;
                }
            }
        }
    }

    public final void noOp(int value) {}

    /**
     * Parses one played-card message of the form {"data":{"seat","card","cs"}} with optional "hs"
     * and "hukam". Any parse or runtime error is only printed, and every later step of this call
     * is skipped.
     */
    public final void handleCardMessage(String msg) {
        String cardName;

try{
        // A lead suit of "N" starts a new trick, so resetTrick runs before this message is parsed.
        // It runs even if the message then fails to parse.
        if (gameState.leadSuit.equals("N")) {
            resetTrick();
        }

    JSONObject root = new JSONObject(msg).getJSONObject("data");
    int seat = root.getInt("seat");
    cardName = root.getString("card");
    gameState.leadSuit = root.getString("cs");

    // Cancelled and nulled so a later check of turnTimer sees no running timer.
    if (turnTimer != null) {
        turnTimer.cancel();
        turnTimer = null;
    }
    statusText.setVisibility(View.GONE);

    tutorialLayout.setVisibility(View.GONE);
    // A missing "hs" counts as 0, so no trump reveal happens.
    int updatedHk = root.has("hs") ? root.getInt("hs") : 0;
    // A reveal needs this activity's trumpSuit to be "K" and the message to carry hs == 1.
    if (trumpSuit.equals("K")) {
        if (updatedHk == 1) {
            // Without "hukam" the previously stored trump suit is kept and shown again.
            if (root.has("hukam"))
                gameState.trumpSuit = root.getString("hukam");

            // cardImageResIds must be index-aligned with hukamNames. If no name matches, both
            // images stay as they were.
            for (int i = 0; i < hukamNames.length; i++)
                if (gameState.trumpSuit.equals(hukamNames[i])) {
                    handImage.setImageResource(cardImageResIds[i]);
                    avatarImage.setImageResource(cardImageResIds[i]);

                }

            playRevealAnimation();
        }

    }
    if (seat == mySeat) {


        // Only the first message for our own seat is acted on. Later ones skip the animation and
        // hand update, but still reach playedCards below.
        if (!firstCardDone) {
            int comPlayCard = 0;
            int i = 0;
            // Scans every entry, so the last matching index is the one played. If the card is not
            // in fieldCards, index 0 is played.
            while (i < gameState.fieldCards.size()) {
                if (cardName.equals(gameState.fieldCards.get(i))) {
                    comPlayCard = i;
                }
                i++;
            }
            firstCardDone = true;
            isCardPending = true;
            isTurnOver = false;
            playCard(comPlayCard);
            gameState.lastPlayed = cardName;
            gameState.hand.add(cardName);
        }


    } else if (seat == leftSeat) {
        animatePlayedCard(cardName);
        gameState.lastLed = cardName;
        gameState.hand.add(cardName);
    } else if (seat == leftSeat2) {
        animateRightPlayedCard(cardName);
        gameState.currentCard = cardName;
        gameState.hand.add(cardName);
    } else if (seat == rightSeat) {
        animateLeftPlayedCard(cardName);
        gameState.partnerCard = cardName;
        gameState.hand.add(cardName);
    } else if (seat == fifthSeat) {
        animatePlayedCard2(cardName);
        gameState.pendingCard = cardName;
        gameState.hand.add(cardName);
    } else if (seat == seatTop) {
        animateFollowCard(cardName);
        gameState.winningCard = cardName;
        gameState.hand.add(cardName);
    }



    if (!isFinishing()) {


        // Any name containing "10" gets the distinct sound. Sound is skipped once the activity is
        // finishing.
        if (cardName.contains("10")) {
            cardSounds.playTenSound();
        } else {
            cardSounds.playCardSound();
        }
    }

    // Recorded for every seat, including repeat messages for our own seat.
    gameState.playedCards.add(cardName);


    if (!gameOver) {

        // A card of "N" schedules neither trick resolution nor a turn change.
        if (!cardName.equals("N")) {
            // The no-argument Handler binds to the calling thread's Looper, so this method must
            // run on a Looper thread. The trick is resolved, or the turn passed on, 1000 ms later.
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    try {
                        // When every hand is full, the trick ends. The turn count resets to 0 and
                        // the seat from getTrumpRank is scored and stored in phaseIdle.
                        if (Card3PlayActivity.hasFullHand(Card3PlayActivity.this)) {
                            Card3PlayActivity.resetTurnCount(Card3PlayActivity.this, 0);
                            int winnerSeat = Card3PlayActivity.getTrumpRank(Card3PlayActivity.this);
                            String winner = "WWWWWWWWW WINNER USER:: " + winnerSeat;
                            // Scoring is skipped if the activity started finishing during the
                            // delay.
                            if (!isFinishing()) {
                                Card3PlayActivity.addWinnerScore(Card3PlayActivity.this, winnerSeat);
                                gameState.phaseIdle = winnerSeat;
                            }
                        } else {
                            String playser = "WWWWWWWWW TURN USER::outer seat " + seat;
                            String playser2 = "WWWWWWWWW TURN USER::outer LeftSeatIndex " + leftSeat;
                            String playser3 = "WWWWWWWWW TURN USER::outer LeftSeatIndex2 " + leftSeat2;
                            String playser4 = "WWWWWWWWW TURN USER::outer RightSeatIndex " + rightSeat;
                            String playser5 = "WWWWWWWWW TURN USER::outer RightSeatIndex2 " + fifthSeat;
                            String playser6 = "WWWWWWWWW TURN USER::outer TopSeatIndex " + seatTop;
                            String playser7 = "WWWWWWWWW TURN USER::outer MySeatIndex " + mySeat;

                            String turnser2 = null;

                            // Turn order is mySeat, leftSeat, leftSeat2, seatTop, fifthSeat,
                            // rightSeat, then back to mySeat. A seat matching none of these leaves
                            // the turn unchanged.
                            if (!isFinishing()) {
                                if (seat == mySeat) {
                                    turnser2 = "WWWWWWWWW TURN USER::iner 1 " + leftSeat;
                                    Card3PlayActivity.advanceTurn(Card3PlayActivity.this, leftSeat);
                                } else if (seat == leftSeat) {
                                    turnser2 = "WWWWWWWWW TURN USER::iner 2 " + leftSeat2;
                                    Card3PlayActivity.advanceTurn(Card3PlayActivity.this, leftSeat2);
                                } else if (seat == leftSeat2) {
                                    turnser2 = "WWWWWWWWW TURN USER::iner 2 " + seatTop;
                                    Card3PlayActivity.advanceTurn(Card3PlayActivity.this, seatTop);
                                } else if (seat == seatTop) {
                                    turnser2 = "WWWWWWWWW TURN USER::iner 3 " + fifthSeat;
                                    Card3PlayActivity.advanceTurn(Card3PlayActivity.this, fifthSeat);
                                } else if (seat == fifthSeat) {
                                    turnser2 = "WWWWWWWWW TURN USER::iner 3 " + rightSeat;
                                    Card3PlayActivity.advanceTurn(Card3PlayActivity.this, rightSeat);
                                } else if (seat == rightSeat) {
                                    turnser2 = "WWWWWWWWW TURNwww USER::iner 3 " + mySeat;
                                    Card3PlayActivity.advanceTurn(Card3PlayActivity.this, mySeat);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
                    , 1000);




        }
    }


}catch (Exception winner ) {
    winner.printStackTrace();
}
}




}
