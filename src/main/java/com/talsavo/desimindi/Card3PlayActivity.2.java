package com.talsavo.desimindi;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.utils.PreferenceManager;
import ads.internal.AppHelper;
import ads.internal.CardMessenger;
import ads.internal.CardStrategy;
import ads.internal.SoundPlayer;
import ads.internal.TextPulse;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static Handler handler;
    public Button actionButton;
    public SoundPlayer cardSounds;
    public TextView labelA;
    public TextView deckGreenHathWinnerCounter;
    public FrameLayout tableFrame;
    public TranslateAnimation dealAnimA;
    public TranslateAnimation dealAnimB;
    public TextView captionA;
    public TranslateAnimation dealAnimC;
    public TextView captionB;
    public TranslateAnimation dealAnimD;
    public TranslateAnimation dealAnimE;
    public TranslateAnimation dealAnimF;
    public ImageView trumpIcon;
    public ImageView bottomCard;
    public FrameLayout backMenuFrame;
    public CardMessenger delayRunner;
    public LinearLayout actionLayout;
    public FrameLayout tutorialLayout;
    public ImageView backCardImage;
    public TextView scoreText;
    public Button tutorialButton;
    public ImageView bottomUserProgressRing;
    public ImageView animatedCard;
    public TextView tutorialText;
    public ImageView badgeK;
    public TextView statusText2;
    public ImageView bootIcon;
    public ImageView bottomHintIcon;
    public FrameLayout boardContainer;
    public int currentStep = 0;
    public int bottomSeat = 0;
    public int trickCount = 0;
    public int fCountHigh = 0;
    public HashMap<String, String> cardNames2 = new HashMap<>();
    public String[] cardNames;
    public ImageView[] backImages;
    public TextView[] greenCounters;
    public TextView[] greenWinnerCounters;
    public FrameLayout[] cardFrames;
    public FrameLayout[] framesB;
    public ImageView[] greenWinnerCards;
    public ImageView[] iconsB;
    public TextView[] labelsC;
    public TextView[] labelsD;
    public FrameLayout[] framesC;
    public FrameLayout[] framesD;
    public boolean firstCardDone;
    public boolean highlightEnabled;
    public boolean handStarted;
    public boolean awaitingResult;
    public boolean isTurnOver;
    public int leftSeat;
    public int leftSeat2;
    public ImageView[] cardViews;
    public int mySeat;
    public int rightSeat;
    public int fifthSeat;
    public int seatTop;
    public int dimColor;
    public int highlightColor;
    public boolean animationsEnabled;
    public boolean soundMuted;
    public boolean dismissed;
    public int lastWinnerSeat;
    public String trumpSuit;
    public AppHelper screenInfo;
    public int[] declaredCards;
    public int tutorialStep;
    public int[] declaredCardsAlt;
    public int cardToPlay;
    public int lastTrickIndex;
    public CardStrategy gameState;


    public final void onPlayUpdate(String message) {
        try {
            setCornerCardsVisible(false);
            JSONObject playMessage = new JSONObject(message).getJSONObject("data");
            final int seat = playMessage.getInt("seat");

            // "N" is the lead suit that onCollectCards writes after each trick, so the first play
            // of a new trick clears the table before anything else.
            if (gameState.leadSuit.equals("N")) {
                resetTrick();
            }

            highlightEnabled = false;
            awaitingResult = true;

            // "hs" is optional; without it the status stays 0 and the plain turn branch is taken.
            int handStatus = 0;
            if (playMessage.has("hs")) {
                handStatus = playMessage.getInt("hs");
            }

            // While dismissed is set, no delayed seatTurn is scheduled from here.
            if (!dismissed) {

                if (handStatus == 1) {

                    // Status 1 with a trump other than "K" records the seat as lastWinnerSeat and
                    // opens the card; no seatTurn is scheduled on this path.
                    if (!trumpSuit.equals("K")) {
                        lastWinnerSeat = seat;
                        sendOpenCard(seat);
                    } else {
                        showTrumpPopup(handStatus, seat);
                        // Other seats get their turn 2000 ms later; the seat is captured as final
                        // for the callback.
                        if (seat != mySeat) {
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        seatTurn(Card3PlayActivity.this, seat);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 2000);
                        }
                    }
                } else {

                    if (seat != mySeat) {
                        Handler h = new Handler();
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    seatTurn(Card3PlayActivity.this, seat);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 2000);
                    }
                }
            }

            if (seat == mySeat) {
                // Returning here also skips showSeatCard and the card colouring below, not only
                // the turn sound.
                if (isFinishing()) return;
                cardSounds.playTurnSound();
                highlightEnabled = true;

                // Notify only when the game is not in front or the screen is locked.
                if (!((ActivityManager) getSystemService("activity")).getRunningTasks(Integer.MAX_VALUE).get(0).topActivity.getPackageName().toString().equalsIgnoreCase(getPackageName().toString()) || ((KeyguardManager) getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
                    if (PreferenceManager.isPushNotifications()) {
                        showNotification("Take your turn...");
                    }
                }

                if (PreferenceManager.isVibrate()) {
                    ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
                }
            }

            showSeatCard(seat);

            // With exactly one card left, it is chosen automatically at index 0 and lastTrickIndex
            // records that index.
            if (seat == mySeat && !dismissed && gameState.fieldCards.size() == 1) {

                lastTrickIndex = (gameState.fieldCards.size() - 1);
                selectCard(gameState.fieldCards.size() - 1);

            }

            if (seat == mySeat) {
                // When it is my turn, cards of the lead suit are highlighted. Other suits are
                // dimmed only while the hand still holds the lead suit; with none of it, every
                // card is highlighted. cardViews must have at least as many entries as fieldCards.
                for (int i = 0; i < gameState.fieldCards.size(); i++) {
                    boolean sameSuit = gameState.fieldCards.get(i).contains(gameState.leadSuit);
                    if (sameSuit) {

                        cardViews[i].setColorFilter(highlightColor);
                    } else {
                        if (hasSuitInHand()) {
                            cardViews[i].setColorFilter(dimColor);
                        } else {
                            cardViews[i].setColorFilter(highlightColor);
                        }
                    }
                }
                boardContainer.invalidate();

            } else {

                // On another seat's turn all cards return to the highlight colour, with no
                // dimming.
                for (int i = 0; i < gameState.fieldCards.size(); i++) {
                    cardViews[i].setColorFilter(highlightColor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onCollectCards(String message) {
        // Count the tens in the hand to pick the matching mindi image.
        int countDown = 0;
        boolean counted = true;
        for (int i = 0; i < gameState.hand.size(); i++) {

            try {
                if (gameState.hand.get(i).contains("10")) {
                    countDown++;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                counted = false;
                break;
            }
        }

        if (counted) {
            // Any count outside 1 to 6, including 0, falls through to the base image.
            if (countDown == 1) {
                animatedCard.setImageResource(R.drawable.sailwinmindi1);
            } else if (countDown == 2) {
                animatedCard.setImageResource(R.drawable.sailwinmindi2);
            } else if (countDown == 3) {
                animatedCard.setImageResource(R.drawable.sailwinmindi3);
            } else if (countDown == 4) {
                animatedCard.setImageResource(R.drawable.sailwinmindi4);
            } else if (countDown == 5) {
                animatedCard.setImageResource(R.drawable.sailwinmindi5);
            } else if (countDown == 6) {
                animatedCard.setImageResource(R.drawable.sailwinmindi6);
            } else {
                animatedCard.setImageResource(R.drawable.sailwinmindi);
            }
        }

        // Counts collected tricks. The tutorial path below reads it: values 1, 2 and 4 show a
        // message, any other value deals on.
        cardToPlay++;
        // Trick state is reset before the message is parsed, so a malformed message still leaves
        // leadSuit at "N" and the hand empty.
        gameState.phaseIdle = 0;
        gameState.hand.clear();
        handStarted = false;
        isTurnOver = true;
        highlightEnabled = false;
        firstCardDone = false;
        gameState.leadSuit = "N";
        gameState.lastPlayed = "";
        gameState.lastLed = "";
        gameState.currentCard = "";
        gameState.winningCard = "";
        gameState.partnerCard = "";
        gameState.pendingCard = "";
        CardStrategy.debugMode = false;
        // Card counts are tallied only outside the dismissed flow.
        if (!dismissed) {
            tallyCardCounts();
        }


        try {
            JSONObject collectCardMessage = new JSONObject(message).getJSONObject("data");
            // "w" is the winning seat, "m" holds one value per counter index, and "hc" is the hand
            // count shown in the captions.
            final int winnerSeat = collectCardMessage.getInt("w");
            final JSONArray counts = collectCardMessage.getJSONArray("m");
            final int handCount = collectCardMessage.getInt("hc");


            // Prints the whole collect message to standard output on every trick.
            System.out.println("collect all card-------" + collectCardMessage.toString());

            showSeatCard(0);
            // Without animations the trick is cleared at once, and the 300 ms animation pass
            // returns early. The 600 ms label update still runs.
            if (animationsEnabled) {
                collectCards(winnerSeat);
            } else {
                resetTrick();
            }
            cardSounds.playCollectSound();

            // Copied into a final list so the delayed runnables can read the values after this
            // method returns.
            final ArrayList<Integer> values = new ArrayList<Integer>();
            for (int i = 0; i < counts.length(); i++) {
                values.add(counts.getInt(i));
            }

            // Runs before the 600 ms update below on purpose: it decides which indices changed by
            // comparing each new value with the label text still on screen. Once the 600 ms pass
            // writes the new values, nothing looks changed. Each label must hold integer text, or
            // parseInt throws and the rest of the loop is skipped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isFinishing()) return;
                                if (!animationsEnabled) return;

                                for (int i = 0; i < values.size(); i++) {
                                    // mySeat, leftSeat2 and fifthSeat share the labelsC counters;
                                    // leftSeat, rightSeat and seatTop share greenCounters. A seat
                                    // in neither group plays no animation.
                                    if (winnerSeat == mySeat || winnerSeat == leftSeat2 || winnerSeat == fifthSeat) {
                                        if (values.get(i) == Integer.parseInt(labelsC[i].getText().toString())) {
                                            continue;
                                        }
                                        if (!soundMuted) showWinAnimation(Card3PlayActivity.this, true);
                                        try {
                                            if (winnerSeat == mySeat) {
                                                animatedCard.setVisibility(View.VISIBLE);
                                                animatedCard.startAnimation(dealAnimA);
                                            } else if (winnerSeat == leftSeat2) {
                                                animatedCard.setVisibility(View.VISIBLE);
                                                animatedCard.startAnimation(dealAnimC);
                                            } else if (winnerSeat == fifthSeat) {
                                                animatedCard.setVisibility(View.VISIBLE);
                                                animatedCard.startAnimation(dealAnimE);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (winnerSeat == leftSeat || winnerSeat == rightSeat || winnerSeat == seatTop) {
                                        if (values.get(i) == Integer.parseInt(greenCounters[i].getText().toString())) {
                                            continue;
                                        }
                                        if (!soundMuted) showWinAnimation(Card3PlayActivity.this, false);
                                        try {
                                            if (winnerSeat == leftSeat) {
                                                animatedCard.setVisibility(View.VISIBLE);
                                                animatedCard.startAnimation(dealAnimB);
                                            } else if (winnerSeat == rightSeat) {
                                                animatedCard.setVisibility(View.VISIBLE);
                                                animatedCard.startAnimation(dealAnimD);
                                            } else if (winnerSeat == seatTop) {
                                                animatedCard.setVisibility(View.VISIBLE);
                                                animatedCard.startAnimation(dealAnimF);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }, 300);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isFinishing()) return;
                                // Any seat outside my group, including one matching no known seat,
                                // updates the opponent counters.
                                if (winnerSeat == mySeat || winnerSeat == leftSeat2 || winnerSeat == fifthSeat) {
                                    captionA.setText("" + handCount);
                                    captionB.setText("" + handCount);
                                    new TextPulse(captionA).start();
                                    for (int i = 0; i < values.size(); i++) {
                                        // Only indices whose value changed play a sound and pulse,
                                        // so an unchanged count stays silent.
                                        if (values.get(i) != Integer.parseInt(labelsC[i].getText().toString())) {
                                            cardSounds.playTeamMindiSound();
                                            framesC[i].setVisibility(View.VISIBLE);
                                            labelsC[i].setText("" + values.get(i));
                                            framesD[i].setVisibility(View.VISIBLE);
                                            labelsD[i].setText("" + values.get(i));
                                            iconsB[i].setColorFilter(highlightColor);
                                            new TextPulse(labelsC[i]).start();
                                        }
                                    }
                                } else {
                                    labelA.setText("" + handCount);
                                    deckGreenHathWinnerCounter.setText("" + handCount);
                                    new TextPulse(labelA).start();
                                    for (int i = 0; i < values.size(); i++) {
                                        if (values.get(i) != Integer.parseInt(greenCounters[i].getText().toString())) {
                                            cardSounds.playOpponentMindiSound();
                                            cardFrames[i].setVisibility(View.VISIBLE);
                                            greenCounters[i].setText("" + values.get(i));
                                            framesB[i].setVisibility(View.VISIBLE);
                                            greenWinnerCounters[i].setText("" + values.get(i));
                                            backImages[i].setColorFilter(highlightColor);
                                            new TextPulse(greenCounters[i]).start();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }, 600);

            // In the dismissed flow, tutorial messages replace the score check and the next trick;
            // the 1300 ms delay lets the 600 ms counter update finish first.
            if (dismissed) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (isFinishing()) return;
                                    if (cardToPlay == 1) {

                                        // Width is scaled from a 1280 base, and height keeps a
                                        // 227:146 ratio, both doubled. Example: baseWidth 1920
                                        // gives 1920*227/1280 = 340, height (340*146/227)*2 =
                                        // 218*2 = 436, so the box is 680 x 436. Integer division
                                        // truncates at each step.
                                        int width = screenInfo.baseWidth * 227 / 1280;
                                        tutorialLayout.setLayoutParams(new FrameLayout.LayoutParams(width * 2, ((width * 146) / 227) * 2, Gravity.CENTER));
                                        tutorialLayout.setVisibility(View.VISIBLE);
                                        tutorialLayout.setBackgroundResource(R.drawable.saitutorial_back_nothing);
                                        tutorialButton.setVisibility(View.VISIBLE);
                                        tutorialButton.setEnabled(true);
                                        tutorialText.setText("Keep your eyes on MINDI. Always try to win Hands with MINDI. Opponent team gets their first MINDI.");
                                        // The step number set here is what the tutorial button
                                        // acts on next: 3, 9 or 12.
                                        tutorialStep = 3;
                                    } else if (cardToPlay == 2) {
                                        int width = screenInfo.baseWidth * 227 / 1280;
                                        tutorialLayout.setLayoutParams(new FrameLayout.LayoutParams(width * 2, ((width * 146) / 227) * 2, Gravity.CENTER));
                                        tutorialLayout.setVisibility(View.VISIBLE);
                                        tutorialLayout.setBackgroundResource(R.drawable.saitutorial_back_nothing);
                                        tutorialButton.setVisibility(View.VISIBLE);
                                        tutorialButton.setEnabled(true);
                                        tutorialText.setText("Congratulation! You have won your first MINDI.");
                                        tutorialStep = 9;
                                    } else if (cardToPlay == 4) {
                                        int width = screenInfo.baseWidth * 227 / 1280;
                                        tutorialLayout.setLayoutParams(new FrameLayout.LayoutParams(width * 2, ((width * 146) / 227) * 2, Gravity.CENTER));
                                        tutorialLayout.setVisibility(View.VISIBLE);
                                        tutorialLayout.setBackgroundResource(R.drawable.saitutorial_back_nothing);
                                        tutorialButton.setVisibility(View.VISIBLE);
                                        tutorialButton.setEnabled(true);
                                        tutorialText.setText("In case of Katte HUKAM, you will be able to declare HUKAM of your choice when you're out of current suite being played.");
                                        tutorialStep = 12;
                                    } else {
                                        // Tricks without a tutorial message deal on directly.
                                        delayRunner.dealNextCard(100);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }, 1300);
            } else {

                // Past the threshold, the round ends after 2000 ms. A declaration in either array
                // collects the trick instead of finishing the round.
                if (checkScoreThreshold()) {
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (isFinishing()) return;
                                        if (isDeclared(Card3PlayActivity.this, declaredCardsAlt) || isDeclared(Card3PlayActivity.this, declaredCards)) {

                                            collectTrick(Card3PlayActivity.this);
                                            // Only declaredCardsAlt adds one to the stored
                                            // quest_mindicourt count, so the count grows once per
                                            // qualifying round.
                                            if (isDeclared(Card3PlayActivity.this, declaredCardsAlt)) {
                                                int cnt = PreferenceManager.getQuestMindicourt();
                                                cnt = cnt + 1;
                                                PreferenceManager.editor.putInt("quest_mindicourt", cnt).commit();
                                            }
                                        } else {
                                            finishRound(Card3PlayActivity.this);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            });
                        }
                    }, 2000);

                } else {
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (isFinishing()) return;
                                        // phaseIdle was set to 0 above, so the next trick starts
                                        // from 0 unless it changes during the 1000 ms wait.
                                        startNextTrick(Card3PlayActivity.this, gameState.phaseIdle);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            });

                        }
                    }, 1000);
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


}
