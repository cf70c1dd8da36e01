package com.talsavo.desimindi;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.utils.CircularImageView;
import com.utils.FlipImageView;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import ads.internal.AdManager;
import ads.internal.StaggeredMoves;
import ads.internal.BetRecordStore;
import ads.internal.CardMessenger;
import ads.internal.CardStrategy;
import ads.internal.FontLoader;
import ads.internal.SoundPlayer;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.os.Vibrator;
import android.view.Gravity;
import com.utils.PreferenceManager;
import ads.internal.AppHelper;
import ads.internal.TextPulse;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import ads.internal.LayoutHelper;
import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import java.util.Collections;
import android.os.Message;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import org.json.JSONException;
import android.view.animation.ScaleAnimation;
import java.util.Random;
import ads.internal.PlayerHand;
import android.annotation.TargetApi;
import java.io.IOException;
import java.io.InputStream;
import ads.internal.ConfettiEffect;

/**
 * Table screen for the six-seat trick game. It holds every view, animation and counter for one
 * hand, and routes taps on the hand cards through cardClickListener.
 */
public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public boolean hasPlayed;

    public boolean highlightEnabled;

    public boolean handStarted;

    public boolean awaitingResult;

    public boolean isTurnOver;

    public ImageView[] cardViews;

    public boolean tutorialRunning;

    public int cardToPlay;

    /**
     * Holds the round state this class reads: mySeatCards (the hand), trickCards (the trick), leadSuit,
     * trumpSuit and leadSeat (the trick's starter).
     */
    public CardStrategy gameState;

    /**
     * Static so messages can be posted from outside this instance; each initHandler call replaces
     * it with a handler bound to the calling activity.
     * Static, so it outlives any one instance. onDestroy sets it to null so that nothing tied to a
     * finished screen stays reachable through it.
     * Static, so every instance of this activity shares the same handler.
     */
    public static Handler handler;

    public ImageView trumpCardImage;

    public LinearLayout topMenuLeft;

    public TextView titleText;

    public ImageView ivLeftPlayer;

    public Button actionButton;

    public CheckBox soundCheckBox;

    public FrameLayout boardLayout;

    public ImageView closeMenuIcon;

    public SoundPlayer soundPlayer;

    public ImageView dealCardTop;

    public ImageView dealCardRight;

    public TextView resultText;

    public FrameLayout topPlayFrame;

    public FrameLayout leftPlayFrame;

    public FrameLayout rightUserFrame;

    public TextView headerLabel;

    public ImageView coatAnimImage;

    public float cardWidth;

    public FrameLayout bottomPlayFrame;

    public ImageView chipsBuyIcon;

    public float cardHeight;

    public FrameLayout rootLayout;

    public TextView soundText;

    public ImageView hideLeftPanel;

    public ImageView chipsIcon;

    public ImageView menuIcon;

    public ImageView settingsIcon;

    public LinearLayout topMenuRight;

    public ImageView topPlayedCard;

    public LinearLayout bottomMenu;

    public FrameLayout loadingLayout;

    public FrameLayout countdownLayout;

    public int screenWidth;

    public LinearLayout deckGreenLayout;

    public int screenHeight;

    public LinearLayout deckRedLayout;

    public ImageView topTurnIndicator;

    public Animation shakeAnimation;

    public FrameLayout.LayoutParams highlightLayoutParams;

    public Button skipButton;

    public ImageView leftTurnIndicator;

    public CheckBox vibrateCheckBox;

    public FrameLayout.LayoutParams messageParamsSeatTwo;

    public FrameLayout topAvatarFrame;

    public ImageView rightTurnIndicator;

    public ImageView bottomTurnIndicator;

    public BetRecordStore betRecordStore;

    public FrameLayout leftAvatarFrame;

    public ImageView winnerBadge;

    public FrameLayout rightAvatarFrame;

    public ImageView topDealerIcon;

    public ImageView leftDealerIcon;

    public FrameLayout.LayoutParams messageParamsSeatThree;

    public LinearLayout deckGreenWinnerLayout;

    public FrameLayout bottomAvatarFrame;

    public ImageView rightDealerIcon;

    public Animation fadeAnimation;

    public FrameLayout.LayoutParams messageParamsSeatFour;

    public LinearLayout deckRedWinnerLayout;

    public TextView topScoreText;

    public ImageView bottomDealerIcon;

    public FontLoader fontLoader;

    public TranslateAnimation topMoveAnimation;

    public TextView leftScoreText;

    public ImageView cornerIconLeft;

    public float startX;

    public TranslateAnimation leftMoveAnimation;

    public TextView rightScoreText;

    public ImageView cornerIconRight;

    public TranslateAnimation rightMoveAnimation;

    public TextView bottomScoreText;

    public ImageView topCoatIcon;

    public ImageView leftCoatIcon;

    public float startY;

    public TranslateAnimation bottomMoveAnimation;

    public FrameLayout menuFrame;

    public ImageView rightCoatIcon;

    public FrameLayout settingsFrame;

    public ObjectAnimator flipAnimator;

    public TranslateAnimation collectAnimation;

    public ImageView bottomCoatIcon;

    public FrameLayout resultFrame;

    public ImageView hukumIcon;

    public CircularImageView profileAvatar;

    public TranslateAnimation dealAnimation;

    public ImageView backgroundImage;

    public LinearLayout rightUserCardLayout;

    public FrameLayout chatFrame;

    public ImageView deckImage;

    public FrameLayout popupFrame;

    public StaggeredMoves animationSet;

    public ImageView shuffleImage;

    public LinearLayout leftUserCardLayout;

    public FrameLayout fullFrameLayout;

    public TextView balanceText;

    public ImageView helpIcon;

    public Animation zoomAnimation;

    public ImageView soundIcon;

    public ImageView vibrateIcon;

    public CardMessenger delayRunner;

    public LinearLayout handLayout;

    public TextView timerText;

    public TextView roundText;

    public ImageView chatIcon;

    public FrameLayout tutorialLayout;

    public ImageView exitIcon;

    public FlipImageView flipCardImage;

    public ImageView timerIcon;

    public TextView messageText;

    public TextView countdownText;

    public Animation blinkAnimation;

    public int cardSpacing;

    public int topPoints;

    public Button closeButton;

    public ImageView arrowIcon;

    public ImageView starImage;

    public int leftPoints;

    public TextView dialogText;

    public ImageView coinImage;

    public ImageView chipImage;

    public Animation rotateAnimation;

    public ImageView betChipImage;

    public FrameLayout headerFrame;

    public TextView trumpText;

    public ImageView rewardImage;

    public CircularImageView resultAvatar;

    public ImageView trophyImage;

    public int rightPoints;

    public ImageView bannerImage;

    public ImageView ribbonImage;

    public int bottomPoints;

    public TextView coinsText;

    public int ourTeamScore;

    public ImageView titleImage;

    public ImageView logoImage;

    public Timer countdownTimer;

    public int theirTeamScore;

    public ImageView userFrameImage;

    public ImageView topFrameImage;

    public FrameLayout winnerFrame;

    public ImageView leftFrameImage;

    public ImageView rightFrameImage;

    public ImageView bottomFrameImage;

    public int dealerSeat;

    public int turnSeat;

    public int winnerSeat;

    public LinearLayout layoutCountdown;

    public int trumpSeat;

    public Animation slideAnimation;

    public int betAmount;

    public LinearLayout cardRowLayout;

    public Animation bounceAnimation;

    public ImageView selectedCardImage;

    public ImageView flyingCardImage;

    public int timeLeft;

    /**
     * These counters start at zero for each new activity instance.
     */
    public int bottomSeat = 0;

    public int trickCount = 0;

    public int currentStep = 0;

    public int roundCount = 0;

    // Handles taps on the cards of the player's hand.
    public View.OnClickListener cardClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Only the view that equals v acts. A tap on any view that is not in cardViews does
            // nothing.
            for (int i = 0; i < cardViews.length; ++i) {
                try {
                    if (v == cardViews[i]) {
                        // hasPlayed splits the listener into two phases. Once it is true, taps
                        // play cards under the suit rules below. Before that, a tap either reveals
                        // the hukum card or plays in the current round.
                        if (hasPlayed) {
                            // A tap is ignored unless both isTurnOver and highlightEnabled are
                            // set.
                            if (!isTurnOver || !highlightEnabled) {
                                continue;
                            }
                            // While tutorialRunning is set, only a card containing the suit at
                            // getTutorialCardCodes(...)[cardToPlay] can be played. Other cards are ignored
                            // without any message.
                            if (tutorialRunning) {
                                try {
                                    // A failed lookup here, such as an index past the end of
                                    // mySeatCards, is printed and swallowed so the outer loop keeps
                                    // running.
                                    if (gameState.mySeatCards.get(i).contains(getTutorialCardCodes(Card3PlayActivity.this)[cardToPlay])) {
                                        playHandCard(Card3PlayActivity.this, i);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // When leadSuit is "N", no suit restriction applies and any card
                                // may be played.
                                if (gameState.leadSuit.equals("N")) {
                                    playHandCard(Card3PlayActivity.this, i);
                                } else {
                                    // In the follow phase, a card is accepted only if it contains
                                    // the lead suit.
                                    if (isFollowPhase(Card3PlayActivity.this)) {
                                        if (gameState.mySeatCards.get(i).contains(gameState.leadSuit)) {
                                            playHandCard(Card3PlayActivity.this, i);
                                        }
                                    } else if (handStarted) {
                                        // This flag is static, so clearing it affects every user
                                        // of CardStrategy, not just this screen.
                                        CardStrategy.hukamJustOpened = false;

                                        // A card is accepted if awaitingResult is set, if the
                                        // trump is not locked, or if the card contains the trump
                                        // suit. Otherwise the tap is dropped.
                                        if (awaitingResult || !isTrumpLocked(Card3PlayActivity.this) || gameState.mySeatCards.get(i).contains(gameState.trumpSuit)) {

                                            playHandCard(Card3PlayActivity.this, i);
                                        }
                                    } else {
                                        playHandCard(Card3PlayActivity.this, i);
                                    }
                                }
                            }
                        } else {
                            // Before the first play, all taps are ignored until highlighting is
                            // enabled.
                            if (!highlightEnabled) {
                                return;
                            }
                            // 8 is View.GONE. The tutorial overlay is removed on the first
                            // accepted tap.
                            tutorialLayout.setVisibility(View.GONE);
                            if (tutorialRunning) {
                                // hasPlayed is set before the reveal, so later taps take the play
                                // branch above. This holds even while the reveal animation is
                                // still running.
                                hasPlayed = true;
                                revealHukamCard(Card3PlayActivity.this, i);
                                // tutorialRunning is checked again after revealHukamCard, so the next
                                // deal is scheduled only if the flag is still set.
                                if (tutorialRunning) {
                                    // The Handler binds to the looper of the thread that created
                                    // it, here the UI thread. It waits 2000 ms before dealing, and
                                    // dealNextCard then receives 300. Any exception from the deal
                                    // is discarded.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            try {
                                                delayRunner.dealNextCard(300);
                                            } catch (Exception localException2) {
                                            }
                                        }
                                    }, 2000L);
                                }
                            } else if (lastTrickIndex != i) {
                                // The first tap of the double tap only marks the card to hide.
                                lastTrickIndex = i;
                            } else {
                                startRound(Card3PlayActivity.this, Card3PlayActivity.this.gameState.round, i);
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Any other exception ends handling of this tap entirely, rather than moving
                    // on to the next index.
                    return;
                }
            }
        }
    };



    /**
     * Card face drawables for 52 cards, grouped as four suit blocks of 13 ranks in the order c, f,
     * k, l. A card's index is suitBlock * 13 + (rank - 1). For example, f_1 is at 1 * 13 + 0 = 13
     * and l_13 is at 3 * 13 + 12 = 51.
     */
    public int[] cardFaceIds = new int[]{
            R.drawable.scard_c_1, R.drawable.scard_c_2, R.drawable.scard_c_3, R.drawable.scard_c_4, R.drawable.scard_c_5, R.drawable.scard_c_6, R.drawable.scard_c_7,
            R.drawable.sailwincard_c_8, R.drawable.sailwincard_c_9, R.drawable.scard_c_10, R.drawable.scard_c_11, R.drawable.scard_c_12, R.drawable.scard_c_13,
            R.drawable.sailwincard_f_1, R.drawable.sailwincard_f_2, R.drawable.sailwincard_f_3, R.drawable.sailwincard_f_4, R.drawable.sailwincard_f_5, R.drawable.sailwincard_f_6, R.drawable.sailwincard_f_7,
            R.drawable.sailwincard_f_8, R.drawable.sailwincard_f_9, R.drawable.sailwincard_f_10, R.drawable.sailwincard_f_11, R.drawable.sailwincard_f_12, R.drawable.sailwincard_f_13,
            R.drawable.sailwincard_k_1, R.drawable.sailwincard_k_2, R.drawable.sailwincard_k_3, R.drawable.sailwincard_k_4, R.drawable.sailwincard_k_5, R.drawable.sailwincard_k_6, R.drawable.sailwincard_k_7,
            R.drawable.sailwincard_k_8, R.drawable.sailwincard_k_9, R.drawable.sailwincard_k_10, R.drawable.sailwincard_k_11, R.drawable.sailwincard_k_12, R.drawable.sailwincard_k_13,
            R.drawable.sailwincard_l_1, R.drawable.sailwincard_l_2, R.drawable.sailwincard_l_3, R.drawable.sailwincard_l_4, R.drawable.sailwincard_l_5, R.drawable.sailwincard_l_6, R.drawable.sailwincard_l_7,
            R.drawable.sailwincard_l_8, R.drawable.sailwincard_l_9, R.drawable.sailwincard_l_10, R.drawable.sailwincard_l_11, R.drawable.sailwincard_l_12, R.drawable.sailwincard_l_13
    };



    /**
     * This array uses the same 52-slot order as cardFaceIds, but with hukum artwork. A given index
     * must refer to the same card in both arrays.
     */
    public int[] hukumCardIds = new int[]{
            R.drawable.sailwincard_hukum_c_1, R.drawable.sailwincard_hukum_c_2, R.drawable.sailwincard_hukum_c_3, R.drawable.sailwincard_hukum_c_4, R.drawable.sailwincard_hukum_c_5, R.drawable.sailwincard_hukum_c_6, R.drawable.sailwincard_hukum_c_7,
            R.drawable.sailwincard_hukum_c_8, R.drawable.sailwincard_hukum_c_9, R.drawable.sailwincard_hukum_c_10, R.drawable.sailwincard_hukum_c_11, R.drawable.sailwincard_hukum_c_12, R.drawable.sailwincard_hukum_c_13,
            R.drawable.sailwincard_hukum_f_1, R.drawable.sailwincard_hukum_f_2, R.drawable.sailwincard_hukum_f_3, R.drawable.sailwincard_hukum_f_4, R.drawable.sailwincard_hukum_f_5, R.drawable.sailwincard_hukum_f_6, R.drawable.sailwincard_hukum_f_7,
            R.drawable.sailwincard_hukum_f_8, R.drawable.sailwincard_hukum_f_9, R.drawable.sailwincard_hukum_f_10, R.drawable.sailwincard_hukum_f_11, R.drawable.sailwincard_hukum_f_12, R.drawable.sailwincard_hukum_f_13,
            R.drawable.sailwincard_hukum_k_1, R.drawable.sailwincard_hukum_k_2, R.drawable.sailwincard_hukum_k_3, R.drawable.sailwincard_hukum_k_4, R.drawable.sailwincard_hukum_k_5, R.drawable.sailwincard_hukum_k_6, R.drawable.sailwincard_hukum_k_7,
            R.drawable.sailwincard_hukum_k_8, R.drawable.sailwincard_hukum_k_9, R.drawable.sailwincard_hukum_k_10, R.drawable.sailwincard_hukum_k_11, R.drawable.sailwincard_hukum_k_12, R.drawable.sailwincard_hukum_k_13,
            R.drawable.sailwincard_hukum_l_1, R.drawable.sailwincard_hukum_l_2, R.drawable.sailwincard_hukum_l_3, R.drawable.sailwincard_hukum_l_4, R.drawable.sailwincard_hukum_l_5, R.drawable.sailwincard_hukum_l_6, R.drawable.sailwincard_hukum_l_7,
            R.drawable.sailwincard_hukum_l_8, R.drawable.sailwincard_hukum_l_9, R.drawable.sailwincard_hukum_l_10, R.drawable.sailwincard_hukum_l_11, R.drawable.sailwincard_hukum_l_12, R.drawable.sailwincard_hukum_l_13
    };


    /**
     * Selected-state artwork, also in the same 52-slot order as cardFaceIds. Reordering any one of
     * the three arrays would show the wrong card for that index.
     */
    public int[] selectedCardIds = new int[]{
            R.drawable.sailwincard_select_c_1, R.drawable.sailwincard_select_c_2, R.drawable.sailwincard_select_c_3, R.drawable.sailwincard_select_c_4, R.drawable.sailwincard_select_c_5,
            R.drawable.sailwincard_select_c_6, R.drawable.sailwincard_select_c_7, R.drawable.sailwincard_select_c_8, R.drawable.sailwincard_select_c_9, R.drawable.sailwincard_select_c_10,
            R.drawable.sailwincard_select_c_11, R.drawable.sailwincard_select_c_12, R.drawable.sailwincard_select_c_13, R.drawable.sailwincard_select_f_1, R.drawable.sailwincard_select_f_2,
            R.drawable.sailwincard_select_f_3, R.drawable.sailwincard_select_f_4, R.drawable.sailwincard_select_f_5, R.drawable.sailwincard_select_f_6, R.drawable.sailwincard_select_f_7,
            R.drawable.sailwincard_select_f_8, R.drawable.sailwincard_select_f_9, R.drawable.sailwincard_select_f_10, R.drawable.sailwincard_select_f_11, R.drawable.sailwincard_select_f_12,
            R.drawable.sailwincard_select_f_13, R.drawable.sailwincard_select_k_1, R.drawable.sailwincard_select_k_2, R.drawable.sailwincard_select_k_3, R.drawable.sailwincard_select_k_4,
            R.drawable.sailwincard_select_k_5, R.drawable.sailwincard_select_k_6, R.drawable.sailwincard_select_k_7, R.drawable.sailwincard_select_k_8, R.drawable.sailwincard_select_k_9,
            R.drawable.sailwincard_select_k_10, R.drawable.sailwincard_select_k_11, R.drawable.sailwincard_select_k_12, R.drawable.sailwincard_select_k_13,
            R.drawable.sailwincard_select_l_1, R.drawable.sailwincard_select_l_2, R.drawable.sailwincard_select_l_3, R.drawable.sailwincard_select_l_4, R.drawable.sailwincard_select_l_5,
            R.drawable.sailwincard_select_l_6, R.drawable.sailwincard_select_l_7, R.drawable.sailwincard_select_l_8, R.drawable.sailwincard_select_l_9, R.drawable.sailwincard_select_l_10,
            R.drawable.sailwincard_select_l_11, R.drawable.sailwincard_select_l_12, R.drawable.sailwincard_select_l_13
    };

    public SoundPlayer cardSounds;

    public TextView deckGreenHathWinnerCounter;

    public ImageView trumpIcon;

    public ImageView bottomCard;

    public FrameLayout backMenuFrame;

    public LinearLayout bootValueFrame;

    public ImageView backCardImage;

    public Button tutorialButton;

    public ImageView bottomUserProgressRing;

    public ImageView animatedCard;

    public TextView tutorialText;

    public ImageView bootIcon;

    public int fCountHigh = 0;

    public HashMap<String, String> playerNames = new HashMap<>();

    public String[] modeThreeDeck;

    public boolean firstCardDone;

    public int leftSeat;

    public int leftSeat2;

    // game state
    public int mySeat;

    public int rightSeat;

    public int fifthSeat;

    public int seatTop;

    public int dimColor;

    public int highlightColor;

    public boolean animationsEnabled;

    public boolean soundMuted;

    public int lastWinnerSeat;

    public String trumpSuit;

    public AppHelper screenInfo;

    public int tutorialStep;

    public int lastTrickIndex;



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

            // While tutorialRunning is set, no delayed seatTurn is scheduled from here.
            if (!tutorialRunning) {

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
                            Handler delayHandler = new Handler();
                            delayHandler.postDelayed(new Runnable() {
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
                        Handler delayHandler = new Handler();
                        delayHandler.postDelayed(new Runnable() {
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
            if (seat == mySeat && !tutorialRunning && gameState.mySeatCards.size() == 1) {

                lastTrickIndex = (gameState.mySeatCards.size() - 1);
                selectCard(gameState.mySeatCards.size() - 1);

            }

            if (seat == mySeat) {
                // When it is my turn, cards of the lead suit are highlighted. Other suits are
                // dimmed only while the hand still holds the lead suit; with none of it, every
                // card is highlighted. cardViews must have at least as many entries as mySeatCards.
                for (int i = 0; i < gameState.mySeatCards.size(); i++) {
                    boolean sameSuit = gameState.mySeatCards.get(i).contains(gameState.leadSuit);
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
                mainFrame.invalidate();

            } else {

                // On another seat's turn all cards return to the highlight colour, with no
                // dimming.
                for (int i = 0; i < gameState.mySeatCards.size(); i++) {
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
        for (int i = 0; i < gameState.trickCards.size(); i++) {

            try {
                if (gameState.trickCards.get(i).contains("10")) {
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
        gameState.leadSeat = 0;
        gameState.trickCards.clear();
        handStarted = false;
        isTurnOver = true;
        highlightEnabled = false;
        firstCardDone = false;
        gameState.leadSuit = "N";
        gameState.mySeatPlayedCard = "";
        gameState.leftSeatPlayedCard = "";
        gameState.leftSeat2PlayedCard = "";
        gameState.seatTopPlayedCard = "";
        gameState.rightSeatPlayedCard = "";
        gameState.fifthSeatPlayedCard = "";
        CardStrategy.hukamJustOpened = false;
        // Card counts are tallied only outside the tutorial.
        if (!tutorialRunning) {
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
                                    // My team, the odd seats as sendRoundResult counts them
                                    // (mySeat, leftSeat2 and fifthSeat; seatTop at four seats),
                                    // shares deckRedCounters; leftSeat, rightSeat and seatTop
                                    // share deckGreenCounters. A seat in neither group plays no
                                    // animation.
                                    if (winnerSeat % 2 == 1) {
                                        if (values.get(i) == Integer.parseInt(deckRedCounters[i].getText().toString())) {
                                            continue;
                                        }
                                        if (!soundMuted) showWinAnimation(Card3PlayActivity.this, true);
                                        try {
                                            if (winnerSeat == mySeat) {
                                                animatedCard.setVisibility(View.VISIBLE);
                                                animatedCard.startAnimation(bottomToCenterAnim);
                                            } else if (winnerSeat == leftSeat2) {
                                                animatedCard.setVisibility(View.VISIBLE);
                                                animatedCard.startAnimation(leftUpperToCenterAnim);
                                            } else if (winnerSeat == fifthSeat) {
                                                animatedCard.setVisibility(View.VISIBLE);
                                                animatedCard.startAnimation(rightUpperToCenterAnim);
                                            } else if (winnerSeat == seatTop) {
                                                animatedCard.setVisibility(View.VISIBLE);
                                                animatedCard.startAnimation(topToCenterAnim);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (winnerSeat == leftSeat || winnerSeat == rightSeat || winnerSeat == seatTop) {
                                        if (values.get(i) == Integer.parseInt(deckGreenCounters[i].getText().toString())) {
                                            continue;
                                        }
                                        if (!soundMuted) showWinAnimation(Card3PlayActivity.this, false);
                                        try {
                                            if (winnerSeat == leftSeat) {
                                                animatedCard.setVisibility(View.VISIBLE);
                                                animatedCard.startAnimation(leftLowerToCenterAnim);
                                            } else if (winnerSeat == rightSeat) {
                                                animatedCard.setVisibility(View.VISIBLE);
                                                animatedCard.startAnimation(rightLowerToCenterAnim);
                                            } else if (winnerSeat == seatTop) {
                                                animatedCard.setVisibility(View.VISIBLE);
                                                animatedCard.startAnimation(topToCenterAnim);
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
                                // Any seat outside my (odd-seat) group, including one matching no
                                // known seat, updates the opponent counters.
                                if (winnerSeat % 2 == 1) {
                                    deckRedHathCounter.setText("" + handCount);
                                    deckRedHathWinnerCounter.setText("" + handCount);
                                    new TextPulse(deckRedHathCounter).start();
                                    for (int i = 0; i < values.size(); i++) {
                                        // Only indices whose value changed play a sound and pulse,
                                        // so an unchanged count stays silent.
                                        if (values.get(i) != Integer.parseInt(deckRedCounters[i].getText().toString())) {
                                            cardSounds.playTeamMindiSound();
                                            deckRedCardFrames[i].setVisibility(View.VISIBLE);
                                            deckRedCounters[i].setText("" + values.get(i));
                                            deckRedWinnerCardFrames[i].setVisibility(View.VISIBLE);
                                            deckRedWinnerCounters[i].setText("" + values.get(i));
                                            deckRedCards[i].setColorFilter(highlightColor);
                                            new TextPulse(deckRedCounters[i]).start();
                                        }
                                    }
                                } else {
                                    deckGreenHathCounter.setText("" + handCount);
                                    deckGreenHathWinnerCounter.setText("" + handCount);
                                    new TextPulse(deckGreenHathCounter).start();
                                    for (int i = 0; i < values.size(); i++) {
                                        if (values.get(i) != Integer.parseInt(deckGreenCounters[i].getText().toString())) {
                                            cardSounds.playOpponentMindiSound();
                                            deckGreenCardFrames[i].setVisibility(View.VISIBLE);
                                            deckGreenCounters[i].setText("" + values.get(i));
                                            deckGreenWinnerCardFrames[i].setVisibility(View.VISIBLE);
                                            deckGreenWinnerCounters[i].setText("" + values.get(i));
                                            deckGreenCards[i].setColorFilter(highlightColor);
                                            new TextPulse(deckGreenCounters[i]).start();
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

            // In the tutorial, tutorial messages replace the score check and the next trick;
            // the 1300 ms delay lets the 600 ms counter update finish first.
            if (tutorialRunning) {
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

                // Past the threshold, the round ends after 2000 ms. A team without a mindi (both
                // arrays count a team's tens) has lost a court.
                if (checkScoreThreshold()) {
                    Handler delayHandler = new Handler();
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (isFinishing()) return;
                                        if (isDeclared(Card3PlayActivity.this, evenTeamTens) || isDeclared(Card3PlayActivity.this, oddTeamTens)) {

                                            collectTrick(Card3PlayActivity.this);
                                            // Only a court against the other team
                                            // (evenTeamTens) adds one to the stored
                                            // quest_mindicourt count.
                                            if (isDeclared(Card3PlayActivity.this, evenTeamTens)) {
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
                    Handler delayHandler = new Handler();
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (isFinishing()) return;
                                        // leadSeat was set to 0 above, so the next trick starts
                                        // from 0 unless it changes during the 1000 ms wait.
                                        startNextTrick(Card3PlayActivity.this, gameState.leadSeat);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            });

                        }
                    }, 1000);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public FrameLayout contentFrame;

	public FrameLayout overlayFrame;

	public ImageView cardImage;

	public ImageView tableImage;

	public TextView exitText;

	public TextView hintText;

	public Animation menuInAnimation;

	public ImageView helpArrow;

	public FrameLayout bottomUserFrame;

	public TextView helpText;

	public int deviceSeatIndex = 0;

	public int bottomPlayerSlot = 0;

	public int trickWonTotal = 0;

	public boolean betPlaced;

	public long coinBalanceAlt;


	@Override
	public void onClick(View v) {
		// Ignore clicks that come within one second of the previous one
		if (SystemClock.elapsedRealtime() - coinBalanceAlt < 1000) {
			return;
		} else {
			coinBalanceAlt = SystemClock.elapsedRealtime();
		}
		if (v == backCardImage) {
			cardSounds.playClickSound();
			backMenuFrame.bringToFront();
			// The parent is redrawn so the raised menu frame shows on top right away.
			mainFrame.invalidate();
			backMenuFrame.setVisibility(View.VISIBLE);
			backMenuFrame.startAnimation(menuInAnimation);
			// Table buttons stay disabled while the back menu is open. Every branch that hides the
			// menu turns them back on.
			setButtonsEnabled(false);

		} else if (v == actionButton) {
			// nothing to do for this button here

		} else if (v == closeMenuIcon) {
			cardSounds.playClickSound();
			backMenuFrame.setVisibility(View.GONE);
			backMenuFrame.startAnimation(fadeAnimation);
			setButtonsEnabled(true);

		} else if (v == exitIcon || v == exitText) {
			cardSounds.playClickSound();

			try {
				final Dialog deleteDialog = new Dialog(this);
				deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				deleteDialog.setContentView(com.talsavo.desimindi.R.layout.alert_dialog);
				deleteDialog.setCancelable(false);
				WindowManager.LayoutParams windowParams = deleteDialog.getWindow().getAttributes();
				windowParams.windowAnimations = com.talsavo.desimindi.R.style.PauseDialogAnimation;

				FrameLayout mainLayout = (FrameLayout) deleteDialog.findViewById(com.talsavo.desimindi.R.id.main_frame);
				LinearLayout linear = (LinearLayout) deleteDialog.findViewById(com.talsavo.desimindi.R.id.main_linear);
				TextView titleMessage = (TextView) deleteDialog.findViewById(com.talsavo.desimindi.R.id.title);
				ImageView lineImage = (ImageView) deleteDialog.findViewById(com.talsavo.desimindi.R.id.line);
				TextView message = (TextView) deleteDialog.findViewById(com.talsavo.desimindi.R.id.message);
				Button yesButton = (Button) deleteDialog.findViewById(com.talsavo.desimindi.R.id.button1);
				Button noButton = (Button) deleteDialog.findViewById(com.talsavo.desimindi.R.id.button2);

				// Sizes are set in px because scaleWidth already yields pixels, so density is not
				// applied a second time.
				titleMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(40));
				message.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30));
				yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30));
				noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30));

				titleMessage.setTypeface(fontLoader.typeface);
				message.setTypeface(fontLoader.typeface);
				yesButton.setTypeface(fontLoader.typeface);
				noButton.setTypeface(fontLoader.typeface);

				titleMessage.setText("Exit");
				noButton.setVisibility(View.VISIBLE);
				// The warning text depends on whether a bet has been placed.
				if (betPlaced) {
					message.setText("If you leave, you will loose your bet amount. Are you sure?");
				} else {
					message.setText("Are you sure you want to quite?");
				}
				yesButton.setText("Yes");
				noButton.setText("No");

				// Sizes are scaled from a 1280x720 design, multiplying before dividing to keep
				// integer precision. With baseWidth 1920, the 650 px box becomes 1920*650/1280 =
				// 975 px.
				mainLayout.setLayoutParams(new FrameLayout.LayoutParams(screenInfo.baseWidth * 1280 / 1280, screenInfo.baseHeight * 720 / 720,
						Gravity.CENTER));
				linear.setLayoutParams(new FrameLayout.LayoutParams(screenInfo.baseWidth * 650 / 1280, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

				LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(screenInfo.baseWidth * 160 / 1280,
						screenInfo.baseWidth * 160 / 1280 * 6 / 160);
				// These margins are raw pixels and do not scale, unlike the message margins below.
				imgParams.topMargin = imgParams.bottomMargin = 15;
				lineImage.setLayoutParams(imgParams);

				LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				msgParams.topMargin = msgParams.bottomMargin = screenInfo.baseHeight * 15 / 720;
				message.setLayoutParams(msgParams);

				LinearLayout.LayoutParams yesParams = new LinearLayout.LayoutParams(screenInfo.baseWidth * 177 / 1280,
						screenInfo.baseWidth * 177 / 1280 * 77 / 177);
				yesParams.topMargin = screenInfo.baseWidth * 177 / 1280 * 77 / 177 / 5;
				yesButton.setLayoutParams(yesParams);

				LinearLayout.LayoutParams noParams = new LinearLayout.LayoutParams(screenInfo.baseWidth * 177 / 1280,
						screenInfo.baseWidth * 177 / 1280 * 77 / 177);
				noParams.topMargin = screenInfo.baseWidth * 177 / 1280 * 77 / 177 / 5;
				noParams.leftMargin = screenInfo.baseWidth * 177 / 1280 / 10;
				noButton.setLayoutParams(noParams);

				yesButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Dismiss before finishing so the dialog window does not outlive the
						// activity.
						deleteDialog.dismiss();
						finish();
					}
				});

				noButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						cardSounds.playClickSound();
						deleteDialog.dismiss();
					}
				});
				// A dialog is not shown for an activity that is already closing.
				if (!isFinishing()) {
					AppHelper.showDialogSafely(deleteDialog);
				}

			} catch (OutOfMemoryError oof) {
				oof.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// This runs whether or not the dialog appeared. It closes the back menu and re-enables
			// the buttons while the dialog stays up.
			backMenuFrame.setVisibility(View.GONE);
			backMenuFrame.startAnimation(fadeAnimation);
			setButtonsEnabled(true);
		} else if (v == tableInfoIcon || v == tableInfoText) {
			cardSounds.playClickSound();

			Intent intent = new Intent(getApplicationContext(), HelpInfoActivity.class);
			intent.putExtra("DATA", true);
			startActivity(intent);
			// This must follow startActivity directly for the custom transition to apply.
			overridePendingTransition(com.talsavo.desimindi.R.anim.from_righttoleft, com.talsavo.desimindi.R.anim.none);

			backMenuFrame.setVisibility(View.GONE);
			backMenuFrame.startAnimation(fadeAnimation);
			setButtonsEnabled(true);
		} else if (v == helpIcon || v == helpText || v == helpArrow) {
			cardSounds.playClickSound();

			Intent intent = new Intent(getApplicationContext(), HelpInfoActivity.class);
			intent.putExtra("DATA", false);
			startActivity(intent);
			overridePendingTransition(com.talsavo.desimindi.R.anim.from_righttoleft, com.talsavo.desimindi.R.anim.none);
			backMenuFrame.setVisibility(View.GONE);
			backMenuFrame.startAnimation(fadeAnimation);
			setButtonsEnabled(true);
		} else if (v == bottomUserImage) {
			// The profile opens only while tutorialRunning is false.
			if (!tutorialRunning) {
				cardSounds.playClickSound();

				Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
				intent.putExtra("MyProfile", true);
				intent.putExtra("FromWhere", true);
				startActivity(intent);
				overridePendingTransition(com.talsavo.desimindi.R.anim.from_righttoleft, com.talsavo.desimindi.R.anim.none);
			}
		} else if (v == skipButton) {
			screenInfo.exitFlag = false;
			PreferenceManager.setFirstTime(1);
			cardSounds.playClickSound();
			finish();
			overridePendingTransition(com.talsavo.desimindi.R.anim.none, com.talsavo.desimindi.R.anim.to_lefttoright);
		} else if (v == tutorialButton) {
			// Advance the tutorial by one step
			tutorialButton.setEnabled(false);
			cardSounds.playClickSound();

			// Only steps 1, 5–8 and 12 advance tutorialStep here. The other steps leave the value
			// unchanged.
			if (tutorialStep == 1) {
				tutorialStep++;
				tutorialText.setText("The player with the highest card will win the round and will get a chance to hide HUKUM card.");
				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.saitutorial_back_nothing);
				tutorialButton.setVisibility(View.VISIBLE);
				tutorialButton.setEnabled(true);
			} else if (tutorialStep == 2) {
				tutorialLayout.setVisibility(View.GONE);
				sendMessage(1014, "TC");
				showTurnCard(loadTutorial("TC"));
			} else if (tutorialStep == 3) {
				tutorialLayout.setVisibility(View.GONE);
				delayRunner.dealNextCard(cardToPlay);
			} else if (tutorialStep == 4) {
				tutorialText.setText("You have to throw your highest card (Ace of Diamond) to win MINDI. Double tap on highlighted card to play.");
				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.saitutorial_back);
				tutorialButton.setVisibility(View.GONE);
			} else if (tutorialStep == 5) {
				tutorialStep++;
				tutorialText.setText("This indicates number of Hands they have won.");
				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwintutorial_back_right);
				tutorialButton.setVisibility(View.VISIBLE);
				tutorialButton.setEnabled(true);
				// The bubble keeps a 227:146 ratio, drawn at twice that size. At 1280x720 it is
				// 454x292, and the top margin 420 - 292 = 128 puts its bottom edge at 420/720 of
				// the height.
				int width = screenInfo.baseWidth * 227 / 1280;
				int heightTutString = width * 146 / 227;

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 2, heightTutString * 2, Gravity.TOP
						| Gravity.RIGHT);
				// Only this margin and the bubble background change between steps 5 to 8; the
				// sizes are the same.
				params.rightMargin = screenInfo.baseWidth * 105 / 1280;
				params.topMargin = screenInfo.baseHeight * 420 / 720 - heightTutString * 2;
				tutorialLayout.setLayoutParams(params);

				// The button keeps a 90:33 ratio at twice that size, which is 180x66 at baseWidth
				// 1280.
				int buttonWidth = screenInfo.baseWidth * 90 / 1280;
				int buttonHeight = buttonWidth * 33 / 90;

				FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(buttonWidth * 2, buttonHeight * 2, Gravity.BOTTOM | Gravity.LEFT);
				tutorialButton.setLayoutParams(buttonParams);

			} else if (tutorialStep == 6) {
				tutorialStep++;
				tutorialText.setText("This indicates MINDI they have won. There are total 8 MINDIs in playing 52 card deck.");
				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwintutorial_back_right);
				tutorialButton.setVisibility(View.VISIBLE);
				tutorialButton.setEnabled(true);
				int width = screenInfo.baseWidth * 227 / 1280;
				int heightTutString = width * 146 / 227;

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 2, heightTutString * 2, Gravity.TOP
						| Gravity.RIGHT);
				params.rightMargin = screenInfo.baseWidth * 175 / 1280;
				params.topMargin = screenInfo.baseHeight * 420 / 720 - heightTutString * 2;
				tutorialLayout.setLayoutParams(params);

				int buttonWidth = screenInfo.baseWidth * 90 / 1280;
				int buttonHeight = buttonWidth * 33 / 90;

				FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(buttonWidth * 2, buttonHeight * 2, Gravity.BOTTOM | Gravity.LEFT);
				tutorialButton.setLayoutParams(buttonParams);
			} else if (tutorialStep == 7) {
				tutorialStep++;
				tutorialText.setText("This indicates number of Hands you have won.");
				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailtutorial_back_left);
				tutorialButton.setVisibility(View.VISIBLE);
				tutorialButton.setEnabled(true);
				int width = screenInfo.baseWidth * 227 / 1280;
				int heightTutString = width * 146 / 227;

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 2, heightTutString * 2, Gravity.TOP
						| Gravity.LEFT);
				params.leftMargin = screenInfo.baseWidth * 117 / 1280;
				params.topMargin = screenInfo.baseHeight * 420 / 720 - heightTutString * 2;
				tutorialLayout.setLayoutParams(params);

				int buttonWidth = screenInfo.baseWidth * 90 / 1280;
				int buttonHeight = buttonWidth * 33 / 90;

				FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(buttonWidth * 2, buttonHeight * 2, Gravity.BOTTOM | Gravity.RIGHT);
				tutorialButton.setLayoutParams(buttonParams);
			} else if (tutorialStep == 8) {
				tutorialStep++;
				tutorialText.setText("This indicates MINDI you have won.");
				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailtutorial_back_left);
				tutorialButton.setVisibility(View.VISIBLE);
				tutorialButton.setEnabled(true);
				int width = screenInfo.baseWidth * 227 / 1280;
				int heightTutString = width * 146 / 227;

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 2, heightTutString * 2, Gravity.TOP
						| Gravity.LEFT);
				params.leftMargin = screenInfo.baseWidth * 60 / 1280;
				params.topMargin = screenInfo.baseHeight * 420 / 720 - heightTutString * 2;
				tutorialLayout.setLayoutParams(params);

				int buttonWidth = screenInfo.baseWidth * 90 / 1280;
				int buttonHeight = buttonWidth * 33 / 90;

				FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(buttonWidth * 2, buttonHeight * 2, Gravity.BOTTOM | Gravity.RIGHT);
				tutorialButton.setLayoutParams(buttonParams);

			} else if (tutorialStep == 9) {
				delayRunner.dealNextCard(0);
			} else if (tutorialStep == 10) {
				showTutorialHint();
			} else if (tutorialStep == 11) {
				// A running animation is cleared first so the badge really disappears when set
				// GONE.
				if (bottomCardTurn.getAnimation() != null)
					bottomCardTurn.clearAnimation();
				bottomCardTurn.setVisibility(View.GONE);
				tutorialLayout.setVisibility(View.GONE);
				hintText.setVisibility(View.GONE);
				animateDeal(1);
				// This Handler is created on the UI thread, so the message is posted on it 2000 ms
				// after the deal animation starts.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						try {
							Card3PlayActivity.sendMessage(Card3PlayActivity.this, 1016, "PC");
						} catch (Exception e) {

						}
					}
				}, 2000);
			} else if (tutorialStep == 12) {
				int width = screenInfo.baseWidth * 227 / 1280;
				int heightTutString = width * 146 / 227;

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 2, heightTutString * 2, Gravity.CENTER);
				tutorialLayout.setLayoutParams(params);

				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.saitutorial_back_nothing);

				tutorialButton.setVisibility(View.VISIBLE);
				tutorialButton.setEnabled(true);
				tutorialText.setText("Great! You are going good and game continues likewise. Let's check the final scorecard!");
				tutorialStep++;
			} else if (tutorialStep == 13) {
				Intent intent = new Intent(getApplicationContext(), MindiStatus.class);
				intent.putExtra("Tutorial", true);
				startActivity(intent);
				overridePendingTransition(com.talsavo.desimindi.R.anim.from_righttoleft, com.talsavo.desimindi.R.anim.none);
				// The table is reset after MindiStatus is started and before this activity closes.
				resetTable();
				finish();
			}
		}
	}

 public AppHelper appHelper;


 public FrameLayout deckGreenHathFrame;

 public FrameLayout deckGreenHathWinnerFrame;

 public FrameLayout deckGreenFrame;

 public FrameLayout deckGreenWinnerFrame;

 public FrameLayout chipsFrame;

 public FrameLayout rightUserFrame2;

 public FrameLayout leftUserFrame;

 public FrameLayout leftUserFrame2;

 public FrameLayout deckRedHathFrame;

 public FrameLayout deckRedHathWinnerFrame;

 public FrameLayout deckRedFrame;

 public FrameLayout topUserFrame;

 public FrameLayout deckRedWinnerFrame;

 public FrameLayout magicBoxFrame;

 public FrameLayout hukamMiddleBack;

 public FrameLayout mainFrame;

 public FrameLayout playingFrame;


 public CircularImageView rightUserImage;

 public CircularImageView rightUserImage2;

 public CircularImageView leftUserImage;

 public CircularImageView leftUserImage2;

 public CircularImageView topUserImage;

 public CircularImageView bottomUserImage;


 public FlipImageView cardBackImage;


 public TextView chatBox;

 public TextView vibrateText;

 public TextView rightName;

 public TextView rightName2;

 public TextView deckGreenHathCounter;

 public TextView tableInfoText;

 public TextView leftName;

 public TextView leftName2;

 public TextView deckRedHathCounter;

 public TextView deckRedHathWinnerCounter;

 public TextView topName;

 public TextView exitLabel;

 public TextView tutorialLabel;

 public TextView bootValueText;

 public TextView bottomUserName;


 public ImageView rightCardRight;

 public ImageView topCardTurn;

 public ImageView rightCardRight2;

 public ImageView mindiAnimImage;

 public ImageView rightUserBootAmount;

 public ImageView rightUserBootAmount2;

 public ImageView rightUserJoker;

 public ImageView rightUserJoker2;

 public ImageView leftCard;

 public ImageView rightUserProgressRing;

 public ImageView leftCard2;

 public ImageView rightUserProgressRing2;

 public ImageView leftCardLeft;

 public ImageView rightWinnerAnim;

 public ImageView leftCardLeft2;

 public ImageView rightWinnerAnim2;

 public ImageView leftUserBootAmount;

 public ImageView leftUserBootAmount2;

 public ImageView tableInfoIcon;

 public ImageView leftUserJoker;

 public ImageView tagDeck;

 public ImageView leftUserJoker2;

 public ImageView topCard;

 public ImageView topCardTop;

 public ImageView leftUserProgressRing;

 public ImageView leftUserProgressRing2;

 public ImageView topUserBootAmount;

 public ImageView leftWinnerAnim;

 public ImageView backButton;

 public ImageView leftWinnerAnim2;

 public ImageView topUserJoker;

 public ImageView hukamMiddleIcon;

 public ImageView topUserProgressRing;

 public ImageView topWinnerAnim;

 public ImageView bottomCardTurn;

 public ImageView mindiImage;

 public ImageView bottomUserBootAmount;

 public ImageView leftCardTurn;

 public ImageView leftCardTurn2;

 public ImageView bottomCardHide;

 public ImageView bottomUserJoker;

 public ImageView leftCardHide;

 public ImageView leftCardHide2;

 public ImageView rightCardHide;

 public ImageView bottomWinnerAnim;

 public ImageView rightCardHide2;

 public ImageView rightCardTurn;

 public ImageView topCardHide;

 public ImageView rightCardTurn2;

 public ImageView rightCard;

 public ImageView hukumBack;

 public ImageView rightCard2;

 public Animation turnAnimation;

 public Animation endAnimation;

 public Animation cardAnimation;

 public Animation cardExitAnimation;


 public int fheight;

 public int fwidth;

 public int stage = 0;

 public int step = 0;

 public ImageView[] coinImages;

 public ImageView[] deckGreenCards;

 public TextView[] deckGreenCounters;

 public TextView[] deckGreenWinnerCounters;

 public FrameLayout[] deckGreenCardFrames;

 public FrameLayout[] deckGreenWinnerCardFrames;

 public ImageView[] deckGreenWinnerCards;

 public ImageView[] deckRedCards;

 public TextView[] deckRedCounters;

 public TextView[] deckRedWinnerCounters;

 public FrameLayout[] deckRedCardFrames;

 public FrameLayout[] deckRedWinnerCardFrames;

 public ImageView[] deckRedWinnerCards;

 public ImageView[] lineImages;


 public long stakeAmount;

 public int gameMode;

 /** Seats at the table: six here, four at CardPlayActivity. */
 public int seatCount = 6;

 public boolean tutorialMode;


 @Override
 public void onCreate(Bundle bundle) {
  super.onCreate(bundle);
  this.setContentView(R.layout.activity_card2playing);
  // The screen depends on the static handler from StartActivity. If it is gone, the activity
  // closes with the slide-out transition and returns before any view or field is touched.
  if (StartActivity.uiHandler == null) {
   Card3PlayActivity.this.finish();
   // Calling this right after finish() replaces the default exit animation with the left-to-right
   // slide.
   Card3PlayActivity.this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
   return;
  }

  // 128 is the platform's FLAG_KEEP_SCREEN_ON, so the display stays awake during play.
  this.getWindow().addFlags(128);
  try {
   int sdkVersion = Build.VERSION.SDK_INT;
   // This calls the activity's own trim callback directly. Any exception it throws is only logged.
   this.onTrimMemory(10);
  }
  catch (Exception e) {
   e.printStackTrace();
  }

  try {
   // getExtras() returns null when the intent carries no extras, and the empty catch swallows the
   // resulting exception, so a missing bundle simply continues setup. A true "ReloadData" flag
   // closes the screen before any view is bound.
   if (this.getIntent().getExtras().getBoolean("ReloadData", false)) {
    Card3PlayActivity.this.finish();
    Card3PlayActivity.this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    return;
   }

  }
  catch (Exception e) {
  }
  
  // These are raw pixel sizes for the orientation the activity was created in.
  fheight = getResources().getDisplayMetrics().heightPixels;
  fwidth = getResources().getDisplayMetrics().widthPixels;
  // scaleToScreen and the score panels read the height as referenceHeight; scale reads the width as screenWidth.
  this.referenceHeight = fheight;
  this.screenWidth = fwidth;

  this.appHelper.isNetworkAvailable(this.getApplicationContext());

  // Only the presence of the extra matters. Its value is never read.
  if (this.getIntent().hasExtra("TUT")) {
   this.tutorialMode = true;
  }

  this.fontLoader = new FontLoader(this.getAssets());
  this.cardSounds = SoundPlayer.create(this.getApplicationContext());
  this.betRecordStore = new BetRecordStore(this.getApplicationContext());
  this.mindiAnimImage = this.animatedCard = (ImageView) this.findViewById(R.id.img_mindi_anim);
  this.coatAnimImage = (ImageView) this.findViewById(R.id.img_coat_anim);
  this.layoutCountdown = (LinearLayout) this.findViewById(R.id.middle_mindianim_linear);
  this.ivSplashQueen = (ImageView) this.findViewById(R.id.splash_queen);
  this.ivSplashQueen2 = (ImageView) this.findViewById(R.id.splash_queen2);
  this.soundIcon = (ImageView) this.findViewById(R.id.sound_img6);
  this.vibrateIcon = (ImageView) this.findViewById(R.id.vibrate_img);
  this.mainFrame = (FrameLayout) this.findViewById(R.id.main_frame);
  this.playingFrame = (FrameLayout) this.findViewById(R.id.playing_frame);

  this.topCard = (ImageView) this.findViewById(R.id.top_card);
  this.rightCard = (ImageView) this.findViewById(R.id.right_card);
  this.leftCard = (ImageView) this.findViewById(R.id.left_card);
  this.rightCard2 = (ImageView) this.findViewById(R.id.right_card2);
  this.leftCard2 = (ImageView) this.findViewById(R.id.left_card2);
  this.bottomCard = (ImageView) this.findViewById(R.id.bottom_card);

  this.openCardBack = (ImageView) this.findViewById(R.id.middle_card);
  this.openCardFront = (ImageView) this.findViewById(R.id.middle_card2);

  this.topCardTop = (ImageView) this.findViewById(R.id.top_card_top);
  this.rightCardRight = (ImageView) this.findViewById(R.id.right_card_right);
  this.leftCardLeft = (ImageView) this.findViewById(R.id.left_card_left);
  this.rightCardRight2 = (ImageView) this.findViewById(R.id.right_card_right2);
  this.leftCardLeft2 = (ImageView) this.findViewById(R.id.left_card_left2);

  this.topCardTurn = (ImageView) this.findViewById(R.id.top_card_turn);
  this.leftCardTurn = (ImageView) this.findViewById(R.id.left_card_turn);
  this.rightCardTurn = (ImageView) this.findViewById(R.id.right_card_turn);
  this.leftCardTurn2 = (ImageView) this.findViewById(R.id.left_card_turn2);
  this.rightCardTurn2 = (ImageView) this.findViewById(R.id.right_card_turn2);
  this.bottomCardTurn = (ImageView) this.findViewById(R.id.bottom_card_turn);

  this.topCardHide = (ImageView) this.findViewById(R.id.top_card_hide);
  this.leftCardHide = (ImageView) this.findViewById(R.id.left_card_hide);
  this.rightCardHide = (ImageView) this.findViewById(R.id.right_card_hide);
  this.bottomCardHide = (ImageView) this.findViewById(R.id.bottom_card_hide);
  this.leftCardHide2 = (ImageView) this.findViewById(R.id.left_card_hide2);
  this.rightCardHide2 = (ImageView) this.findViewById(R.id.right_card_hide2);
  this.backCardImage = this.cardBackImage = this.openCardFlipView = (FlipImageView) this.findViewById(R.id.flip_imageview);


  bootValueFrame = (LinearLayout) this.findViewById(R.id.boot_value_frame);
  bootIcon = (ImageView) this.findViewById(R.id.boot_icon);
  bootValueText = (TextView) this.findViewById(R.id.boot_value_text);
  // The boot-value strip stays invisible until a stake is shown.
  bootValueFrame.setVisibility(View.INVISIBLE);
  // The flip takes 400 ms and turns only around the Y axis.
  this.cardBackImage.setDuration(400);
  this.cardBackImage.setRotationYEnabled(true);
  this.cardBackImage.setRotationXEnabled(false);
  this.cardBackImage.setRotationZEnabled(false);
  this.cardBackImage.setVisibility(View.GONE);
  this.tutorialLabel = (TextView) this.findViewById(R.id.tutorial_label);

  // All six face-down placeholders share the same card-back image.
  this.topCardHide.setBackgroundResource(R.drawable.sailwindesi_card);
  this.leftCardHide.setBackgroundResource(R.drawable.sailwindesi_card);
  this.rightCardHide.setBackgroundResource(R.drawable.sailwindesi_card);
  this.leftCardHide2.setBackgroundResource(R.drawable.sailwindesi_card);
  this.rightCardHide2.setBackgroundResource(R.drawable.sailwindesi_card);
  this.bottomCardHide.setBackgroundResource(R.drawable.sailwindesi_card);

  this.openCardBack.setVisibility(View.GONE);
  this.openCardFront.setVisibility(View.GONE);
  this.topCardHide.setVisibility(View.GONE);
  this.rightCardHide.setVisibility(View.GONE);
  this.bottomCardHide.setVisibility(View.GONE);
  this.leftCardHide.setVisibility(View.GONE);
  this.leftCardHide2.setVisibility(View.GONE);
  this.rightCardHide2.setVisibility(View.GONE);


  this.setCornerCardsVisible(false);


  // the player's hand views are looked up by name: my_card_1, my_card_2, ...
  int i;
  // The number of hand cards is set by cardViews.length. Index 0 maps to the id "my_card_1", and
  // each found view is stored in place.
  for (i = 0; i < this.cardViews.length; ++i) {
   this.cardViews[i] = (ImageView) LayoutHelper.findViewByName(this, this.getResources(), "my_card_" + (i + 1), "id");
  }
  // A failed cast inside this block is only logged. The fields after the failing lookup keep their
  // previous value.
  try {
   this.bottomUserFrame = (FrameLayout) this.findViewById(R.id.bottom_user_frame);
   this.bottomUserImage = (CircularImageView) this.findViewById(R.id.bottom_user_image);
   this.bottomUserName = (TextView) this.findViewById(R.id.bottom_user_name);
   this.bottomUserProgressRing = (ImageView) this.findViewById(R.id.bottom_user_progress_ring);
   this.bottomUserBootAmount = (ImageView) this.findViewById(R.id.bottom_user_boot_amount);
   this.bottomUserJoker = (ImageView) this.findViewById(R.id.bottom_user_joker);
   this.bottomWinnerAnim = (ImageView) this.findViewById(R.id.winner_anim_bottom);
   this.topUserFrame = (FrameLayout) this.findViewById(R.id.top_user_frame);
   this.topUserImage = (CircularImageView) this.findViewById(R.id.top_user_image);
   this.topName = (TextView) this.findViewById(R.id.top_user_name);
   this.topUserProgressRing = (ImageView) this.findViewById(R.id.top_user_progress_ring);
   this.topUserBootAmount = (ImageView) this.findViewById(R.id.top_user_boot_amount);
   this.topUserJoker = (ImageView) this.findViewById(R.id.top_user_joker);
   this.topWinnerAnim = (ImageView) this.findViewById(R.id.winner_anim_top);
   this.leftUserFrame = (FrameLayout) this.findViewById(R.id.left_user_frame);
   this.leftUserImage = (CircularImageView) this.findViewById(R.id.left_user_image);
   this.leftName = (TextView) this.findViewById(R.id.left_user_name);
   this.leftUserProgressRing = (ImageView) this.findViewById(R.id.left_user_progress_ring);
   this.leftUserBootAmount = (ImageView) this.findViewById(R.id.left_user_boot_amount);
   this.leftUserJoker = (ImageView) this.findViewById(R.id.left_user_joker);
   this.leftWinnerAnim = (ImageView) this.findViewById(R.id.winner_anim_left);
   this.rightUserFrame = (FrameLayout) this.findViewById(R.id.right_user_frame);
   this.rightUserImage = (CircularImageView) this.findViewById(R.id.right_user_image);
   this.rightName = (TextView) this.findViewById(R.id.right_user_name);
   this.rightUserProgressRing = (ImageView) this.findViewById(R.id.right_user_progress_ring);
   this.rightUserBootAmount = (ImageView) this.findViewById(R.id.right_user_boot_amount);
   this.rightUserJoker = (ImageView) this.findViewById(R.id.right_user_joker);
   this.rightWinnerAnim = (ImageView) this.findViewById(R.id.winner_anim_right);
   this.leftUserFrame2 = (FrameLayout) this.findViewById(R.id.left_user_frame2);
   this.leftUserImage2 = (CircularImageView) this.findViewById(R.id.left_user_image2);
   this.leftName2 = (TextView) this.findViewById(R.id.left_user_name2);
   this.leftUserProgressRing2 = (ImageView) this.findViewById(R.id.left_user_progress_ring2);
   this.leftUserBootAmount2 = (ImageView) this.findViewById(R.id.left_user_boot_amount2);
   this.leftUserJoker2 = (ImageView) this.findViewById(R.id.left_user_joker2);
   this.leftWinnerAnim2 = (ImageView) this.findViewById(R.id.winner_anim_left2);
   this.rightUserFrame2 = (FrameLayout) this.findViewById(R.id.right_user_frame2);
   this.rightUserImage2 = (CircularImageView) this.findViewById(R.id.right_user_image2);
   this.rightName2 = (TextView) this.findViewById(R.id.right_user_name2);
   this.rightUserProgressRing2 = (ImageView) this.findViewById(R.id.right_user_progress_ring2);
   this.rightUserBootAmount2 = (ImageView) this.findViewById(R.id.right_user_boot_amount2);
   this.rightUserJoker2 = (ImageView) this.findViewById(R.id.right_user_joker2);
   this.rightWinnerAnim2 = (ImageView) this.findViewById(R.id.winner_anim_right2);
  }
  catch (Exception e) {
   e.printStackTrace();
  }

  this.bottomUserFrame.setVisibility(View.VISIBLE);
  this.topUserFrame.setVisibility(View.VISIBLE);
  this.leftUserFrame.setVisibility(View.VISIBLE);
  this.rightUserFrame.setVisibility(View.VISIBLE);
  this.leftUserFrame2.setVisibility(View.VISIBLE);
  this.rightUserFrame2.setVisibility(View.VISIBLE);
  this.bottomWinnerAnim.setVisibility(View.INVISIBLE);
  this.topWinnerAnim.setVisibility(View.INVISIBLE);
  this.leftWinnerAnim.setVisibility(View.INVISIBLE);
  this.rightWinnerAnim.setVisibility(View.INVISIBLE);
  this.leftWinnerAnim2.setVisibility(View.INVISIBLE);
  this.rightWinnerAnim2.setVisibility(View.INVISIBLE);

  this.tagDeck = (ImageView) this.findViewById(R.id.tag_deck);
  this.deckRedFrame = (FrameLayout) this.findViewById(R.id.deck_red_frame);
  this.deckRedLayout = (LinearLayout) this.findViewById(R.id.deck_red_linear);
  this.deckGreenFrame = (FrameLayout) this.findViewById(R.id.deck_green_frame);
  this.deckGreenLayout = (LinearLayout) this.findViewById(R.id.deck_green_linear);
  this.tutorialLayout = (FrameLayout) this.findViewById(R.id.tutorial_frame);
  this.tutorialText = (TextView) this.findViewById(R.id.tutorial_text);
  this.tutorialButton = (Button) this.findViewById(R.id.next_tutorial);
  this.tutorialLayout.setVisibility(View.GONE);


  this.chatBox = (TextView) this.findViewById(R.id.chat_box);
  this.chatBox.setVisibility(View.INVISIBLE);

  // One loop fills twelve parallel arrays, so every array must be at least as long as
  // deckRedCardFrames. The ids are 1-based and the winner copies put the suffix after the number:
  // idx 2 looks up "deck_red_card_frame_3" and "deck_red_card_frame_3_winner".
  for (int idx = 0; idx < this.deckRedCardFrames.length; idx++) {
   int num = idx + 1;
   this.deckRedCardFrames[idx] = (FrameLayout) LayoutHelper.findViewByName(this, this.getResources(), "deck_red_card_frame_" + num, "id");
   this.deckRedCards[idx] = (ImageView) LayoutHelper.findViewByName(this, this.getResources(), "deck_red_card_" + num, "id");
   this.deckRedCounters[idx] = (TextView) LayoutHelper.findViewByName(this, this.getResources(), "deck_red_counter_" + num, "id");
   this.deckGreenCardFrames[idx] = (FrameLayout) LayoutHelper.findViewByName(this, this.getResources(), "deck_green_card_frame_" + num, "id");
   this.deckGreenCards[idx] = (ImageView) LayoutHelper.findViewByName(this, this.getResources(), "deck_green_card_" + num, "id");
   this.deckGreenCounters[idx] = (TextView) LayoutHelper.findViewByName(this, this.getResources(), "deck_green_counter_" + num, "id");
   this.deckRedWinnerCardFrames[idx] = (FrameLayout) LayoutHelper.findViewByName(this, this.getResources(), "deck_red_card_frame_" + num + "_winner", "id");
   this.deckRedWinnerCards[idx] = (ImageView) LayoutHelper.findViewByName(this, this.getResources(), "deck_red_card_" + num + "_winner", "id");
   this.deckRedWinnerCounters[idx] = (TextView) LayoutHelper.findViewByName(this, this.getResources(), "deck_red_counter_" + num + "_winner", "id");
   this.deckGreenWinnerCardFrames[idx] = (FrameLayout) LayoutHelper.findViewByName(this, this.getResources(), "deck_green_card_frame_" + num + "_winner", "id");
   this.deckGreenWinnerCards[idx] = (ImageView) LayoutHelper.findViewByName(this, this.getResources(), "deck_green_card_" + num + "_winner", "id");
   this.deckGreenWinnerCounters[idx] = (TextView) LayoutHelper.findViewByName(this, this.getResources(), "deck_green_counter_" + num + "_winner", "id");
  }


  this.deckRedHathFrame = (FrameLayout) this.findViewById(R.id.deck_red_card_frame_hath);
  this.deckRedHathCounter = (TextView) this.findViewById(R.id.deck_red_counter_hath);
  this.deckGreenHathFrame = (FrameLayout) this.findViewById(R.id.deck_green_card_frame_hath);
  this.deckGreenHathCounter = (TextView) this.findViewById(R.id.deck_green_counter_hath);


  this.leftLowerHandLayout = (LinearLayout) this.findViewById(R.id.left_user_card_linear);
  this.topHandLayout = (LinearLayout) this.findViewById(R.id.top_user_card_linear);
  this.rightLowerHandLayout = (LinearLayout) this.findViewById(R.id.right_user_card_linear);
  this.leftUpperHandLayout = (LinearLayout) this.findViewById(R.id.left_user_card_linear2);
  this.rightUpperHandLayout = (LinearLayout) this.findViewById(R.id.right_user_card_linear2);

  this.magicBoxFrame = (FrameLayout) this.findViewById(R.id.magic_box_frame);
  // The coins are created in code with the application context, so their count follows
  // coinImages.length rather than the layout. They start hidden inside magicBoxFrame.
  for (int idx = 0; idx < this.coinImages.length; idx++) {
   this.coinImages[idx] = new ImageView(this.getApplicationContext());
   this.coinImages[idx].setImageResource(R.drawable.sailwincoin_icon);
   this.magicBoxFrame.addView(this.coinImages[idx]);
   this.coinImages[idx].setVisibility(View.GONE);
  }

  this.hukamMiddleBack = (FrameLayout) this.findViewById(R.id.hukam_middle_back);
  this.hukamMiddleIcon = (ImageView) this.findViewById(R.id.hukum_middle_icon);

  this.loadingLayout = (FrameLayout) this.findViewById(R.id.winner_frame);
  this.headerLabel = (TextView) this.findViewById(R.id.winner_text);
  this.resultText = (TextView) this.findViewById(R.id.winner_description);
  this.deckRedWinnerFrame = (FrameLayout) this.findViewById(R.id.deck_red_frame_winner);
  this.deckRedWinnerLayout = (LinearLayout) this.findViewById(R.id.deck_red_linear_winner);
  this.deckGreenWinnerFrame = (FrameLayout) this.findViewById(R.id.deck_green_frame_winner);
  this.deckGreenWinnerLayout = (LinearLayout) this.findViewById(R.id.deck_green_linear_winner);
  this.deckRedHathWinnerFrame = (FrameLayout) this.findViewById(R.id.deck_red_card_frame_hath_winner);
  this.deckRedHathWinnerCounter = (TextView) this.findViewById(R.id.deck_red_counter_hath_winner);
  this.deckGreenHathWinnerFrame = (FrameLayout) this.findViewById(R.id.deck_green_card_frame_hath_winner);
  this.deckGreenHathWinnerCounter = (TextView) this.findViewById(R.id.deck_green_counter_hath_winner);
  this.loadingLayout.setVisibility(View.INVISIBLE);

  mindiImage = (ImageView) this.findViewById(R.id.mindi_image);
  mindiImage.setVisibility(View.GONE);

  this.chipsFrame = (FrameLayout) this.findViewById(R.id.chips_frame);
  this.chipsBuyIcon = (ImageView) this.findViewById(R.id.chips_icon_buy);

  this.backButton = (ImageView) this.findViewById(R.id.back_btn);
  this.actionButton = (Button) this.findViewById(R.id.chip_btn);
  this.hukumBack = (ImageView) this.findViewById(R.id.hukum_back);
  this.hukumIcon = (ImageView) this.findViewById(R.id.hukum_icon);
  this.skipButton = (Button) this.findViewById(R.id.skip);
  this.topMenuLeft = (LinearLayout) this.findViewById(R.id.top_menu_left);
  LinearLayout topMenuRight = (LinearLayout) this.findViewById(R.id.top_menu_right);
  this.hukumIcon.setVisibility(View.GONE);

  this.messageText = this.hintText = (TextView) this.findViewById(R.id.message_text);
  this.messageText.setVisibility(View.GONE);
  this.backMenuFrame = (FrameLayout) this.findViewById(R.id.back_menu_frame);
  this.closeMenuIcon = (ImageView) this.findViewById(R.id.close_menu);
  this.exitIcon = (ImageView) this.findViewById(R.id.exit_icon);
  this.exitLabel = (TextView) this.findViewById(R.id.exit_text);
  this.exitText = this.exitLabel;
  this.tableInfoIcon = (ImageView) this.findViewById(R.id.table_info_iocn);
  this.tableInfoText = (TextView) this.findViewById(R.id.table_info_text);
  this.helpIcon = (ImageView) this.findViewById(R.id.help_icon);
  this.helpText = (TextView) this.findViewById(R.id.help_text);
  this.helpArrow = (ImageView) this.findViewById(R.id.help_arrow);
  this.helpArrow.setVisibility(View.INVISIBLE);

  this.soundText = (TextView) this.findViewById(R.id.sound_text);
  this.soundCheckBox = (CheckBox) this.findViewById(R.id.sound_check);
  // The box is checked before the listener is registered below, so syncing it to the saved
  // preference does not fire onCheckedChanged.
  this.soundCheckBox.setChecked(PreferenceManager.isSoundOn());
  this.vibrateText = (TextView) this.findViewById(R.id.vibrate_text);
  this.vibrateCheckBox = (CheckBox) this.findViewById(R.id.vibrate_check);
  this.vibrateCheckBox.setChecked(PreferenceManager.isVibrateOn());
  this.helpArrow.setVisibility(View.INVISIBLE);
  this.soundCheckBox.setOnCheckedChangeListener(this);
  this.vibrateCheckBox.setOnCheckedChangeListener(this);


  // The menu icons mirror the stored preferences at launch. Each is set to either the on or the
  // off drawable.
  if (PreferenceManager.isVibrateOn()) {
   this.vibrateIcon.setImageResource(R.drawable.saiicnvibrationon);
  }
  else {
   this.vibrateIcon.setImageResource(R.drawable.saiicnvibrationoff);
  }

  if (PreferenceManager.isSoundOn()) {
   this.soundIcon.setImageResource(R.drawable.sailwinicnsoundon);
  }
  else {
   this.soundIcon.setImageResource(R.drawable.sailwinicnsoundoff);
  }

  // The ids are 1-based, so index 0 looks up "line1".
  for (int idx = 0; idx < this.lineImages.length; idx++) {
   this.lineImages[idx] = (ImageView) LayoutHelper.findViewByName(this, this.getResources(), "line" + (idx + 1), "id");
  }
  this.backMenuFrame.setVisibility(View.GONE);
  this.menuInAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_in_right);
  this.fadeAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_in_left);
  this.cardAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.profile_progress_ring_scale);
  this.cardAnimation.setRepeatCount(1);
  // The last call wins, so the ring pulse repeats until it is cancelled.
  this.cardAnimation.setRepeatCount(Animation.INFINITE);
  this.endAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.mindi_scale_down);
  // The mindi image scales down once a seat's slide has brought it to the centre.
  this.popupAnimation = this.endAnimation;
  this.cardExitAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.card_hukam_rotate);
  this.turnAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.winner_user_animation);
  this.shakeAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(),
    R.anim.shake_anim);
  // When the scale-down finishes, the mindi image is removed and the main frame is shown again.
  this.endAnimation.setAnimationListener(new Animation.AnimationListener() {
   public void onAnimationEnd(Animation animation) {
    mindiImage.setVisibility(View.GONE);
    mainFrame.setVisibility(View.VISIBLE);
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }
  });

  // The trump icon makes a full 0 to 360 degree Y spin every 3600 ms, endlessly and at constant
  // speed. It is only configured here and is not started.
  this.flipAnimator = ObjectAnimator.ofFloat(this.hukumIcon, "rotationY", new float[]{0, 360});
  this.flipAnimator.setDuration(3600);
  this.flipAnimator.setRepeatCount(Animation.INFINITE);
  this.flipAnimator.setInterpolator(new LinearInterpolator()); // For constant speed
  this.applyTextSizes();
  this.layoutViews();
  this.topName.setText("TopUser");
  this.rightName.setText("RightUser");
  this.leftName.setText("LeftUser");
  this.rightName.setText("RightUser2");
  this.leftName.setText("LeftUser2");

  this.bottomUserName.setText("Me");

  this.bottomUserBootAmount.setVisibility(View.INVISIBLE);
  this.topUserBootAmount.setVisibility(View.INVISIBLE);
  this.leftUserBootAmount.setVisibility(View.INVISIBLE);
  this.rightUserBootAmount.setVisibility(View.INVISIBLE);
  this.leftUserBootAmount2.setVisibility(View.INVISIBLE);
  this.rightUserBootAmount2.setVisibility(View.INVISIBLE);

  this.bottomUserJoker.setVisibility(View.INVISIBLE);
  this.leftUserJoker.setVisibility(View.INVISIBLE);
  this.topUserJoker.setVisibility(View.INVISIBLE);
  this.rightUserJoker.setVisibility(View.INVISIBLE);
  this.leftUserJoker2.setVisibility(View.INVISIBLE);
  this.rightUserJoker2.setVisibility(View.INVISIBLE);

  this.deckRedFrame.setVisibility(View.GONE);
  this.deckGreenFrame.setVisibility(View.GONE);
  this.playingFrame.setVisibility(View.GONE);

  // The back button toggles the menu. Opening it plays the slide-in, while closing hides it at
  // once with no animation.
  this.backButton.setOnClickListener(new View.OnClickListener() {
   public void onClick(View v) {
    if (backMenuFrame.getVisibility() == View.VISIBLE) {
     backMenuFrame.setVisibility(View.GONE);
    } else {
     backMenuFrame.setVisibility(View.VISIBLE);
     backMenuFrame.startAnimation(menuInAnimation);
    }
   }
  });
  this.actionButton.setOnClickListener(this);
  this.closeMenuIcon.setOnClickListener(this);
  this.exitIcon.setOnClickListener(this);
  this.exitLabel.setOnClickListener(this);
  this.tableInfoIcon.setOnClickListener(this);
  this.tableInfoText.setOnClickListener(this);
  this.helpText.setOnClickListener(this);
  this.helpIcon.setOnClickListener(this);
  this.helpArrow.setOnClickListener(this);
  try {
   this.bottomUserImage.setOnClickListener(this);
   this.leftUserImage.setOnClickListener(this);
   this.topUserImage.setOnClickListener(this);
   this.rightUserImage.setOnClickListener(this);
  }
  catch (Exception e) {
   e.printStackTrace();
  }


  this.skipButton.setOnClickListener(this);
  this.tutorialButton.setOnClickListener(this);

  // Hand cards use cardClickListener rather than this activity, so taps on cards are handled apart
  // from the menu and seat buttons.
  for (ImageView card : this.cardViews) {
   card.setOnClickListener(this.cardClickListener);
  }
  // The chip balance is shown on the action button in compact form.
  this.actionButton.setText("" + PreferenceManager.formatCompact(PreferenceManager.getChips()));
  // Order matters here: the table is reset first, then the six seat numbers (1 to 6) are stored on
  // gameState, and only after that does initHandler run, so the handler is set up with all six
  // already in place.
  this.resetTable();
  this.gameState.mySeat = 1;
  this.gameState.leftSeat = 2;
  this.gameState.leftSeat2 = 3;
  this.gameState.seatTop = 4;
  this.gameState.fifthSeat = 5;
  this.gameState.rightSeat = 6;
  this.initHandler();

  // Any notifications this app still shows are cleared on entering the table. A failure is only
  // logged.
  try {
   ((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
  }
  catch (Exception e) {
   e.printStackTrace();
  }
  Card3PlayActivity.this.showSeatCard(0);
  // There are three start paths. With no extras, the settings come from appHelper and its
  // roundCode is set to "6". With a "TUT" extra, the tutorial starts instead and no settings are
  // read. Any other extras take the same settings as the first path but leave roundCode unchanged.
  if (this.getIntent().getExtras() == null) {
   this.gameMode = this.appHelper.gameType;
   this.trumpSuit = this.appHelper.variant;
   this.stakeAmount = this.appHelper.betChips;
   // trumpSuit must be non-null here because equals is called on it. Only "H" picks the hide deck
   // image, and every other value picks the katte image.
   if (this.trumpSuit.equals("H")) {
    Card3PlayActivity.this.noOp(R.drawable.sailthree_deck_hide);
   }
   else {
    Card3PlayActivity.this.noOp(R.drawable.sailthree_deck_katte);
   }

   // tricksToWin is fixed at 6 on both non-tutorial paths.
   this.tricksToWin = 6;
   this.appHelper.roundCode = "6";
   showPlayers();
  }
  else if (this.getIntent().hasExtra("TUT")) {
   Card3PlayActivity.this.startTutorial();
  }
  else {
   this.gameMode = this.appHelper.gameType;
   this.trumpSuit = this.appHelper.variant;
   this.stakeAmount = this.appHelper.betChips;
   if (this.trumpSuit.equals("H")) {
    Card3PlayActivity.this.noOp(R.drawable.sailthree_deck_hide);
   }
   else {
    Card3PlayActivity.this.noOp(R.drawable.sailthree_deck_katte);
   }

   this.tricksToWin = 6;
   showPlayers();
  }

  this.hukamMiddleBack.setVisibility(View.INVISIBLE);
  // The launch count goes up once per onCreate that gets this far. The early-finish paths never
  // count.
  PreferenceManager.setTotalLaunchCount(PreferenceManager.getTotalLaunchCount() + 1);
  try {
   // uiHandler is static and is checked again here rather than relying on the check at the top.
   // Any failure while sending the message is only logged.
   if (StartActivity.uiHandler != null) {
    StartActivity.uiHandler.sendEmptyMessage(2048);
   }
  }
  catch (Exception e) {
   e.printStackTrace();
  }

  // This is set last, so the started flag becomes true only after a full setup. The early-return
  // paths never reach it.
  this.appHelper.started = true;
 }

	public FrameLayout boardFrameR;

	public ImageView badgeIcon;

	public ImageView tableIcon;

	public int RoundNo = 0;

	public int gemsCount = 0;

	public int handCount = 0;

	public int cardCount = 0;

	/**
     * Same order as hukamNames: the entry at index i is the image shown when the trump equals
     * hukamNames[i].
     */
	public int[] cardImageResIds;

	public String[] hukamNames;

	public boolean gameActive;

	public boolean scheduled;

	public boolean card4Skip;

	public int sCountHigh;

	public int kCountHigh;

	public int lCountHigh;

	public int revealedCardCount;

	public int roundCountdownSeconds;

	public int[] cardOffsets;

	public long animationDuration;

	public int dealerIndex;

	public int randomDraw;

	public String currentSuit;

	public String cardData;

	public int tutData;

	public boolean playersSettled;

	public boolean firstDeal;

	public boolean roundsCounted;

	public boolean autoPlayEnabled;

	public boolean paused;

	public int lastScore;

	public long sCoins;

	public long winCoins;

	public int bookGems;

	public int returnGems;

	public int normalRoundCount;

	public ArrayList<HashMap<String, String>> playerHands;

	public int roundLimit;

	public float scaleFactor;

	public int dealCount;

	public boolean gameOver;

	public int[][] rotations;

	public int[][] cardTopOffsets;

	public String[] tutorialCardCodes;
	// The 52 suit-rank prefixes in cardFaceIds order: index i names the card drawn by
	// cardFaceIds[i], whichever copy ("-0", "-1", "-2") follows the prefix.
	public String[] cardFaceCodes;
	// Mode 2's two decks: ranks 8 to 14 of each suit, 9 to 14 twice (copies -0 and -1).
	public String[] trimmedDeck;


	@Override
	public void onResume() {
		super.onResume();
		// Ad setup failures are logged and swallowed so resuming the table always completes.
		animationsEnabled = true;
		actionButton
				.setText(LayoutHelper
						.newBuilder("")
						.append(PreferenceManager
								.formatCompact(PreferenceManager.getChips()))
						.toString());
		try {
			if (appHelper.isNetworkAvailable(getApplicationContext())
					&& !PreferenceManager.isPurchase()) {
				initAds();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		// Registered on every resume so the shared helper always points at the visible table.
		AppHelper.currentActivity = this;
		PreferenceManager.isPurchase();
	}


	/**
	 * Returns true when the card must not be played now, i.e. when the trick rule and the ten rule
	 * do not both pass. Card codes are "suit-rank-copy", with rank 14 as the highest card, so
	 * "K-10-0" is a rank 10 card of suit K.
	 */
	public final boolean canPlay(String card) {
		int size = this.gameState.trickCards.size();
		// An empty trick always answers false: the leading card has nothing to beat.
		if (size < 1) {
			return false;
		}

		for (int i = 0; i < gameState.trickCards.size(); i++) {

			System.out.println("uttor card size-----------------" + i
					+ "---" + gameState.trickCards.get(i));
		}

		// Condition on the cards already on the table
		boolean trickCheck;
		if (this.gameState.trickCards.size() == 1) {
			if (card.contains(getLeadSuit())) {
				// The suit test is a substring match on the whole code, which works because the
				// suit letter is the only letter in a code.
				trickCheck = getCardRank(card) < getCardRank(this.gameState.trickCards.get(0));
			} else {
				trickCheck = !card.contains(this.gameState.trumpSuit);
			}
		} else if (this.gameState.trickCards.size() == 2 || this.gameState.trickCards.size() == 3) {
			if (isLeadTrump()) {
				trickCheck = !card.contains(getLeadSuit())
						|| getCardRank(card) < highestTrumpRank();
			} else if (card.contains(getLeadSuit())) {
				trickCheck = hasTrumpPlayed()
						|| getCardRank(card) < highestSameSuitRank();
			} else {
				trickCheck = !card.contains(this.gameState.trumpSuit)
						|| hasTrumpPlayed() && getCardRank(card) < highestTrumpRank();
			}
		} else {
			trickCheck = true;
		}

		// Condition on playing a ten
		boolean tenCheck;
		// Only rank 10 puts "10" in a code, since the copy index is at most 2.
		if (!card.contains("10")) {
			tenCheck = true;
		} else if (card.contains(this.gameState.trumpSuit)) {
			// This reduces to "a trump has been played and this ten ranks below the highest trump
			// on the table".
			tenCheck = hasTrumpPlayed()
					&& (!hasTrumpPlayed() || getCardRank(card) < highestTrumpRank());
		} else if (gameState.trickCards.size() == 2) {
			tenCheck = !isBetOnSeat(0);
		} else {
			tenCheck = gameState.trickCards.size() != 3 || !isBetOnSeat(1);
		}

		// Both checks true means the card is allowed, so the result is negated to mean "blocked".
		return !(trickCheck && tenCheck);
	}


	/**
	 * Shows the shared interstitial when one is loaded, as the lobby does.
	 */
	public final void initAds() {
		AdManager adManager = appHelper.getAdHelper();
		if (adManager != null && adManager.isLoaded()) {
			adManager.interstitial.show();
		}
	}

	public final void showNotification(String msg) {
		try {
			Intent intent;
			PendingIntent pendingIntent;
			Notification notif;

			intent = new Intent(this, Card3PlayActivity.class);
			// Brings a running instance of this activity forward instead of stacking a new one;
			// the extra tells it to reload.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("ReloadData", true);

			pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

			new Notification(R.mipmap.icon_logo, "Mindi",
					System.currentTimeMillis() + 1000L).flags |= Notification.FLAG_AUTO_CANCEL;

			Notification.Builder builder = new Notification.Builder(this);
			builder.setSmallIcon(R.drawable.sailwinnoti_icon)
					.setContentTitle("Mindi").setContentText(msg)
					.setContentIntent(pendingIntent);

			notif = builder.getNotification();
			notif.flags |= Notification.FLAG_AUTO_CANCEL;

			NotificationManager notificationManager = (NotificationManager) this
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// A fixed id of 0 makes each new message replace the previous one rather than adding
			// another.
			notificationManager.notify(0, notif);

		} catch (Exception e) {
			// Any failure here is only logged, so a notification problem never interrupts play.
			e.printStackTrace();
		}
	}


	/**
	 * Shows the starting count, then ticks once per second starting immediately.
	 */
	public static void startRoundCountdown(final Card3PlayActivity activity) {

		Timer timer = activity.countdownTimer;
		// The old timer is cancelled first so two countdowns never run and update the hint at the
		// same time.
		if (timer != null) {
			timer.cancel();
			activity.countdownTimer = null;
		}

		activity.hintText.bringToFront();
		activity.mainFrame.invalidate();

		activity.hintText.setVisibility(View.VISIBLE);
		activity.hintText.setText(LayoutHelper.newBuilder("New round will start in ")
				.append(activity.roundCountdownSeconds).toString());

		activity.countdownTimer = new Timer();
		// java.util.Timer runs the task on its own background thread, not the UI thread.
		activity.countdownTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.hintText.setText(LayoutHelper.newBuilder("New round will start in ")
								.append(activity.roundCountdownSeconds).toString());
						// The count stops at zero; the next round's message hides the hint.
						if (activity.roundCountdownSeconds > 0) {
							activity.roundCountdownSeconds--;
						} else if (activity.countdownTimer != null) {
							activity.countdownTimer.cancel();
						}
					}
				});
			}
		}, 0L, 1000L);
	}


	public Card3PlayActivity() {
		cardFaceCodes = new String[] { "S-14-0", "S-2-0", "S-3-0", "S-4-0", "S-5-0",
				"S-6-0", "S-7-0", "S-8-0", "S-9-0", "S-10-0", "S-11-0", "S-12-0",
				"S-13-0", "F-14-0", "F-2-0", "F-3-0", "F-4-0", "F-5-0", "F-6-0",
				"F-7-0", "F-8-0", "F-9-0", "F-10-0", "F-11-0", "F-12-0", "F-13-0",
				"K-14-0", "K-2-0", "K-3-0", "K-4-0", "K-5-0", "K-6-0", "K-7-0",
				"K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0", "L-14-0",
				"L-2-0", "L-3-0", "L-4-0", "L-5-0", "L-6-0", "L-7-0", "L-8-0",
				"L-9-0", "L-10-0", "L-11-0", "L-12-0", "L-13-0" };
		// The copy index is cut off, so every copy of a card matches its face.
		for (int i = 0; i < cardFaceCodes.length; i++) cardFaceCodes[i] = cardFaceCodes[i].substring(0, cardFaceCodes[i].length() - 1);
		// Each suit holds ranks 8 to 14 once, then 9 to 14 twice more with copy indexes 1 and 2,
		// plus "K-8-1" and "L-8-1": 4 × 19 + 2 = 78 codes.
		modeThreeDeck = new String[] { "K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0",
				"K-13-0", "K-14-0", "K-14-1", "K-13-1", "K-12-1", "K-11-1",
				"K-10-1", "K-9-1", "K-9-2", "K-10-2", "K-11-2", "K-12-2",
				"K-13-2", "K-14-2", "S-8-0", "S-9-0", "S-10-0", "S-11-0",
				"S-12-0", "S-13-0", "S-14-0", "S-14-1", "S-13-1", "S-12-1",
				"S-11-1", "S-10-1", "S-9-1", "S-9-2", "S-10-2", "S-11-2",
				"S-12-2", "S-13-2", "S-14-2", "F-8-0", "F-9-0", "F-10-0",
				"F-11-0", "F-12-0", "F-13-0", "F-14-0", "F-14-1", "F-13-1",
				"F-12-1", "F-11-1", "F-10-1", "F-9-1", "F-9-2", "F-10-2",
				"F-11-2", "F-12-2", "F-13-2", "F-14-2", "L-8-0", "L-9-0",
				"L-10-0", "L-11-0", "L-12-0", "L-13-0", "L-14-0", "L-14-1",
				"L-13-1", "L-12-1", "L-11-1", "L-10-1", "L-9-1", "L-9-2",
				"L-10-2", "L-11-2", "L-12-2", "L-13-2", "L-14-2", "K-8-1",
				"L-8-1" };
		trimmedDeck = new String[] { "S-14-0", "S-8-0", "S-9-0", "S-10-0", "S-11-0",
				"S-12-0", "S-13-0", "S-14-1", "S-9-1", "S-10-1", "S-11-1",
				"S-12-1", "S-13-1", "F-14-0", "F-8-0", "F-9-0", "F-10-0", "F-11-0",
				"F-12-0", "F-13-0", "F-14-1", "F-9-1", "F-10-1", "F-11-1",
				"F-12-1", "F-13-1", "K-14-0", "K-8-0", "K-9-0", "K-10-0", "K-11-0",
				"K-12-0", "K-13-0", "K-14-1", "K-9-1", "K-10-1", "K-11-1",
				"K-12-1", "K-13-1", "L-14-0", "L-8-0", "L-9-0", "L-10-0", "L-11-0",
				"L-12-0", "L-13-0", "L-14-1", "L-9-1", "L-10-1", "L-11-1",
				"L-12-1", "L-13-1" };
		coinImages = new ImageView[10];
		deckRedCards = new ImageView[4];
		deckGreenCounters = new TextView[4];
		deckGreenWinnerCounters = new TextView[4];
		deckRedCardFrames = new FrameLayout[4];
		deckGreenCardFrames = new FrameLayout[4];
		deckGreenWinnerCards = new ImageView[4];
		deckGreenCards = new ImageView[4];
		deckRedCounters = new TextView[4];
		deckRedWinnerCounters = new TextView[4];
		deckRedWinnerCardFrames = new FrameLayout[4];
		deckGreenWinnerCardFrames = new FrameLayout[4];
		deckRedWinnerCards = new ImageView[4];
		// Index i here and index i in hukamNames name the same suit, so the two arrays must keep
		// the same order.
		cardImageResIds = new int[] {
				R.drawable.sailwinhukum_chircut_icon,
				R.drawable.sailwinhukum_fully_icon,
				R.drawable.sailwinhukum_heart_icon,
				R.drawable.sailwinhukum_kali_icon
		};
		hukamNames = new String[] { "S", "F", "L", "K" };
		hasPlayed = true;
		firstCardDone = false;
		highlightEnabled = false;
		gameActive = false;
		scheduled = false;
		isTurnOver = true;
		card4Skip = true;
		sCountHigh = 0;
		fCountHigh = 0;
		kCountHigh = 0;
		lCountHigh = 0;
		leftSeat = 2;
		leftSeat2 = 3;
		lineImages = new ImageView[6];
		cardViews = new ImageView[13];
		mySeat = 1;
		revealedCardCount = 0;
		roundCountdownSeconds = 0;
		cardOffsets = new int[13];
		rightSeat = 6;
		fifthSeat = 5;
		seatTop = 4;
		// Alpha 150 of 255 gives a grey about 59 percent opaque; the highlight colour below is
		// fully transparent.
		dimColor = Color.argb(150, 77, 77, 77);
		stakeAmount = 100L;
		animationDuration = 300L;
		dealerIndex = 0;
		gameMode = 2;
		highlightColor = Color.argb(0, 0, 0, 0);
		randomDraw = 15000000;
		// "N" is the no-suit value; highestTrumpRank treats a trump of "N" as no trump at all.
		currentSuit = "N";
		cardData = "";
		tutData = 0;
		animationsEnabled = true;
		playersSettled = false;
		firstDeal = true;
		roundsCounted = false;
		autoPlayEnabled = false;
		paused = false;
		tutorialRunning = false;
		lastScore = 0;
		lastWinnerSeat = 1;
		topHandCards = new ImageView[13];
		leftLowerHandCards = new ImageView[13];
		sCoins = 0L;
		winCoins = 0L;
		trumpSuit = "K";
		screenInfo = appHelper = AppHelper.getInstance();
		bookGems = 0;
		evenTeamTens = teamTwoPoints = new int[4];
		returnGems = 0;
		int[] lowCodes = { 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39 };
		int[] highCodes = { 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57 };
		normalRoundCount = 0;
		oddTeamTens = teamOnePoints = new int[4];
		playerHands = new ArrayList<>();
		roundLimit = 7;
		rightLowerHandCards = new ImageView[13];
		leftUpperHandCards = new ImageView[13];
		cardToPlay = 0;
		scaleFactor = 1.2f;
		// layoutViews sizes the result's copies of the team panels by it.
		smallScale = scaleFactor;
		// -1 means no trick has been recorded yet.
		lastTrickIndex = -1;
		gameState = new CardStrategy(this);
		dealCount = 1000;
		// showPlayers looks the computer players up between the same chip bounds.
		playerLookupBase = dealCount;
		playerLookupRange = randomDraw;
		gameOver = false;
		rightUpperHandCards = new ImageView[13];
		// Row r holds 13 - r values, one per card when 13 - r cards are left, e.g. row 10 gives
		// angles -3, 0, 3 for three cards.
		rotations = new int[][] { { -13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11, 13 },
				{ -13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11 },
				{ -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11 },
				{ -11, -9, -7, -5, -3, 0, 3, 5, 7, 9 }, { -9, -7, -5, -3, 0, 3, 5, 7, 9 },
				{ -9, -7, -5, -3, 0, 3, 5, 7 }, { -7, -5, -3, 0, 3, 5, 7 },
				{ -7, -5, -3, 0, 3, 5 }, { -5, -3, 0, 3, 5 }, { -6, -4, 3, 4 },
				{ -3, 0, 3 }, { 0, 0 }, { 0 } };
		// Same row layout as the rotations; offsets grow toward both ends so the spread bows into
		// an arc. Row lengths in both tables must match.
		cardTopOffsets = new int[][] { { 195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130, 195 },
				{ 195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130 },
				{ 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130 },
				{ 130, 85, 55, 30, 11, 0, 11, 30, 55, 85 }, { 85, 55, 30, 11, 0, 11, 30, 55, 85 },
				{ 85, 55, 30, 11, 0, 11, 30, 55 }, { 55, 30, 11, 0, 11, 30, 55 },
				{ 55, 30, 11, 0, 11, 30 }, { 30, 11, 0, 11, 30 }, { 30, 11, 0, 11 },
				{ 11, 0, 11 }, { 0, 0 }, { 0 } };
		// A fixed 13-card set, handed out through getTutorialCardCodes.
		tutorialCardCodes = new String[] { "F-12-1", "S-14-0", "L-11-0", "K-10-0", "S-8-0",
				"L-13-0", "S-13-1", "S-11-0", "K-10-1", "K-9-0", "K-13-1",
				"S-11-1", "K-14-0" };
	}

	/**
	 * These static forwarders let other classes reach the instance methods and fields through an
	 * explicit activity argument.
	 */
	public static void endRound(Card3PlayActivity activity) {
		activity.hukamHidden();
	}

	public static void startRound(Card3PlayActivity activity, int seat, int cardSlot) {
		activity.startRound(seat, cardSlot);
	}

	public static void playHandCard(Card3PlayActivity activity, int index) {
		activity.selectCard(index);
	}

	public static boolean isFollowPhase(Card3PlayActivity activity) {
		return activity.hasSuitInHand();
	}

	/**
	 * After asking for the hukam, a player who holds a trump must play one.
	 */
	public static boolean isTrumpLocked(Card3PlayActivity activity) {
		return activity.gameState.containsSuit(activity.gameState.mySeatCards, activity.gameState.trumpSuit);
	}

	public static void revealHukamCard(Card3PlayActivity activity, int index) {
		activity.hideBottomCard(index);
	}

	public static void revealHand(Card3PlayActivity activity, boolean show, boolean hukam) {
		activity.showCards(show, hukam);
	}

	public static void setBoardLocked(Card3PlayActivity activity, boolean locked) {
		activity.setButtonsEnabled(!locked);
	}

	public static void seatTurn(Card3PlayActivity activity, int seat) {
		activity.sendPlayedCard(seat);
	}

	public static void onTimeout(Card3PlayActivity activity) {
		activity.sendPlayedCard(activity.mySeat);
	}

	public static void advanceTurn(Card3PlayActivity activity, int seat) {
		activity.sendPlayingTurn(seat);
	}

	public static void startSeatTurn(Card3PlayActivity activity, int seat) {
		activity.sendPlayingTurn(seat);
	}

	public static void startTurn(Card3PlayActivity activity, int seat) {
		activity.sendPlayingTurn(seat);
	}

	public static void startNextTrick(Card3PlayActivity activity, int seat) {
		activity.sendPlayingTurn(seat);
	}

	public static void showDealtCard(Card3PlayActivity activity, int seat) {
		activity.sendPlayingTurn(seat);
	}

	public static void updateTrickView(Card3PlayActivity activity, int seat) {
		activity.showSeatCard(seat);
	}

	public static void sendTransferCard(Card3PlayActivity activity, int seat) {
		activity.sendPlayedCard(seat);
	}

	public static void onRoundLoaded(Card3PlayActivity activity, String message) {
		activity.onPlayUpdate(message);
	}

	public static void onResultReceived(Card3PlayActivity activity, String message) {
		activity.handleCardMessage(message);
	}

	public static void onPlayerAction(Card3PlayActivity activity, String message) {
		activity.onCollectCards(message);
	}

	public static void onScoreUpdate(Card3PlayActivity activity, String message) {
		activity.onOpenHukam(message);
	}

	/**
	 * The trick is full when every seat at the table (six here) has played into it.
	 */
	public static boolean hasFullHand(Card3PlayActivity activity) {
		return activity.gameState.trickCards.size() == activity.seatCount;
	}

	/**
	 * The trick goes to the highest trump on the table, else to the highest card of the lead suit.
	 */
	public static int getTrumpRank(Card3PlayActivity activity) {
		return activity.findWinningSeat(activity.hasTrumpPlayed() ? activity.gameState.trumpSuit : activity.getLeadSuit());
	}

	public static void addWinnerScore(Card3PlayActivity activity, int seat) {
		activity.sendRoundResult(seat);
	}

	public static boolean isDeclared(Card3PlayActivity activity, int[] cards) {
		return activity.allZero(cards);
	}

	public static void collectTrick(Card3PlayActivity activity) {
		activity.finishRound();
	}

	public static void finishRound(Card3PlayActivity activity) {
		activity.finishRound();
	}

	public static void beginRound(Card3PlayActivity activity) {
		activity.startDealAnimation();
	}

	public static void decideFirstTurn(Card3PlayActivity activity) {
		activity.dealCardsToCenter();
	}

	public static void onDealFinished(Card3PlayActivity activity) {
		// The round opens with the turn cards; showTurnCard deals once they are down.
		activity.showTurnCard(activity.drawTurnCards());
	}

	public static void arrangeHand(Card3PlayActivity activity) {
		activity.layoutCards();
	}

	public static void layoutHandCards(Card3PlayActivity activity) {
		activity.layoutCards();
	}

	public static void refreshSeatLayers(Card3PlayActivity activity) {
		activity.refreshLayers();
	}

	public static void onSplashFinished(Card3PlayActivity activity) {
		activity.refreshLayers();
	}

	public static void finishCollect(Card3PlayActivity activity) {
		activity.resetTrick();
	}

	public static void revealDeck(Card3PlayActivity activity) {
		activity.revealHukam();
	}

	public static void showWinAnimation(Card3PlayActivity activity, boolean ownTeam) {
		activity.animateSplash();
	}

	public static void afterCardPlaced(Card3PlayActivity activity) {
		activity.refreshZoneBackgrounds();
	}

	public static void onAnimationFinished(Card3PlayActivity activity) {
		activity.refreshZoneBackgrounds();
	}

	public static void finishSeatAnimation(Card3PlayActivity activity, int slot) {
		activity.discardCardAt(slot);
	}


	public static void sendMessage(Card3PlayActivity activity, int what, String data) {
		activity.sendMessage(what, data);
	}


	public static void showCards(Card3PlayActivity activity, int seat, ArrayList cards) {
		activity.showCards(seat, cards);
	}


	public static void updateCoins(Card3PlayActivity activity, long coins, long winnings) {
		activity.updateCoins(coins, winnings);
	}


	public static String[] getTutorialCardCodes(Card3PlayActivity activity) {
		return activity.tutorialCardCodes;
	}


	public static void resetTable(Card3PlayActivity activity) {
		activity.resetTable();
	}


	/**
	 * Returns the value just stored so a caller can use it in an expression.
	 */
	public static int setRevealedCardCount(Card3PlayActivity activity, int count) {
		activity.revealedCardCount = count;
		return count;
	}


	public static int getRevealedCardCount(Card3PlayActivity activity) {
		return activity.revealedCardCount;
	}


	/**
	 * Post-increment: with the field at 3 this returns 3 and leaves 4.
	 */
	public static int incrementRevealedCardCount(Card3PlayActivity activity) {
		return activity.revealedCardCount++;
	}


	/**
	 * The hidden hukam card has reached its slot: the hand shows face up and later taps play cards
	 * (the second phase of cardClickListener).
	 */
	public final void hukamHidden() {
		hasPlayed = true;
		highlightEnabled = false;
		showCards(true, false);
		layoutCards();
	}


	/**
	 * The called hukam card has reached the centre. As on onOpenHukam's path without animations,
	 * the seat that asked for it plays on 560 ms later, and the player who asked must follow with a
	 * trump.
	 */
	public final void revealHukam() {
		playRevealAnimation();
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (lastWinnerSeat != mySeat) {
					sendTransferCard(Card3PlayActivity.this, lastWinnerSeat);
				}
			}
		}, 560);
		if (highlightEnabled) {
			arrangeTable(-1);
			awaitingResult = false;
		} else {
			awaitingResult = true;
		}
	}


	/**
	 * A tap on hand card index: the first tap lifts the card, a second tap on it plays it. The play
	 * goes out as this seat's "TOC" message, as sendPlayedCard sends the other seats' cards.
	 */
	public final void selectCard(int index) {
		if (lastTrickIndex != index) {
			lastTrickIndex = index;
			arrangeTable(index);
			return;
		}
		try {
			String card = gameState.mySeatCards.get(index);
			JSONObject payload = new JSONObject();
			payload.put("seat", mySeat);
			payload.put("card", card);
			payload.put("cs", gameState.leadSuit.equals("N") ? getCardValue(card) : gameState.leadSuit);
			// As for the other seats, a katte table's first card off the lead suit names the hukam.
			if (trumpSuit.equals("K") && gameState.trumpSuit.equals("N") && getZonePenalty(gameState.leadSuit, mySeat) == 1) {
				payload.put("hs", 1);
				payload.put("hukam", getCardValue(card));
			}
			JSONObject message = new JSONObject();
			message.put("data", payload);
			message.put("en", "TOC");
			handleCardMessage(message.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Ends the round. compareScores tells whether the player's team (seats 1, 3 and 5) won; a win
	 * pays back twice the stake taken at the deal, so the chips gain the bet, and a loss leaves
	 * them short of it. MindiStatus shows the result, and message 2010 closes the table and hands
	 * the coin balance to the menu.
	 */
	public final void finishRound() {
		gameOver = true;
		boolean won = compareScores();
		if (won) {
			PreferenceManager.setChips(PreferenceManager.getChips() + stakeAmount * 2);
			betRecordStore.addRecord(PreferenceManager.getId(), stakeAmount * 2, true);
			betRecordStore.addWin(PreferenceManager.getId());
			betRecordStore.addBigWin(PreferenceManager.getId(), stakeAmount * 2);
			PreferenceManager.editor.putInt("quest_wongame", PreferenceManager.getQuestWongame() + 1).commit();
		}
		Intent intent = new Intent(getApplicationContext(), MindiStatus.class);
		intent.putExtra("Win", won);
		startActivity(intent);
		overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		handler.sendEmptyMessage(2010);
	}


	public final void startTutorial() {

		try {

			tutorialRunning = true;

			// Set first, so that the rest of the set-up below already counts as part of the
			// tutorial.
			bottomUserName.setText(""
					+ PreferenceManager.formatShortName(PreferenceManager
							.getUserName()));

			leftName.setText("Uday");

			topName.setText("Ghoonghroo");

			rightName.setText("Majnu");

			try {

				if (PreferenceManager.getUserPicture().equals("")) {
					bottomUserImage.setImageResource(R.drawable.saiavatar1);
				} else {
					// decodeFile yields null for an unreadable path, which makes the scaling
					// throw; the empty catch then also skips the three opponent avatars below.
					Bitmap fileBitmap = BitmapFactory
							.decodeFile(PreferenceManager.getUserPicture());
					// Scaled to 256 × 256 without filtering, ignoring the source aspect ratio.
					Bitmap resizedbitmap = Bitmap
							.createScaledBitmap(fileBitmap, 256, 256, false);
					bottomUserImage.setImageBitmap(resizedbitmap);

				}

				leftUserImage.setImageResource(R.drawable.sailwinu1);

				topUserImage.setImageResource(R.drawable.sailwinu2);

				rightUserImage.setImageResource(R.drawable.sailwinu3);

			} catch (Exception e) {
			}

			tutorialLabel.setVisibility(View.VISIBLE);

			delayRunner = new CardMessenger(this);

			skipButton.setVisibility(View.VISIBLE);

			topMenuLeft.setVisibility(View.GONE);

			// The Handler binds to the calling thread's looper, so this must run on the UI thread
			// for the delayed message to touch views.
			Handler uiHandler = new Handler();
			Runnable runner = new Runnable() {
				@Override
				public void run() {
					try {

						Card3PlayActivity.sendMessage(Card3PlayActivity.this, 1017, "GS");

					} catch (Exception e) {
					}
				}
			};
			// Message 1017 with "GS" is sent three seconds later; exceptions from it are dropped.
			uiHandler.postDelayed(runner, 3000L);

		} catch (OutOfMemoryError oom) {
			// Fail gracefully, don't crash
		}

	}


	public final int highestSameSuitRank() {
		// Starts from the lead card, so with an empty trick the loop never runs and the result is
		// 0 with suit "N".
		int rank = 0;
		String suit = "N";
		if (this.gameState.trickCards.size() >= 1) {
			suit = this.gameState.trickCards.get(0).split("-")[0];
			rank = Integer.parseInt(this.gameState.trickCards.get(0).split("-")[1]);
		}

		for (int i = 1; i < this.gameState.trickCards.size(); i++) {
			if (this.gameState.trickCards.get(i).contains(suit)) {
				int num = Integer.parseInt(this.gameState.trickCards.get(i).split(
						"-")[1]);
				// Using >= keeps the result the same when copies of one rank share the trick, e.g.
				// "S-12-0" then "S-12-1" both give 12.
				if (num >= rank) {
					rank = num;
				}
			}
		}
		return rank;
	}


	public final int highestTrumpRank() {
		// Stays 0 when the trump is "N" or no trump card is on the table, so a rank compared
		// against it never counts as lower.
		int rank = 0;
		for (int i = 0; i < this.gameState.trickCards.size(); i++) {

			if (!this.gameState.trumpSuit.equals("N")) {
				if (this.gameState.trickCards.get(i).contains(
						this.gameState.trumpSuit)) {
					int num = Integer.parseInt(this.gameState.trickCards.get(i).split(
							"-")[1]);
					if (num >= rank) {
						rank = num;
					}
				}
			}
		}
		return rank;
	}


	public final void loadAndShuffleCards() {
		try {
			// If loading throws, playerHands keeps its previous list unshuffled.
			playerHands = betRecordStore.loadHands(dealCount, randomDraw);
			// Shuffling the list of hands randomises which hand goes to which seat.
			Collections.shuffle(playerHands);
		} catch (Exception exception) {
		}
	}


    public ImageView trumpImage1;

    public ImageView trumpImage2;

    public FrameLayout cardFrame;

    public ImageView turbanIcon1;

    public ImageView shieldIcon1;

    public ImageView shieldIcon2;

    public ImageView turbanIcon2;

    public int cardTouch = 0;

    public int moveCount = 0;

    public HashMap<String, String> playerInfo = playerNames;

    public TextView[] infoTexts;

    public FrameLayout[] slotFrames;

    public int array5Seat;

    public int array6Seat;

    public int zoneSpade1Seat;

    public int zoneSpade3Seat;

    public int zoneSpade4Seat;

    public int zoneSpade2Seat;

    /**
     * Grows by 5000 each time showPlayers finds fewer than five players.
     */
    public int playerLookupRange;

    public int winningScore;

    public int teamOneCount;

    public int[] teamOnePoints;

    public int teamTwoCount;

    public int[] teamTwoPoints;

    public ArrayList<HashMap<String, String>> players;

    public int tricksToWin;

    public int playerLookupBase;



    public final void showPlayers() {
        try {
            playerHands = players = betRecordStore.displayPlayers(playerLookupBase, playerLookupRange);
            // Shuffling changes which looked-up player lands in which seat.
            Collections.shuffle(players);
            // Not enough players found: widen the range and try again
            if (players.size() < 5) {
                // Returning here skips seating and the round start, so the names and avatars
                // already on screen stay.
                playerLookupRange = playerLookupRange + 5000;
                showPlayers();
                return;
            }
            try {
                bottomUserName.setText("" + PreferenceManager.formatShortName(PreferenceManager.getUserName()));

                playerInfo.put("bottom_user_name", PreferenceManager.getUserName());
                playerInfo.put("bottom_user_id", PreferenceManager.getId());

                if (PreferenceManager.getUserPicture().equals("")) {
                    bottomUserImage.setImageResource(R.drawable.saiavatar1);
                } else {
                    try {
                        // decodeFile returns null for a missing or unreadable file. The scaling
                        // then throws, and the catch restores the default avatar.
                        bottomUserImage.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bottomUserImage.setImageResource(R.drawable.saiavatar1);
                    }
                }

                // Opponents fill the seats left, left2, top, right2, right from players 0 to 4,
                // which is why at least five are required.
                leftName.setText("" + PreferenceManager.formatShortName(players.get(0).get(screenInfo.nameKey)));

                playerInfo.put("left_user_name", String.valueOf(players.get(0).get(screenInfo.nameKey)));
                playerInfo.put("left_user_id", String.valueOf(players.get(0).get(screenInfo.idKey)));

                if (players.get(0).get(screenInfo.seatKey).equals("")) {
                    leftUserImage.setImageResource(screenInfo.reelImageIds[0]);
                } else {
                    // The stored seat value is 1-based, so "3" picks reelImageIds[2]. An empty
                    // value falls back to the image at this player's own position. A non-numeric
                    // or out-of-range value throws and the catch only logs, so the remaining seats
                    // and the round start are skipped.
                    leftUserImage.setImageResource(screenInfo.reelImageIds[Integer.valueOf(players.get(0).get(screenInfo.seatKey)) - 1]);
                }

                leftName2.setText("" + PreferenceManager.formatShortName(players.get(1).get(screenInfo.nameKey)));

                playerInfo.put("left_user_name2", String.valueOf(players.get(1).get(screenInfo.nameKey)));
                playerInfo.put("left_user_id2", String.valueOf(players.get(1).get(screenInfo.idKey)));

                if (players.get(1).get(screenInfo.seatKey).equals("")) {
                    leftUserImage2.setImageResource(screenInfo.reelImageIds[1]);
                } else {
                    leftUserImage2.setImageResource(screenInfo.reelImageIds[Integer.valueOf(players.get(1).get(screenInfo.seatKey)) - 1]);
                }

                topName.setText("" + PreferenceManager.formatShortName(players.get(2).get(screenInfo.nameKey)));

                playerInfo.put("top_user_name", String.valueOf(players.get(2).get(screenInfo.nameKey)));
                playerInfo.put("top_user_id", String.valueOf(players.get(2).get(screenInfo.idKey)));

                if (players.get(2).get(screenInfo.seatKey).equals("")) {
                    topUserImage.setImageResource(screenInfo.reelImageIds[2]);
                } else {
                    topUserImage.setImageResource(screenInfo.reelImageIds[Integer.valueOf(players.get(2).get(screenInfo.seatKey)) - 1]);
                }

                rightName2.setText("" + PreferenceManager.formatShortName(players.get(3).get(screenInfo.nameKey)));

                playerInfo.put("right_user_name2", String.valueOf(players.get(3).get(screenInfo.nameKey)));
                playerInfo.put("right_user_id2", String.valueOf(players.get(3).get(screenInfo.idKey)));

                if (players.get(3).get(screenInfo.seatKey).equals("")) {
                    rightUserImage2.setImageResource(screenInfo.reelImageIds[3]);
                } else {
                    rightUserImage2.setImageResource(screenInfo.reelImageIds[Integer.valueOf(players.get(3).get(screenInfo.seatKey)) - 1]);
                }

                rightName.setText("" + PreferenceManager.formatShortName(players.get(4).get(screenInfo.nameKey)));

                playerInfo.put("right_user_name", String.valueOf(players.get(4).get(screenInfo.nameKey)));
                playerInfo.put("right_user_id", String.valueOf(players.get(4).get(screenInfo.idKey)));

                if (players.get(4).get(screenInfo.seatKey).equals("")) {
                    rightUserImage.setImageResource(screenInfo.reelImageIds[4]);
                } else {
                    rightUserImage.setImageResource(screenInfo.reelImageIds[Integer.valueOf(players.get(4).get(screenInfo.seatKey)) - 1]);
                }

                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one. The round starts 1.5 s after the seats are filled, and errors from
                // it are only logged.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Card3PlayActivity.beginRound(Card3PlayActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1500);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * The lead suit is the part before the first dash of the first card in hand. "N" is returned
     * for an empty hand.
     */
    public final String getLeadSuit() {

        if (gameState.trickCards.size() > 0) {
            return gameState.trickCards.get(0).split("-")[0];
        } else {
            return "N";
        }

    }


    /**
     * Sums each team's points and returns true when the game should end.
     */
    public final boolean checkScoreThreshold() {


        int teamOneTotal = 0;

        for (int points : teamOnePoints) {
            teamOneTotal += points;
        }
        int teamTwoTotal = 0;

        for (int points : teamTwoPoints) {
            teamTwoTotal += points;
        }

        // Passing tricksToWin ends the game only if the other team has scored. With tricksToWin 7,
        // totals of 8 and 0 fall through to the later checks.
        if (teamOneTotal > tricksToWin && teamTwoTotal != 0) {
            return true;
        }

        if (teamTwoTotal > tricksToWin && teamOneTotal != 0) {
            return true;
        }

        if (teamOneTotal >= tricksToWin && teamOneCount >= 7 && teamTwoTotal != 0) {
            return true;
        }

        // Play goes on (false) only while three things hold: team two has not met its 7-count rule
        // or team one has nothing; mySeatCards still holds cards; and neither team has reached
        // twice tricksToWin. An empty mySeatCards or a doubled total ends it.
        if ((teamTwoTotal < tricksToWin || teamTwoCount < 7 || teamOneTotal == 0) && gameState.mySeatCards.size() != 0
                && teamOneTotal < tricksToWin * 2 && teamTwoTotal < tricksToWin * 2) {
            return false;
        }

        return true;
    }



    public final boolean hasTrumpPlayed() {
        boolean isTrump = false;
        for (int i = 0; i < gameState.trickCards.size(); i++) {
            // Cards are matched with contains. A trump suit of "N" never counts.
            if (!gameState.trumpSuit.equals("N") && gameState.trickCards.get(i).contains(gameState.trumpSuit)) {
                isTrump = true;
            }
        }
        return isTrump;
    }



    /**
     * Returns true for team one and false for team two, storing the winning total in winningScore.
     */
    public final boolean compareScores() {

        int teamOneTotal = 0;

        for (int i = 0; i < teamOnePoints.length; i++) {
            try {
                teamOneTotal += teamOnePoints[i];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Team one is tested first at each level, so if both totals pass tricksToWin, team one is
        // reported as the winner.
        if (teamOneTotal > tricksToWin) {
            winningScore = teamOneTotal;
            return true;
        }

        int teamTwoTotal = 0;

        for (int points : teamTwoPoints) {
            teamTwoTotal += points;
        }

        if (teamTwoTotal > tricksToWin) {
            winningScore = teamTwoTotal;
            return false;
        }

        if (teamOneTotal >= tricksToWin && teamOneCount >= 7) {
            winningScore = teamOneTotal;
            return true;
        }

        if (teamTwoTotal >= tricksToWin && teamTwoCount >= 7) {
            winningScore = teamTwoTotal;
            return false;
        }

        // Also false when no rule applies. winningScore then keeps its previous value, so false
        // alone does not mean team two won.
        return false;
    }



    public final boolean isLeadTrump() {
        // Only the lead card is checked, and unlike hasTrumpPlayed there is no "N" guard. Returns
        // false on an empty hand.
        return gameState.trickCards.size() > 0 && gameState.trickCards.get(0).contains(gameState.trumpSuit);
    }



    /**
     * Adds each ancestor's getLeft until the parent is the root view, giving the x offset within
     * the root. A view at 20 inside a parent at 100 gives 120. Scroll and translation offsets are
     * not included.
     */
    public final int getAbsoluteLeft(View view) {
        if (view.getParent() == view.getRootView())
            return view.getLeft();
        int i = getAbsoluteLeft((View) view.getParent());
        return i + view.getLeft();
    }



    /**
     * Returns 0 when card is "N" or the seat's list has an entry containing card, and 1 otherwise.
     * Because contains is used, a suit letter such as getLeadSuit's result tests whether the seat
     * holds any card of that suit.
     */
    public final int getZonePenalty(String card, int seat) {
        if (card.equals("N")) {
            return 0;
        }
        // The first seat field equal to seat decides which list is searched. A seat matching none
        // of them gives 1.
        if (seat == mySeat) {
            for (int i = 0; i < gameState.mySeatCards.size(); i++) {
                if (gameState.mySeatCards.get(i).contains(card)) {
                    return 0;
                }
            }
        } else if (seat == leftSeat) {
            for (int i = 0; i < gameState.leftSeatCards.size(); i++) {
                if (gameState.leftSeatCards.get(i).contains(card)) {
                    return 0;
                }
            }
        } else if (seat == leftSeat2) {
            for (int i = 0; i < gameState.leftSeat2Cards.size(); i++) {
                if (gameState.leftSeat2Cards.get(i).contains(card)) {
                    return 0;
                }
            }
        } else if (seat == seatTop) {
            for (int i = 0; i < gameState.seatTopCards.size(); i++) {
                if (gameState.seatTopCards.get(i).contains(card)) {
                    return 0;
                }
            }
        } else if (seat == fifthSeat) {
            for (int i = 0; i < gameState.fifthSeatCards.size(); i++) {
                if (gameState.fifthSeatCards.get(i).contains(card)) {
                    return 0;
                }
            }
        } else if (seat == rightSeat) {
            for (int i = 0; i < gameState.rightSeatCards.size(); i++) {
                if (gameState.rightSeatCards.get(i).contains(card)) {
                    return 0;
                }
            }
        }
        return 1;
    }



    // Groups the cards by suit (S, F, L, K) and orders each suit by descending number
    public final ArrayList<String> sortCards(ArrayList<String> cards) {
        ArrayList<String> sorted = new ArrayList<>();


        // Sorts the caller's list in place. The returned order comes only from the numeric sorts
        // below.
        Collections.sort(cards);

        ArrayList<Integer> arrayNumbersS = new ArrayList<>();

        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).startsWith("S")) {
                // The suit letter and dashes are stripped so the rest sorts as one number:
                // "S-10-2" becomes 102 and "S-9-1" becomes 91, which puts the 10 ahead of the 9.
                // The last part must be a single digit for this to hold.
                String strCardNumber = cards.get(i).replace("-", "").replace("S", "");
                arrayNumbersS.add(Integer.valueOf(strCardNumber));
            }
        }

        Collections.sort(arrayNumbersS);
        Collections.reverse(arrayNumbersS);

        for (int i = 0; i < arrayNumbersS.size(); i++) {
            String strFinalcardNumber = "";
            String strCardNumber = String.valueOf(arrayNumbersS.get(i));
            // Three digits mean a two-digit rank, so 102 is rebuilt as "10-2" and 91 as "9-1".
            if (strCardNumber.length() == 3) {
                strFinalcardNumber = strCardNumber.substring(0, 2) + "-" + strCardNumber.charAt(2);
            } else {
                strFinalcardNumber = strCardNumber.charAt(0) + "-" + strCardNumber.charAt(1);
            }
            sorted.add("S-" + strFinalcardNumber);
        }


        ArrayList<Integer> arrayNumbersF = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).startsWith("F")) {
                String strCardNumber = cards.get(i).replace("-", "").replace("F", "");
                arrayNumbersF.add(Integer.valueOf(strCardNumber));
            }
        }

        Collections.sort(arrayNumbersF);
        Collections.reverse(arrayNumbersF);
        for (int i = 0; i < arrayNumbersF.size(); i++) {
            String strFinalcardNumber = "";
            String strCardNumber = String.valueOf(arrayNumbersF.get(i));
            if (strCardNumber.length() == 3) {
                strFinalcardNumber = strCardNumber.substring(0, 2) + "-" + strCardNumber.charAt(2);
            } else {
                strFinalcardNumber = strCardNumber.charAt(0) + "-" + strCardNumber.charAt(1);
            }
            sorted.add("F-" + strFinalcardNumber);
        }

        ArrayList<Integer> arrayNumbersL = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).startsWith("L")) {
                String strCardNumber = cards.get(i).replace("-", "").replace("L", "");
                arrayNumbersL.add(Integer.valueOf(strCardNumber));
            }
        }

        Collections.sort(arrayNumbersL);
        Collections.reverse(arrayNumbersL);
        for (int i = 0; i < arrayNumbersL.size(); i++) {
            String strFinalcardNumber = "";
            String strCardNumber = String.valueOf(arrayNumbersL.get(i));
            if (strCardNumber.length() == 3) {
                strFinalcardNumber = strCardNumber.substring(0, 2) + "-" + strCardNumber.charAt(2);
            } else {
                strFinalcardNumber = strCardNumber.charAt(0) + "-" + strCardNumber.charAt(1);
            }
            sorted.add("L-" + strFinalcardNumber);
        }

        ArrayList<Integer> arrayNumbersK = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).startsWith("K")) {
                String strCardNumber = cards.get(i).replace("-", "").replace("K", "");
                arrayNumbersK.add(Integer.valueOf(strCardNumber));
            }
        }

        Collections.sort(arrayNumbersK);
        Collections.reverse(arrayNumbersK);
        for (int i = 0; i < arrayNumbersK.size(); i++) {
            String strFinalcardNumber = "";
            String strCardNumber = String.valueOf(arrayNumbersK.get(i));
            if (strCardNumber.length() == 3) {
                strFinalcardNumber = strCardNumber.substring(0, 2) + "-" + strCardNumber.charAt(2);
            } else {
                strFinalcardNumber = strCardNumber.charAt(0) + "-" + strCardNumber.charAt(1);
            }
            sorted.add("K-" + strFinalcardNumber);
        }

        return sorted;
    }

	public int centerX;

	public int centerY;

	public int topOffset;

	public int turnCounter = 0;

	public int trickCounter = 0;

	public int roundCounter = 0;

	public boolean dataLoaded;


	// Each seat's animation hands the back card on to the next seat until the
	// deal data has arrived or 128 steps have passed.
	public final void animateDeal(final int nextPlayer) {

		setCornerCardsVisible(false);

		float meDy = (topOffset - centerY);
		final Animation toMe = new TranslateAnimation(0, 0, 0, meDy);

		toMe.setDuration(50);
		// Fill-after is off on every step so the card snaps back to the centre. Each step's
		// translation is measured from there.
		toMe.setFillAfter(false);

		final float topDy = (getAbsoluteTop(topCard) - centerY);
		final TranslateAnimation toTop = new TranslateAnimation(0, 0, 0, topDy);
		toTop.setDuration(100);
		toTop.setFillAfter(false);

		final AnimationSet toLeft = new AnimationSet(true);

		// The rotation starts 50 ms in and runs 100 ms, so this set ends at 150 ms, after its 100
		// ms translation. The leftSeat2 and fifth sets (30+70) end with their translation at 100
		// ms.
		RotateAnimation leftRotate = new RotateAnimation(0, -90,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		leftRotate.setStartOffset(50);

		leftRotate.setDuration(100);

		toLeft.addAnimation(leftRotate);

		float leftDx = getAbsoluteLeft(leftCard) - centerX;

		int leftDy = getAbsoluteTop(leftCard) - centerY;

		// Target is the seat card's offset from the centre, pushed down by scaleToScreen(30). For
		// example, with the seat card top at 400, centerY 600 and scaleToScreen(30) returning 45,
		// the y move is -155.
		TranslateAnimation leftMove = new TranslateAnimation(0, leftDx, 0,
				scaleToScreen(30) + leftDy);
		leftMove.setDuration(100);
		toLeft.addAnimation(leftMove);
		toLeft.setFillAfter(false);

		final AnimationSet toRight = new AnimationSet(true);
		RotateAnimation rightRotate = new RotateAnimation(0, 90,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		rightRotate.setStartOffset(50);
		rightRotate.setDuration(100);

		toRight.addAnimation(rightRotate);

		float rightDx = getAbsoluteLeft(rightCard) - centerX;
		int rightDy = getAbsoluteTop(rightCard) - centerY;
		TranslateAnimation rightMove = new TranslateAnimation(0, rightDx, 0,
				scaleToScreen(30) + rightDy);
		rightMove.setDuration(100);

		toRight.addAnimation(rightMove);
		toRight.setFillAfter(false);

		final AnimationSet toFifth = new AnimationSet(true);
		RotateAnimation fifthRotate = new RotateAnimation(0, 90,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		fifthRotate.setStartOffset(30);
		fifthRotate.setDuration(70);
		toFifth.addAnimation(fifthRotate);
		float fifthDx = getAbsoluteLeft(rightCard2) - centerX;
		int fifthDy = getAbsoluteTop(rightCard2) - centerY;

		TranslateAnimation fifthMove = new TranslateAnimation(0, fifthDx, 0,
				scaleToScreen(30) + fifthDy);
		fifthMove.setDuration(100);

		toFifth.addAnimation(fifthMove);
		toFifth.setFillAfter(false);

		final AnimationSet toLeft2 = new AnimationSet(true);

		RotateAnimation left2Rotate = new RotateAnimation(0, -90,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		left2Rotate.setStartOffset(30);
		left2Rotate.setDuration(70);
		toLeft2.addAnimation(left2Rotate);

		float left2Dx = getAbsoluteLeft(leftCard2) - centerX;
		int left2Dy = getAbsoluteTop(leftCard2) - centerY;

		TranslateAnimation left2Move = new TranslateAnimation(0, left2Dx, 0,
				scaleToScreen(30) + left2Dy);
		left2Move.setDuration(100);

		toLeft2.addAnimation(left2Move);
		toLeft2.setFillAfter(false);

		backCardImage.bringToFront();
		mainFrame.invalidate();
		refreshLayers();

		// Clear any step left running from an earlier deal so its listener cannot go on advancing
		// the old chain.
		if (backCardImage.getAnimation() != null) {

			backCardImage.clearAnimation();

		}

		backCardImage.setAnimation(null);
		backCardImage.setVisibility(View.VISIBLE);
		tagDeck.setVisibility(View.VISIBLE);
		// Reset so that a true value left from the previous round does not stop this chain on its
		// first step. startRound sets it back to true, and the next step end then hides the card.
		dataLoaded = false;
		hintText.setText("Dealing cards");
		hintText.setVisibility(View.VISIBLE);

		// Only the seat matching nextPlayer starts the chain. If it matches none, nothing animates
		// and the back card and "Dealing cards" stay on screen until another call hides them.
		if (nextPlayer == mySeat) {
			cardSounds.playCardSound();
			backCardImage.startAnimation(toMe);
		} else if (nextPlayer == leftSeat) {
			cardSounds.playCardSound();
			backCardImage.startAnimation(toLeft);
		} else if (nextPlayer == leftSeat2) {
			cardSounds.playCardSound();
			backCardImage.startAnimation(toLeft2);
		} else if (nextPlayer == seatTop) {
			cardSounds.playCardSound();
			backCardImage.startAnimation(toTop);
		} else if (nextPlayer == rightSeat) {
			cardSounds.playCardSound();
			backCardImage.startAnimation(toRight);
		} else if (nextPlayer == fifthSeat) {
			cardSounds.playCardSound();
			backCardImage.startAnimation(toFifth);
		}

		// Listeners are attached after startAnimation. This still works because an animation's end
		// callback can only come on a later frame. The chain runs me, leftSeat, leftSeat2,
		// seatTop, fifthSeat, rightSeat, then back to me.
		toMe.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				try {

					if (backCardImage.getAnimation() != null) {

						backCardImage.clearAnimation();

					}
					dealCount++;
					if (dataLoaded) {
						dealCount = 0;

						hintText.setVisibility(View.GONE);

						if (backCardImage.getAnimation() != null) {

							backCardImage.clearAnimation();

						}

						backCardImage.setVisibility(View.GONE);
						tagDeck.setVisibility(View.GONE);
						return;
					} else {
						// This caps the chain when deal data never arrives. With the durations
						// here a lap takes about 650 ms (50+150+100+100+100+150), so 128 steps is
						// 21 laps plus two steps, roughly 14 s.
						if (dealCount >= 128) {
							if (backCardImage.getAnimation() != null) {

								backCardImage.clearAnimation();

							}

							backCardImage.setVisibility(View.GONE);
							tagDeck.setVisibility(View.GONE);
							dealCount = 0;
							hintText.setVisibility(View.GONE);
							return;
						}

					}

					cardSounds.playCardSound();
					backCardImage.startAnimation(toLeft);

					// Only the step to my own seat reveals a card, once per lap, and at most 13 of
					// them (indices 0 to 12). incrementRevealedCardCount must follow the reveal so the next lap
					// uses the next slot.
					if (getRevealedCardCount(Card3PlayActivity.this) < 13) {
						cardViews[getRevealedCardCount(Card3PlayActivity.this)].setVisibility(View.VISIBLE);
						cardViews[getRevealedCardCount(Card3PlayActivity.this)]
								.setImageResource(R.drawable.sailwindesi_card);
					}

					incrementRevealedCardCount(Card3PlayActivity.this);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		toLeft.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				try {
					if (backCardImage.getAnimation() != null) {

						backCardImage.clearAnimation();

					}

					dealCount++;
					if (dataLoaded) {
						dealCount = 0;

						hintText.setVisibility(View.GONE);
						if (backCardImage.getAnimation() != null) {

							backCardImage.clearAnimation();

						}

						backCardImage.setVisibility(View.GONE);
						tagDeck.setVisibility(View.GONE);
						return;
					} else {
						if (dealCount >= 128) {
							if (backCardImage.getAnimation() != null) {

								backCardImage.clearAnimation();

							}

							backCardImage.setVisibility(View.GONE);
							tagDeck.setVisibility(View.GONE);
							dealCount = 0;
							hintText.setVisibility(View.GONE);
							return;
						}

					}

					cardSounds.playCardSound();
					backCardImage.startAnimation(toLeft2);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		toLeft2.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				if (backCardImage.getAnimation() != null) {

					backCardImage.clearAnimation();

				}

				dealCount++;
				if (dataLoaded) {
					dealCount = 0;

					hintText.setVisibility(View.GONE);
					if (backCardImage.getAnimation() != null) {

						backCardImage.clearAnimation();

					}

					backCardImage.setVisibility(View.GONE);
					tagDeck.setVisibility(View.GONE);
					return;
				} else {
					if (dealCount >= 128) {
						if (backCardImage.getAnimation() != null) {

							backCardImage.clearAnimation();

						}

						backCardImage.setVisibility(View.GONE);
						tagDeck.setVisibility(View.GONE);
						dealCount = 0;
						hintText.setVisibility(View.GONE);
						return;
					}

				}
				cardSounds.playCardSound();
				backCardImage.startAnimation(toTop);

			}

		});
		toTop.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				try {

					if (backCardImage.getAnimation() != null) {

						backCardImage.clearAnimation();

					}
					dealCount++;
					if (dataLoaded) {
						dealCount = 0;

						hintText.setVisibility(View.GONE);
						if (backCardImage.getAnimation() != null) {

							backCardImage.clearAnimation();

						}

						backCardImage.setVisibility(View.GONE);
						tagDeck.setVisibility(View.GONE);
						return;
					} else {
						if (dealCount >= 128) {
							if (backCardImage.getAnimation() != null) {

								backCardImage.clearAnimation();

							}

							backCardImage.setVisibility(View.GONE);
							tagDeck.setVisibility(View.GONE);
							dealCount = 0;
							hintText.setVisibility(View.GONE);
							return;
						}

					}
					cardSounds.playCardSound();
					backCardImage.startAnimation(toFifth);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		toFifth.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				if (backCardImage.getAnimation() != null) {

					backCardImage.clearAnimation();

				}

				dealCount++;
				if (dataLoaded) {
					dealCount = 0;

					hintText.setVisibility(View.GONE);

					if (backCardImage.getAnimation() != null) {

						backCardImage.clearAnimation();

					}

					backCardImage.setVisibility(View.GONE);
					tagDeck.setVisibility(View.GONE);
					return;
				} else {
					if (dealCount >= 128) {
						if (backCardImage.getAnimation() != null) {

							backCardImage.clearAnimation();

						}

						backCardImage.setVisibility(View.GONE);
						tagDeck.setVisibility(View.GONE);
						dealCount = 0;
						hintText.setVisibility(View.GONE);
						return;
					}

				}
				cardSounds.playCardSound();
				backCardImage.startAnimation(toRight);

			}

		});
		toRight.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				try {

					if (backCardImage.getAnimation() != null) {

						backCardImage.clearAnimation();

					}
					dealCount++;
					if (dataLoaded) {
						dealCount = 0;

						hintText.setVisibility(View.GONE);

						if (backCardImage.getAnimation() != null) {

							backCardImage.clearAnimation();

						}
						backCardImage.setVisibility(View.GONE);
						tagDeck.setVisibility(View.GONE);
						return;
					} else {
						if (dealCount >= 128) {
							if (backCardImage.getAnimation() != null) {

								backCardImage.clearAnimation();

							}

							backCardImage.setVisibility(View.GONE);
							tagDeck.setVisibility(View.GONE);
							dealCount = 0;
							hintText.setVisibility(View.GONE);
							return;
						}

					}

					cardSounds.playCardSound();
					backCardImage.startAnimation(toMe);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

	}


	/**
	 * Setting dataLoaded makes any running deal chain stop at its next step end. The own seat's
	 * card is hidden only if it has not been played yet.
	 */
	public final void startRound(int playedSeat, int cardSlot) {
		try {
			dataLoaded = true;

			if (backCardImage.getAnimation() != null) {

				backCardImage.clearAnimation();

			}
			backCardImage.setVisibility(View.GONE);
			tagDeck.setVisibility(View.GONE);
			hintText.setVisibility(View.GONE);
			tutorialLayout.setVisibility(View.GONE);

			if (playedSeat != mySeat) {
				animatePlayedCard(playedSeat);

			} else {
				if (hasPlayed == false) {
					hideBottomCard(cardSlot);
				}
			}
			// The dealt card is shown 1500 ms later. gameState.round is read when the runnable
			// runs, not when it is posted. Any exception there is dropped.
			Handler delayHandler = new Handler();
			delayHandler.postDelayed(new Runnable() {
				public void run() {
					try {

						showDealtCard(Card3PlayActivity.this, gameState.round);

					} catch (Exception e) {
					}

				}
			}, 1500);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * The message is lost if the static handler is not set. Exceptions from loadTutorial or
	 * sending are swallowed.
	 */
	public final void sendMessage(final int messageId, String opt) {
		try {
			String message = loadTutorial(opt);
			Message msg = new Message();

			msg.what = messageId;
			msg.obj = message;

			if (handler != null) {
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
		}

	}


	/**
	 * Each seat's views are all hidden first and then one view per holding is shown. So holding
	 * index i must stay below that seat's array length.
	 */
	public final void showCards(int seat, ArrayList<String> holdings) {
		ArrayList<String> holding = sortCards(holdings);
		if (seat == leftSeat) {
			for (ImageView v : topHandCards) {
				v.setVisibility(View.GONE);
			}
			for (int i = 0; i < holding.size(); i++) {
				// A holding is matched by substring against every code. If several codes match,
				// the last one sets the image. Trump-suit cards take the hukum image at the same
				// index.
				for (int j = 0; j < cardFaceCodes.length; j++) {
					if (holding.get(i).contains(cardFaceCodes[j])) {
						topHandCards[i].setVisibility(View.VISIBLE);
						if (holding.get(i).contains(gameState.trumpSuit)) {
							topHandCards[i].setImageResource(hukumCardIds[j]);
						} else {
							topHandCards[i].setImageResource(cardFaceIds[j]);
						}
					}
				}
			}

		}
		// This is a separate if, not an else. After the leftSeat branch the
		// leftSeat2/top/right/fifth chain is still tested.
		if (seat == leftSeat2) {
			for (ImageView v : leftLowerHandCards) {
				v.setVisibility(View.GONE);
			}
			for (int i = 0; i < holding.size(); i++) {
				for (int j = 0; j < cardFaceCodes.length; j++) {
					if (holding.get(i).contains(cardFaceCodes[j])) {
						leftLowerHandCards[i].setVisibility(View.VISIBLE);
						if (holding.get(i).contains(gameState.trumpSuit)) {
							leftLowerHandCards[i].setImageResource(hukumCardIds[j]);
						} else {
							leftLowerHandCards[i].setImageResource(cardFaceIds[j]);
						}
					}
				}
			}
		} else if (seat == seatTop) {

			for (ImageView v : rightUpperHandCards) {
				v.setVisibility(View.GONE);
			}
			for (int i = 0; i < holding.size(); i++) {
				for (int j = 0; j < cardFaceCodes.length; j++) {
					if (holding.get(i).contains(cardFaceCodes[j])) {
						rightUpperHandCards[i].setVisibility(View.VISIBLE);
						if (holding.get(i).contains(gameState.trumpSuit)) {
							rightUpperHandCards[i].setImageResource(hukumCardIds[j]);
						} else {
							rightUpperHandCards[i].setImageResource(cardFaceIds[j]);
						}
					}
				}
			}

		} else if (seat == rightSeat) {
			for (ImageView v : rightLowerHandCards) {
				v.setVisibility(View.GONE);
			}
			for (int i = 0; i < holding.size(); i++) {
				for (int j = 0; j < cardFaceCodes.length; j++) {
					if (holding.get(i).contains(cardFaceCodes[j])) {
						rightLowerHandCards[i].setVisibility(View.VISIBLE);
						if (holding.get(i).contains(gameState.trumpSuit)) {
							rightLowerHandCards[i].setImageResource(hukumCardIds[j]);
						} else {
							rightLowerHandCards[i].setImageResource(cardFaceIds[j]);
						}
					}
				}
			}

		} else if (seat == fifthSeat) {
			for (ImageView v : leftUpperHandCards) {
				v.setVisibility(View.GONE);
			}
			for (int i = 0; i < holding.size(); i++) {
				for (int j = 0; j < cardFaceCodes.length; j++) {
					if (holding.get(i).contains(cardFaceCodes[j])) {
						leftUpperHandCards[i].setVisibility(View.VISIBLE);
						if (holding.get(i).contains(gameState.trumpSuit)) {
							leftUpperHandCards[i].setImageResource(hukumCardIds[j]);
						} else {
							leftUpperHandCards[i].setImageResource(cardFaceIds[j]);
						}
					}
				}
			}

		}

		mainFrame.invalidate();

	}


	public final void updateChips(final long chips) {

		try {
			// new Handler() binds to the calling thread, so that thread needs a Looper. The text
			// appears 600 ms later via runOnUiThread.
			Handler delayHandler = new Handler();
			delayHandler.postDelayed(new Runnable() {
				public void run() {
					try {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The shown value is stakeAmount times seatCount; at six seats 250 gives
								// 1500 before formatting. It has a leading space and "chips" on a
								// second line.
								bootValueText.setText(LayoutHelper.newBuilder(" ")
										.append(PreferenceManager
												.formatNumber(LayoutHelper.newBuilder("")
														.append(stakeAmount * seatCount)
														.toString()))
										.append("\nchips").toString());
							}
						});

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 600);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public final void updateCoins(final long coins, final long chips) {
		try {
			Handler delayHandler = new Handler();
			delayHandler.postDelayed(new Runnable() {
				public void run() {
					try {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The button shows the stored chip count from PreferenceManager,
								// formatted.
								actionButton.setText(LayoutHelper.newBuilder("")
										.append(PreferenceManager
												.formatNumber(PreferenceManager
														.getChips() + ""))
										.toString());
							}
						});

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 600);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Only the first equal entry is removed, and the list is unchanged if none matches. Returning
	 * right after remove avoids the index shift skipping an element.
	 */
	public final void removeItem(String value, ArrayList<String> holdingCards) {
		for (int i = 0; i < holdingCards.size(); i++) {
			if (value.equals(holdingCards.get(i))) {
				holdingCards.remove(i);

				return;

			}
		}

	}


	public final void setButtonsEnabled(boolean enabled) {

		backCardImage.setEnabled(enabled);
		actionButton.setEnabled(enabled);
		// The avatars are inside the try, so an exception on one leaves the rest unchanged without
		// notice. The back card and action button are always set.
		try {

			bottomUserImage.setEnabled(enabled);
			leftUserImage.setEnabled(enabled);
			leftUserImage2.setEnabled(enabled);
			topUserImage.setEnabled(enabled);
			rightUserImage.setEnabled(enabled);
			rightUserImage2.setEnabled(enabled);
		} catch (Exception e) {

		}

	}

    public FrameLayout rootFrame;

    public FrameLayout.LayoutParams messageParamsSeatSix;

    public FrameLayout.LayoutParams messageParamsSeatFive;

    public ImageView turnIcon;



    /**
     * visible=false hides every hand card and ignores faceDown. visible=true with faceDown shows
     * every card back. Otherwise it sorts the hand and shows each card's face. Both visible paths
     * end with every card view VISIBLE.
     */
    public final void showCards(boolean visible, boolean faceDown) {
        String faceCode;
        int i;
        if (visible) {

            if (faceDown) {
                // A face-down hand is treated as not yet played. loadRound sets hasPlayed to true
                // before a face-up deal.
                hasPlayed = false;
                for (ImageView card : cardViews) {
                    card.setImageResource(R.drawable.sailwindesi_card);

                }

            } else {
                // The sorted list replaces gameState.mySeatCards, so slot i on screen and index i
                // in the list name the same card. cardViews must have at least as many entries as
                // mySeatCards.
                gameState.mySeatCards = sortCards(gameState.mySeatCards);
                for (i = 0; i < gameState.mySeatCards.size(); i++) {
                    // cardFaceCodes and cardFaceIds are read as parallel arrays by index j. The match
                    // is a substring test, so if several codes occur in one card string, the last
                    // matching j sets the image. A card with no match keeps its previous image, as
                    // do views past the end of the list.
                    for (int j = 0; j < cardFaceCodes.length; j++) {
                        faceCode = cardFaceCodes[j];
                        if ((gameState.mySeatCards.get(i).contains(faceCode))) {
                            cardViews[i].setImageResource(cardFaceIds[j]);
                        }
                    }

                }


            }

            for (ImageView card : cardViews) {
                card.setVisibility(android.view.View.VISIBLE);

            }
        } else {
            for (ImageView card : cardViews) {
                card.setVisibility(android.view.View.GONE);
            }


        }

    }



    /**
     * Sets the flag for suit codes K, L, F and S at indexes 0 to 3. Any other code leaves flags
     * unchanged. flags needs length of at least 4, and a null typeCode throws.
     */
    public final void markSuit(boolean[] flags, String typeCode) {
        if (typeCode.equals("K")) {
            flags[0] = true;
        } else if (typeCode.equals("L")) {
            flags[1] = true;
        } else if (typeCode.equals("F")) {
            flags[2] = true;
        } else if (typeCode.equals("S")) {
            flags[3] = true;
        }

    }



    /**
     * Checks only the first four entries, one per suit as in markSuit. An array shorter than 4
     * throws.
     */
    public final boolean allZero(int[] arr) {
        return arr[0] == 0 && arr[1] == 0 && arr[2] == 0 && arr[3] == 0;
    }



    /**
     * Sums getTop() up the parent chain, giving the view's top relative to the root view. For
     * example, a view at top 10 inside a parent at top 40 whose parent is the root gives 50.
     */
    public final int getAbsoluteTop(View view) {
        if (view.getParent() != view.getRootView()) {
            return view.getTop() + getAbsoluteTop((View) view.getParent());
        } else {
            return view.getTop();
        }
    }



    /**
     * Only popupType 1 does anything. The seat is compared against the seat fields in this order,
     * and the first match picks the popup position. A seat matching none keeps the popup's
     * previous layout params.
     */
    public final void showTrumpPopup(int popupType, int seat) {
        if (popupType == 1) {
            chatBox.setVisibility(View.VISIBLE);
            chatBox.setBackgroundResource(R.drawable.sailwinhukum_popup);
            chatBox.setTextColor(Color.parseColor("#1e5068"));
            chatBox.setText("It's time for Trump");
            if (seat == mySeat) {
                // For the local seat the tutorial layer is raised first, then the status text, so
                // the popup stays above the tutorial.
                tutorialLayout.bringToFront();
                chatBox.bringToFront();
                mainFrame.invalidate();
                chatBox.setLayoutParams(messageParamsBottom);
            } else if (seat == leftSeat) {

                chatBox.setLayoutParams(messageParamsSeatTwo);

            } else if (seat == seatTop) {

                chatBox.setLayoutParams(messageParamsSeatTop);

            } else if (seat == rightSeat) {

                chatBox.setLayoutParams(messageParamsSeatSix);

            } else if (seat == fifthSeat) {

                chatBox.setLayoutParams(messageParamsSeatFive);

            } else if (seat == leftSeat2) {
                chatBox.setLayoutParams(messageParamsSeatThree);

            }
            chatBox.bringToFront();
            mainFrame.invalidate();
        }
    }



    /**
     * Parses {"data":{"card":[...],"hukam":int}}. A missing key throws JSONException, and the hand
     * is already cleared at that point if only "hukam" is missing.
     */
    public final void loadRound(String responseData) throws JSONException {

        int i;
        // If tinting any card fails, the method returns before parsing, and the previous hand and
        // round state stay unchanged.
        for (i = 0; i < cardViews.length; i++) {
            try {
                cardViews[i].setColorFilter(highlightColor);
            } catch (final Exception e) {
                e.printStackTrace();
                return;
            }
        }

        setCornerCardsVisible(false);
        final JSONObject responseObj = new JSONObject(responseData);
        final JSONObject dataObj = responseObj.getJSONObject("data");
        final JSONArray cardsArray = dataObj.getJSONArray("card");


        // The hand is replaced, not appended to, so a repeated response doesn't double the cards.
        gameState.mySeatCards.clear();


        for (i = 0; i < cardsArray.length(); i++) {
            final String card = cardsArray.getString(i);
            gameState.mySeatCards.add(card);

        }

        // dataLoaded and gameActive change before the branch below, so the delayed callbacks
        // already see the loaded, inactive state.
        dataLoaded = true;
        gameActive = false;

        if (backCardImage.getAnimation() != null) {
            backCardImage.clearAnimation();
        }

        // a 12-card hand is padded with a placeholder card
        if (gameState.mySeatCards.size() == 12) {

            gameState.mySeatCards.add("U-0-0");

        }
        layoutCards();

        backCardImage.setVisibility(View.GONE);
        tagDeck.setVisibility(View.GONE);
        // "hukam" is read on every path, including when trumpSuit is "K".
        final int hukam = dataObj.getInt("hukam");
        hintText.setVisibility(View.GONE);

        // Three outcomes. With trump suit K the hand is shown face up and the turn starts after
        // 1.5 s. With hukam 1 the hand stays face down while the player picks a card to hide.
        // Otherwise the hand is shown face up and the round starts after 1.5 s.
        if (trumpSuit.equals("K")) {
            hasPlayed = true;

            showCards(true, false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Exceptions thrown when the turn starts are dropped, so a failure here leaves
                    // the table waiting with no error.
                    try {

                        Card3PlayActivity.startTurn(Card3PlayActivity.this, gameState.round);
                    } catch (Exception e) {


                    }

                }
            }, 1500);
        } else if (hukam == 1) {
            // highlightEnabled is true only while the player must choose the hidden trump card.
            highlightEnabled = true;
            tutorialLayout.setVisibility(View.VISIBLE);
            tutorialButton.setVisibility(View.GONE);
            tutorialLayout.setBackgroundResource(R.drawable.saitutorial_back);
            tutorialText.setText("You have to hide one card as Suprem/Hukum color. Double tap on any card to hide.");


            showCards(true, true);

        } else {
            highlightEnabled = false;
            showCards(true, false);


            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        Card3PlayActivity.startRound(Card3PlayActivity.this, gameState.round, 0);
                    } catch (Exception ignored) {


                    }

                }
            }, 1500);
        }

        deckRedFrame.setVisibility(View.VISIBLE);
        deckGreenFrame.setVisibility(View.VISIBLE);


        // When auto-play is on, every other seat's hand is shown. Each seat is paired with its
        // fixed list in gameState.
        if (autoPlayEnabled) {

            showCards(leftSeat, gameState.leftSeatCards);
            showCards(leftSeat2, gameState.leftSeat2Cards);
            showCards(seatTop, gameState.seatTopCards);
            showCards(fifthSeat, gameState.fifthSeatCards);

            showCards(rightSeat, gameState.rightSeatCards);


        }
    }



    /**
     * Shuffles the caller's list in place and deals cards 0-12, 13-25, 26-38, 39-51, 52-64 and
     * 65-77 to six hands. fullDeck must hold at least 78 cards, or get() throws. Cards past index
     * 77 are not dealt. All six hands are cleared first, so a redeal never mixes with the previous
     * deal.
     */
    public final void shuffleAndDeal(ArrayList<String> fullDeck) {
        Collections.shuffle(fullDeck);
        int i;
        gameState.mySeatCards.clear();
        gameState.leftSeatCards.clear();
        gameState.leftSeat2Cards.clear();
        gameState.seatTopCards.clear();
        gameState.rightSeatCards.clear();
        gameState.fifthSeatCards.clear();
        for (i = 0; i < 13; ++i) {
            gameState.mySeatCards.add(fullDeck.get(i));
            gameState.leftSeatCards.add(fullDeck.get(i + 13));
            gameState.leftSeat2Cards.add(fullDeck.get(i + 26));
            gameState.seatTopCards.add(fullDeck.get(i + 39));
            gameState.fifthSeatCards.add(fullDeck.get(i + 52));
            gameState.rightSeatCards.add(fullDeck.get(i + 65));
        }


        dealCards();
    }



    /**
     * Any running animation is cleared before the visibility change, so a corner card being shown
     * or hidden does not go on playing an earlier move.
     */
    public final void setCornerCardsVisible(boolean visible) {
        if (bottomCardTurn.getAnimation() != null) {
            bottomCardTurn.clearAnimation();
        }
        if (leftCardTurn.getAnimation() != null) {
            leftCardTurn.clearAnimation();
        }
        if (leftCardTurn2.getAnimation() != null) {
            leftCardTurn2.clearAnimation();
        }
        if (topCardTurn.getAnimation() != null) {
            topCardTurn.clearAnimation();
        }
        if (rightCardTurn.getAnimation() != null) {
            rightCardTurn.clearAnimation();
        }
        if (rightCardTurn2.getAnimation() != null) {
            rightCardTurn2.clearAnimation();
        }
        if (visible) {
            bottomCardTurn.setVisibility(android.view.View.VISIBLE);
            leftCardTurn.setVisibility(android.view.View.VISIBLE);
            leftCardTurn2.setVisibility(android.view.View.VISIBLE);
            topCardTurn.setVisibility(android.view.View.VISIBLE);
            rightCardTurn.setVisibility(android.view.View.VISIBLE);
            rightCardTurn2.setVisibility(android.view.View.VISIBLE);
        } else {
            bottomCardTurn.setVisibility(android.view.View.GONE);
            leftCardTurn.setVisibility(android.view.View.GONE);
            leftCardTurn2.setVisibility(android.view.View.GONE);
            topCardTurn.setVisibility(android.view.View.GONE);
            rightCardTurn.setVisibility(android.view.View.GONE);
            rightCardTurn2.setVisibility(android.view.View.GONE);
        }
    }



    /**
     * Moves the trick cards toward the winner's side. Winners mySeat, leftSeat2 and fifthSeat send
     * them toward deckRedFrame. Winners leftSeat, rightSeat and seatTop send them toward deckGreenFrame.
     * Any other seat id starts no animation and never calls finishCollect.
     */
    public final void collectCards(int winSeatID) {

        System.out.println("collect all card----------------------------" + winSeatID);
        // The trick index and lead seat are reset before the animation, so nothing reads the
        // finished trick while it is moving.
        lastTrickIndex = -1;
        gameState.leadSeat = 0;

        if (winSeatID == mySeat || winSeatID == leftSeat2 || winSeatID == fifthSeat) {
            // my seat
            AnimationSet bottomSet;
            bottomSet = new AnimationSet(true);
            RotateAnimation bottomRotate;
            bottomRotate = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            bottomRotate.setStartOffset(50);
            bottomRotate.setDuration(animationDuration - 50);

            // Each offset is target position minus card position, so the translation ends at the
            // target's top-left. For example, deck left 300 and card left 120 give dx = 180.
            float bottomDx = getAbsoluteLeft(deckRedFrame) - getAbsoluteLeft(bottomCard);
            float bottomDy = getAbsoluteTop(deckRedFrame) - getAbsoluteTop(bottomCard);
            System.out.println("aaaaaaa topx" + bottomDx + "  topY" + bottomDy);

            TranslateAnimation bottomCollect = new TranslateAnimation(0f, bottomDx, 0f, bottomDy);
            bottomCollect.setDuration(animationDuration);
            // fillAfter is false, so the cards jump back to their slots when the animation ends.
            // finishCollect, which runs at the same moment, is what takes them off the table.
            bottomCollect.setFillAfter(false);

            // seat 2
            AnimationSet leftSet;
            leftSet = new AnimationSet(true);

            RotateAnimation leftRotate;
            leftRotate = new RotateAnimation(0, 135,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            leftRotate.setStartOffset(50);
            leftRotate.setDuration(animationDuration - 50);


            int leftDx = getAbsoluteLeft(deckRedFrame) - getAbsoluteLeft(leftCard);
            int leftDy = getAbsoluteTop(deckRedFrame) - getAbsoluteTop(leftCard);
            TranslateAnimation leftCollect = new TranslateAnimation(0f, leftDx, 0f, leftDy);
            leftCollect.setDuration(animationDuration);
            leftCollect.setFillAfter(false);

            // seat 6
            AnimationSet left2Set;
            left2Set = new AnimationSet(true);
            RotateAnimation left2Rotate;
            left2Rotate = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            left2Rotate.setStartOffset(50);
            left2Rotate.setDuration(animationDuration - 50);

            int left2Dx = getAbsoluteLeft(deckRedFrame) - getAbsoluteLeft(leftCard2);
            int left2Dy = getAbsoluteTop(deckRedFrame) - getAbsoluteTop(leftCard2);
            TranslateAnimation left2Collect = new TranslateAnimation(0f, left2Dx, 0f, left2Dy);
            left2Collect.setDuration(animationDuration);
            left2Collect.setFillAfter(false);

            // seat 3
            int topDx = getAbsoluteLeft(deckRedFrame) - getAbsoluteLeft(topCard);
            int topDy = getAbsoluteTop(deckRedFrame) - getAbsoluteTop(topCard);
            AnimationSet topSet;
            topSet = new AnimationSet(true);
            TranslateAnimation topCollect = new TranslateAnimation(0f, topDx, 0f, topDy);
            topCollect.setDuration(animationDuration);
            topCollect.setFillAfter(false);

            // seat 4
            AnimationSet rightSet;
            rightSet = new AnimationSet(true);
            RotateAnimation rightRotate;
            rightRotate = new RotateAnimation(0, -135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rightRotate.setStartOffset(50);
            rightRotate.setDuration(animationDuration - 50);

            int rightDx = getAbsoluteLeft(deckRedFrame) - getAbsoluteLeft(rightCard);
            int rightDy = getAbsoluteTop(deckRedFrame) - getAbsoluteTop(rightCard);
            TranslateAnimation rightCollect = new TranslateAnimation(0f, rightDx, 0f, rightDy);
            rightCollect.setDuration(animationDuration);
            rightCollect.setFillAfter(false);

            // seat 5
            AnimationSet right2Set;
            right2Set = new AnimationSet(true);

            RotateAnimation right2Rotate;
            right2Rotate = new RotateAnimation(0, -45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            right2Rotate.setStartOffset(50);
            right2Rotate.setDuration(animationDuration - 50);

            int right2Dx = getAbsoluteLeft(deckRedFrame) - getAbsoluteLeft(rightCard2);
            int right2Dy = getAbsoluteTop(deckRedFrame) - getAbsoluteTop(rightCard2);
            TranslateAnimation right2Collect = new TranslateAnimation(0f, right2Dx, 0f, right2Dy);
            right2Collect.setDuration(animationDuration);
            right2Collect.setFillAfter(false);


            // collect all cards
            bottomCard.startAnimation(bottomCollect);
            leftCard.startAnimation(leftCollect);
            leftCard2.startAnimation(left2Collect);
            topCard.startAnimation(topCollect);
            rightCard.startAnimation(rightCollect);
            rightCard2.startAnimation(right2Collect);

            // Posted with the same delay as the animation length, so finishCollect runs as the
            // move ends. The Handler is bound to the calling thread's looper, and runOnUiThread
            // keeps the call on the UI thread in either case.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Card3PlayActivity.finishCollect(Card3PlayActivity.this);
                        }
                    });
                }
            }, animationDuration);

        } else if (winSeatID == leftSeat || winSeatID == rightSeat || winSeatID == seatTop) {

            // my seat
            AnimationSet bottomSet;
            bottomSet = new AnimationSet(true);

            RotateAnimation bottomRotate;
            bottomRotate = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            bottomRotate.setStartOffset(50);
            bottomRotate.setDuration(animationDuration - 50);

            // This group uses deckGreenFrame as the target. The group above uses deckRedFrame.
            int bottomDx = getAbsoluteLeft(deckGreenFrame) - getAbsoluteLeft(bottomCard);
            int bottomDy = getAbsoluteTop(deckGreenFrame) - getAbsoluteTop(bottomCard);

            TranslateAnimation bottomCollect = new TranslateAnimation(0f, bottomDx, 0f, bottomDy);
            bottomCollect.setDuration(animationDuration);
            bottomCollect.setFillAfter(false);


            // seat two
            AnimationSet leftSet;
            leftSet = new AnimationSet(true);

            RotateAnimation leftRotate;
            leftRotate = new RotateAnimation(0, 135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            leftRotate.setStartOffset(50);
            leftRotate.setDuration(animationDuration - 50);

            int leftDx = getAbsoluteLeft(deckGreenFrame) - getAbsoluteLeft(leftCard);
            int leftDy = getAbsoluteTop(deckGreenFrame) - getAbsoluteTop(leftCard);
            TranslateAnimation leftCollect = new TranslateAnimation(0f, leftDx, 0f, leftDy);
            leftCollect.setDuration(animationDuration);
            leftCollect.setFillAfter(false);


            // seat six
            AnimationSet left2Set;
            left2Set = new AnimationSet(true);

            RotateAnimation left2Rotate;
            left2Rotate = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
            left2Rotate.setStartOffset(50);
            left2Rotate.setDuration(animationDuration - 50);

            int left2Dx = getAbsoluteLeft(deckGreenFrame) - getAbsoluteLeft(leftCard2);
            int left2Dy = getAbsoluteTop(deckGreenFrame) - getAbsoluteTop(leftCard2);
            TranslateAnimation left2Collect = new TranslateAnimation(0f, left2Dx, 0f, left2Dy);
            left2Collect.setDuration(animationDuration);
            left2Collect.setFillAfter(false);


            // seat three
            int topDx = getAbsoluteLeft(deckGreenFrame) - getAbsoluteLeft(topCard);
            int topDy = getAbsoluteTop(deckGreenFrame) - getAbsoluteTop(topCard);
            AnimationSet topSet;
            topSet = new AnimationSet(true);
            TranslateAnimation topCollect = new TranslateAnimation(0f, topDx, 0f, topDy);
            topCollect.setDuration(animationDuration);
            topCollect.setFillAfter(false);

            // seat four
            AnimationSet rightSet;
            rightSet = new AnimationSet(true);

            RotateAnimation rightRotate;
            rightRotate = new RotateAnimation(0, -135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rightRotate.setStartOffset(50);
            rightRotate.setDuration(animationDuration - 50);

            int rightDx = getAbsoluteLeft(deckGreenFrame) - getAbsoluteLeft(rightCard);
            int rightDy = getAbsoluteTop(deckGreenFrame) - getAbsoluteTop(rightCard);
            TranslateAnimation rightCollect = new TranslateAnimation(0f, rightDx, 0f, rightDy);
            rightCollect.setDuration(animationDuration);
            rightCollect.setFillAfter(false);

            // seat five
            AnimationSet right2Set;
            right2Set = new AnimationSet(true);

            RotateAnimation right2Rotate;
            right2Rotate = new RotateAnimation(0, -45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            right2Rotate.setStartOffset(50);
            right2Rotate.setDuration(animationDuration - 50);

            int right2Dx = getAbsoluteLeft(deckGreenFrame) - getAbsoluteLeft(rightCard2);
            int right2Dy = getAbsoluteTop(deckGreenFrame) - getAbsoluteTop(rightCard2);
            TranslateAnimation right2Collect = new TranslateAnimation(0f, right2Dx, 0f, right2Dy);
            right2Collect.setDuration(animationDuration);
            right2Collect.setFillAfter(false);

            // collect all cards
            bottomCard.startAnimation(bottomCollect);
            leftCard.startAnimation(leftCollect);
            leftCard2.startAnimation(left2Collect);
            topCard.startAnimation(topCollect);
            rightCard.startAnimation(rightCollect);
            rightCard2.startAnimation(right2Collect);

            // Same timing as the first group: finishCollect runs after animationDuration on the UI
            // thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Card3PlayActivity.finishCollect(Card3PlayActivity.this);
                        }
                    });
                }
            }, animationDuration);

        }

    }

    public FrameLayout.LayoutParams messageParamsBottom;

    public FrameLayout bottomLeftPlayFrame;

    public FrameLayout.LayoutParams messageParamsSeatTop;

    public CircularImageView profileImage;

    public ImageView centerCardImage;

    public int realSpade = 0;

    public int realKing = 0;

    public int realLion = 0;

    public String cardCode;

    public int calledSeat;


    /**
     * Handles an "open trump" message. It needs a JSON "data" object with "cseat", "card", "hukam"
     * and "seat". It shows a notice at the asking seat, then either reveals the trump at once or
     * first animates the card from the calling seat to the centre.
     */
    public final void onOpenHukam(String action) {
        // These flags are set before parsing, so they stay set even when the message cannot be
        // read.
        handStarted = true;
        CardStrategy.hukamJustOpened = true;
        tutorialLayout.setVisibility(View.GONE);
        try {
            // If any key is missing or has the wrong type, the catch below prints the error and
            // the rest of the method still runs. It then uses whatever calledSeat and cardCode
            // held before, and a trumpSuit that may already have changed.
            JSONObject dataJson = new JSONObject(action).getJSONObject("data");
            calledSeat = dataJson.getInt("cseat");
            cardCode = dataJson.getString("card");
            gameState.trumpSuit = dataJson.getString("hukam");
            int seatId = dataJson.getInt("seat");
            // There is no break, so with duplicate names the last match wins. With no match both
            // images keep their old picture.
            for (int i = 0; i < hukamNames.length; i++) {
                if (gameState.trumpSuit.equals(hukamNames[i])) {
                    hukumIcon.setImageResource(cardImageResIds[i]);
                    hukamMiddleIcon.setImageResource(cardImageResIds[i]);
                }
            }

            hukamMiddleBack.setVisibility(View.INVISIBLE);
            chatBox.setVisibility(View.VISIBLE);
            chatBox.setBackgroundResource(R.drawable.sailwinhukum_popup);
            chatBox.setTextColor(Color.parseColor("#1e5068"));
            chatBox.setText("Asked for open Trump Card");
            chatBox.bringToFront();

            // Places the notice beside the seat that asked. The first matching seat wins. A seat
            // matching none keeps the notice's previous position.
            if (seatId ==  mySeat) {
                chatBox.setLayoutParams(messageParamsBottom);
            } else if (seatId == leftSeat) {
                chatBox.setLayoutParams(messageParamsSeatTwo);
            } else if (seatId == leftSeat2) {
                chatBox.setLayoutParams(messageParamsSeatTop);
            } else if (seatId == seatTop) {
                chatBox.setLayoutParams(messageParamsSeatThree);
            } else if (seatId == fifthSeat) {
                chatBox.setLayoutParams(messageParamsSeatFive);
            } else if (seatId == rightSeat) {
                chatBox.setLayoutParams(messageParamsSeatSix);
            }
            chatBox.bringToFront();
            mainFrame.invalidate();
            // The notice stays for 1500 ms. The no-argument Handler posts to the looper of the
            // thread that calls this method.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        chatBox.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }, 1500);

        } catch (Exception ex) {
            ex.printStackTrace();

        }


        // Stops any card still moving from an earlier reveal, so the views start the new reveal
        // from rest.
        if (bottomCardHide.getAnimation() != null) {
            bottomCardHide.clearAnimation();
        }
        if (leftCardHide.getAnimation() != null) {
            leftCardHide.clearAnimation();
        }
        if (leftCardHide2.getAnimation() != null) {
            leftCardHide2.clearAnimation();
        }
        if (topCardHide.getAnimation() != null) {
            topCardHide.clearAnimation();
        }
        if (rightCardHide.getAnimation() != null) {
            rightCardHide.clearAnimation();
        }
        if (rightCardHide2.getAnimation() != null) {
            rightCardHide2.clearAnimation();
        }


        cardSounds.stop();

        // Without the fly-in animation the trump is shown here directly, and the seat card views
        // are hidden instead of animated.
        if (animationsEnabled == false) {
            try {

                cardBackImage.setVisibility(View.GONE);
                backCardImage.setVisibility(View.GONE);
                backCardImage.setImageResource(R.drawable.sailwindesi_card);
                hukumIcon.setVisibility(View.VISIBLE);
                // The flip is started now and again 560 ms later, together with the glow.
                flipAnimator.start();

                hukumBack.setVisibility(View.VISIBLE);
                leftCardHide.setVisibility(View.GONE);
                leftCardHide2.setVisibility(View.GONE);
                topCardHide.setVisibility(View.GONE);
                rightCardHide.setVisibility(View.GONE);
                rightCardHide2.setVisibility(View.GONE);
                bottomCardHide.setVisibility(View.GONE);

                CardStrategy.hukamJustOpened = true;
                new TextPulse(hukumIcon).start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    flipAnimator.start();

                                    hukumBack.setVisibility(View.VISIBLE);
                                    String message = "NNNNNN OPEN HUKUM:: " + lastWinnerSeat;


                                    // A transfer is sent only when the last winner is another
                                    // player.
                                    if (lastWinnerSeat != mySeat) {
                                        String transferMessage = "NNNNNN OPEN HUKUM:: SendTransferCard:: " + lastWinnerSeat;
                                        sendTransferCard(Card3PlayActivity.this, lastWinnerSeat);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();

                                }
                            }
                        });
                    }
                }, 560);

                // arrangeTable(-1) runs only when highlighting was already on before this call.
                // Otherwise awaitingResult records that it is still pending.
                if (highlightEnabled) {

                    arrangeTable(-1);
                    awaitingResult = false;


                } else {

                    awaitingResult = true;


                }
                refreshZoneBackgrounds();
                layoutCards();
                if (tutorialRunning) {
                    // This keeps the 227:146 ratio scaled to a 1280-wide base, using integer
                    // division. For example, baseWidth 1920 gives 340 × 218, and the layout is
                    // then doubled to 680 × 436.
                    int tutorialWidth = ((appHelper.baseWidth * 227) / 1280);
                    int tutorialHeight = (tutorialWidth * 146) / 227;
                    tutorialLayout.setLayoutParams(new FrameLayout.LayoutParams(2* tutorialWidth, 2 * tutorialHeight, Gravity.CENTER));
                    tutorialLayout.setVisibility(View.VISIBLE);
                    tutorialLayout.setBackgroundResource((R.drawable.saitutorial_back_nothing));
                    hintText.setVisibility(View.GONE);
                    tutorialButton.setVisibility(View.VISIBLE);
                    tutorialButton.setEnabled(true);
                    tutorialText.setText("You have to play any Suprem color card as you have called for open Suprem color card.");

                    // This is set after the check above, so it only affects the next call.
                    highlightEnabled = true;
                    tutorialStep = 10;
                }
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        } else {

            // Animates the card from the calling seat to the centre, then hides it and calls
            // revealDeck. If calledSeat matches no seat, nothing animates and revealDeck is never
            // reached.
            if (calledSeat == leftSeat) {
                AnimationSet scaleTranslate = new AnimationSet(true);
                // This is the offset from the card's absolute position to the table centre, in
                // pixels.
                int targetX = centerX - getAbsoluteLeft(leftCardHide);
                int targetY = centerY - getAbsoluteTop(leftCardHide);
                // The raw offset is stretched per seat. For example, targetX 200 becomes a 214 px
                // move with 1.07.
                double scaleMultiplierX = 1.07;
                double newMoveX = (double) targetX * scaleMultiplierX;

                double scaleMultiplierY = 1.27;
                double newMoveY = (double) targetY * scaleMultiplierY;
                Animation tMove = new TranslateAnimation(0, (float) newMoveX, 0, (float) newMoveY);
                tMove.setDuration(400);
                // The card grows to the ratio of the full card size to the base scale. For
                // example, cardWidth 120 over smallCardWidth 60 gives 2× width. A zero base gives an
                // infinite float, not an exception.
                float wSt = cardWidth / smallCardWidth;
                float hSt = cardHeight / smallCardHeight;
                String stInfo = "OPEN HUKUM : LEFT "+wSt +  "  : SY : " + hSt ;
                Animation scaleIn = new ScaleAnimation(1.00f, wSt, 1f, hSt, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleIn.setDuration(400);

                scaleTranslate.addAnimation(scaleIn);
                scaleTranslate.addAnimation(tMove);
                // With fill-after off, the view snaps back when the animation ends. It is hidden
                // in onAnimationEnd so the snap back is not seen.
                scaleTranslate.setFillAfter(false);

                leftCardHide.bringToFront();
                leftUserFrame.bringToFront();

                mainFrame.invalidate();
                refreshLayers();
                leftCardHide.setVisibility(View.VISIBLE);
                leftCardHide.startAnimation(scaleTranslate);
                // The listener is attached right after startAnimation. The animation only runs on
                // later frames, so the end callback still reaches it.
                scaleTranslate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            leftCardHide.setVisibility(View.GONE);
                            revealDeck(Card3PlayActivity.this);


                        } catch (Exception ex) {
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }


                });

            } else if (calledSeat == rightSeat) {
                AnimationSet scaleTranslate = new AnimationSet(true);
                int targetX = centerX - getAbsoluteLeft(rightCardHide);
                int targetY = centerY - getAbsoluteTop(rightCardHide);
                double scaleMultiplierX = 0.95;
                double newMoveX = (double) targetX * scaleMultiplierX;

                double scaleMultiplierY = 1.27;
                double newMoveY = (double) targetY * scaleMultiplierY;
                Animation tMove = new TranslateAnimation(0, (float) newMoveX, 0, (float) newMoveY);
                tMove.setDuration(400);
                float wSt = cardWidth / smallCardWidth;
                float hSt = cardHeight / smallCardHeight;
                Animation scaleIn = new ScaleAnimation(1.00f, wSt, 1f, hSt, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleIn.setDuration(400);
                scaleTranslate.addAnimation(scaleIn);
                scaleTranslate.addAnimation(tMove);
                scaleTranslate.setFillAfter(false);

                rightCardHide.bringToFront();
                rightUserFrame.bringToFront();

                mainFrame.invalidate();
                refreshLayers();
                rightCardHide.setVisibility(View.VISIBLE);
                rightCardHide.startAnimation(scaleTranslate);
                scaleTranslate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {

                            rightCardHide.setVisibility(View.GONE);
                            revealDeck(Card3PlayActivity.this);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }


                });
            } else if (calledSeat == leftSeat2) {
                AnimationSet scaleTranslate = new AnimationSet(true);
                int targetX = centerX - getAbsoluteLeft(leftCardHide2);
                int targetY = centerY - getAbsoluteTop(leftCardHide2);
                double scaleMultiplierX = 1.07;
                double newMoveX = (double) targetX * scaleMultiplierX;

                double scaleMultiplierY = 1.27;
                double newMoveY = (double) targetY * scaleMultiplierY;
                Animation tMove = new TranslateAnimation(0, (float) newMoveX, 0, (float) newMoveY);
                tMove.setDuration(400);
                float wSt = cardWidth / smallCardWidth;
                float hSt = cardHeight / smallCardHeight;
                Animation scaleIn = new ScaleAnimation(1.00f, wSt, 1f, hSt, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleIn.setDuration(400);
                scaleTranslate.addAnimation(scaleIn);
                scaleTranslate.addAnimation(tMove);
                scaleTranslate.setFillAfter(false);

                leftCardHide2.bringToFront();
                leftUserFrame2.bringToFront();
                mainFrame.invalidate();
                refreshLayers();
                leftCardHide2.setVisibility(View.VISIBLE);
                leftCardHide2.startAnimation(scaleTranslate);
                scaleTranslate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // INVISIBLE keeps this view's layout space, while the other seats use
                        // GONE.
                        leftCardHide2.setVisibility(View.INVISIBLE);
                        revealDeck(Card3PlayActivity.this);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }


                });
            } else if (calledSeat == fifthSeat) {
                AnimationSet scaleTranslate = new AnimationSet(true);
                int targetX = centerX - getAbsoluteLeft(rightCardHide2);
                int targetY = centerY - getAbsoluteTop(rightCardHide2);
                double scaleMultiplierX = 0.95;
                double newMoveX = (double) targetX * scaleMultiplierX;

                double scaleMultiplierY = 1.27;
                double newMoveY = (double) targetY * scaleMultiplierY;
                Animation tMove = new TranslateAnimation(0, (float) newMoveX, 0, (float) newMoveY);
                tMove.setDuration(400);
                float wSt = cardWidth / smallCardWidth;
                float hSt = cardHeight / smallCardHeight;
                Animation scaleIn = new ScaleAnimation(1.00f, wSt, 1f, hSt, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleIn.setDuration(400);
                scaleTranslate.addAnimation(scaleIn);
                scaleTranslate.addAnimation(tMove);
                scaleTranslate.setFillAfter(false);

                rightCardHide2.bringToFront();
                rightUserFrame2.bringToFront();

                mainFrame.invalidate();
                refreshLayers();
                rightCardHide2.setVisibility(View.VISIBLE);
                rightCardHide2.startAnimation(scaleTranslate);
                scaleTranslate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rightCardHide2.setVisibility(View.INVISIBLE);

                        revealDeck(Card3PlayActivity.this);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }


                });
            } else if (calledSeat == seatTop) {
                AnimationSet scaleTranslate = new AnimationSet(true);
                int targetX = centerX - getAbsoluteLeft(topCardHide);
                int targetY = centerY - getAbsoluteTop(topCardHide);
                double scaleMultiplierX = 0.63;
                double newMoveX = (double) targetX * scaleMultiplierX;

                double scaleMultiplierY = 1.1;
                double newMoveY = (double) targetY * scaleMultiplierY;
                Animation tMove = new TranslateAnimation(0, (float) newMoveX, 0, (float) newMoveY);
                tMove.setDuration(400);
                float wSt = cardWidth / smallCardWidth;
                float hSt = cardHeight / smallCardHeight;
                Animation scaleIn = new ScaleAnimation(1.00f, wSt, 1f, hSt, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleIn.setDuration(400);
                scaleTranslate.addAnimation(scaleIn);
                scaleTranslate.addAnimation(tMove);
                scaleTranslate.setFillAfter(false);

                topCardHide.bringToFront();
                topUserFrame.bringToFront();

                mainFrame.invalidate();
                refreshLayers();
                topCardHide.setVisibility(View.VISIBLE);
                topCardHide.startAnimation(scaleTranslate);
                scaleTranslate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        try {
                            topCardHide.setVisibility(View.GONE);
                            revealDeck(Card3PlayActivity.this);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }



                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }


                });
            } else if (calledSeat == mySeat) {
                // When this player called, the card joins this player's own hand before the
                // animation starts.
                gameState.mySeatCards.add(cardCode);
                AnimationSet scaleTranslate = new AnimationSet(true);
                getAbsoluteLeft(bottomCardHide);
                int targetY = centerY - getAbsoluteTop(bottomCardHide);

                double scaleMultiplierY = 0.8;
                double newMoveY = (double) targetY * scaleMultiplierY;
                // the own card only moves straight toward the centre's height
                Animation tMove = new TranslateAnimation(0, 0, 0, (float) newMoveY);
                tMove.setDuration(400);
                float wSt = cardWidth / smallCardWidth;
                float hSt = cardHeight / smallCardHeight;
                Animation scaleIn = new ScaleAnimation(1.00f, wSt, 1f, hSt, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleIn.setDuration(400);
                scaleTranslate.addAnimation(scaleIn);
                scaleTranslate.addAnimation(tMove);
                scaleTranslate.setFillAfter(false);

                bottomCardHide.bringToFront();
                bottomUserFrame.bringToFront();
                mainFrame.invalidate();
                refreshLayers();
                bottomCardHide.setVisibility(View.VISIBLE);
                bottomCardHide.startAnimation(scaleTranslate);
                scaleTranslate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            bottomCardHide.setVisibility(View.GONE);
                            revealDeck(Card3PlayActivity.this);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }


                });
            }
        }
    }


    /**
     * Splits a deck of "x-rank" codes into two groups of three hands each, and only when gameMode
     * is 3. Only the number after the first dash is read. A code with no dash or a non-numeric
     * rank throws, and the exception is not caught here.
     */
    public void distributeCards(ArrayList<String> allCards) {
        Random random = new Random();

        // These are random reductions: 0–3 aces, 0–4 kings and 0–2 tens come off each cap of 12.
        int valueA = random.nextInt(4);
        int valueK = random.nextInt(5);
        int valueJ = random.nextInt(3);

        // upper limits of aces, kings and tens that go to the high-card hands
        int stopA = 12 - valueA;
        int stopK = 12 - valueK;
        int stopJ = 12 - valueJ;

        // Cards left for the rest of the high-card group, out of 39. The three caps add up to
        // between 27 and 36, so this is between 3 and 12. For example, caps 11, 10 and 12 leave 6.
        int stopOther = 39 - (stopA + stopK + stopJ);

        // nextInt needs a positive bound, and the range above guarantees at least 3. valueOther is
        // 0 to stopOther − 1, so stopOtherCard is 1 to stopOther. For example, 6 and a roll of 2
        // give 4.
        int valueOther = random.nextInt(stopOther);
        int stopOtherCard = stopOther - valueOther;

        int calculatedA = 0;
        int calculatedK = 0;
        int calculatedJ = 0;
        int calculatedT = 0;
        int calculateOther = 0;
        System.out.println("_Cardss Ace :::" + valueA);
        System.out.println("_Cardss King :::" + valueK);
        System.out.println("_Cardss Mindi :::" + valueJ);
        System.out.println("_Cardss Other :::" + stopOtherCard);

        for (int i = 0; i < allCards.size(); i++) {
            String cardValue = allCards.get(i);
            String[] cardParts = cardValue.split("-");
            if(gameMode == 3){
                boolean isHighCard;
                // The branches are checked in order. A card takes the first branch whose cap still
                // has room, otherwise it falls to the other group.
                if(Integer.parseInt(cardParts[1]) == 14 && calculatedA < stopA){
                    calculatedA++;
                    isHighCard = true;

                } else if(Integer.parseInt(cardParts[1])== 13 && calculatedK < stopK){
                    calculatedK++;
                    isHighCard = true;

                } else if(Integer.parseInt(cardParts[1])== 10 && calculatedJ < stopJ){
                    calculatedJ++;
                    isHighCard = true;

                } else if(Integer.parseInt(cardParts[1])> 10 && calculatedT < valueOther){
                    calculatedT++;
                    isHighCard = true;

                } else if((Integer.parseInt(cardParts[1])!= 10 && Integer.parseInt(cardParts[1]) != 14 && Integer.parseInt(cardParts[1])!= 13) && calculateOther < stopOtherCard){
                    calculateOther++;
                    isHighCard = true;

                }else {
                    isHighCard = false;
                }

                // each card goes to the smallest hand of its group
                if(isHighCard){
                    // On equal sizes playerA comes first, then playerB. This keeps the three hands
                    // within one card of each other.
                    if(gameState.mySeatCards.size() <= gameState.leftSeat2Cards.size() && gameState.mySeatCards.size() <= gameState.fifthSeatCards.size())
                        gameState.mySeatCards.add(allCards.get(i));
                    else if(gameState.leftSeat2Cards.size() <= gameState.fifthSeatCards.size())
                        gameState.leftSeat2Cards.add(allCards.get(i));
                    else
                        gameState.fifthSeatCards.add(allCards.get(i));
                } else {
                    // The other group is balanced the same way, with ties going to leftSeatCards,
                    // then seatTopCards.
                    if(gameState.leftSeatCards.size() <= gameState.seatTopCards.size() && gameState.leftSeatCards.size() <= gameState.rightSeatCards.size())
                        gameState.leftSeatCards.add(allCards.get(i));
                    else if(gameState.seatTopCards.size() <= gameState.rightSeatCards.size())
                        gameState.seatTopCards.add(allCards.get(i));
                    else
                        gameState.rightSeatCards.add(allCards.get(i));
                }
            }

        }
    }


    /**
     * Shows the played card, removes it from the player's hand by position and lays the hand out
     * again.
     */
    public final void discardCardAt(int cardIndex) {
        bottomCard.setVisibility(View.VISIBLE);
        bottomCard.bringToFront();
        refreshLayers();
        // The int argument selects ArrayList.remove(int), so this removes by position. An index
        // outside the hand throws IndexOutOfBoundsException, and that happens before the layout is
        // redrawn.
        gameState.mySeatCards.remove(cardIndex);
        layoutCards();
    }

	public static Handler dealHandler;

	public FrameLayout boardFrame;

	public ImageView cardImageCenter;

	public FrameLayout handRow;

	public ImageView rightUserCard;

	public HashMap<String, String> dataMap = new HashMap<>();

	public String currentCard;

	
	public final void arrangeTable(final int raisedSlot) {
		for (int i = 0; i < this.gameState.mySeatCards.size(); ++i) {
			try {
				// The loop does not stop at the first match. If a card string contains more than
				// one code, the last matching index picks the image.
				for (int j = 0; j < this.cardFaceCodes.length; ++j) {
					if (this.gameState.mySeatCards.get(i).contains(this.cardFaceCodes[j])) {
						this.cardViews[i].setImageResource(this.cardFaceIds[j]);
					}
				}
			}
			catch (OutOfMemoryError outOfMemoryError) {
				outOfMemoryError.printStackTrace();
				return;
			}
			catch (Exception ex) {
				ex.printStackTrace();
				return;
			}
		}
		// This pass runs after the face pass, so trump cards swap their plain face for the
		// hukumCardIds image. A trumpSuit of "N" skips the pass.
		if (!this.gameState.trumpSuit.equals("N")) {
			for (int k = 0; k < this.gameState.mySeatCards.size(); ++k) {
				for (int l = 0; l < this.cardFaceCodes.length; ++l) {
					if (this.gameState.mySeatCards.get(k).contains(this.gameState.trumpSuit) && this.gameState.mySeatCards.get(k).contains(this.cardFaceCodes[l])) {
						this.cardViews[k].setImageResource(this.hukumCardIds[l]);
					}
				}
			}
		}
		// Cards of the lead suit are always highlighted. Other cards are dimmed only when
		// hasSuitInHand() is true, otherwise the whole hand stays highlighted.
		if (!this.gameState.leadSuit.equals("N")) {
			for (int i = 0; i < this.gameState.mySeatCards.size(); ++i) {
				if (this.gameState.mySeatCards.get(i).contains(this.gameState.leadSuit)) {
					this.cardViews[i].setColorFilter(this.highlightColor);
				}
			    else if (hasSuitInHand()) {
					this.cardViews[i].setColorFilter(this.dimColor);
				} else {
					this.cardViews[i].setColorFilter(this.highlightColor);
				}
			}
		}
		// This pass runs last when it runs, so it replaces the filter from the lead-suit pass on
		// every card. Only cards containing trumpSuit keep highlightColor.
		if (!this.awaitingResult) {
			for (int i = 0; i < this.gameState.mySeatCards.size(); ++i) {
				if (this.gameState.mySeatCards.get(i).contains(this.gameState.trumpSuit)) {
					this.cardViews[i].setColorFilter(this.highlightColor);
				}
				else {
					this.cardViews[i].setColorFilter(this.dimColor);
				}
			}
		}
		// raisedSlot is the index of the card to raise, or -1 for none. The raise is baseHeight*15/720 in
		// integer math, so 1440 gives 30 px and 700 gives 14 px. Any index other than -1 must be
		// valid in mySeatCards, or get(raisedSlot) throws here, outside any catch.
		if (raisedSlot != -1) {
			// lift of the selected card above the hand
			final int lift = this.screenInfo.baseHeight * 15 / 720;
			// Every card goes back to its base position and rotation first, so a card raised by an
			// earlier call drops back before the new one is lifted.
			for (int i = 0; i < this.gameState.mySeatCards.size(); ++i) {
				final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) this.cardWidth, (int) this.cardHeight);
				layoutParams.leftMargin = this.cardOffsets[i];
				// The row index is 13 minus the hand size, so a full 13-card hand uses row 0 and a
				// 10-card hand uses row 3. The hand must hold between 1 and 13 cards, or these
				// lookups go out of range. The offset is scaled by cardHeight/720, so an offset of
				// 40 with a card 180 px tall adds 10 px below topOffset.
				layoutParams.topMargin = (int)(this.topOffset + this.cardHeight * this.cardTopOffsets[13 - this.gameState.mySeatCards.size()][i] / 720.0f);
				this.cardViews[i].setRotation(this.rotations[13 - this.gameState.mySeatCards.size()][i]);
				this.cardViews[i].setLayoutParams(layoutParams);
			}
			for (int j = 0; j < this.cardFaceCodes.length; ++j) {
				if (this.gameState.mySeatCards.get(raisedSlot).contains(this.cardFaceCodes[j])) {
					this.cardViews[raisedSlot].setImageResource(this.selectedCardIds[j]);
					final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) this.cardWidth, (int) this.cardHeight);
					layoutParams.leftMargin = this.cardOffsets[raisedSlot];
					layoutParams.topMargin = (int)(this.topOffset + this.cardHeight * this.cardTopOffsets[13 - this.gameState.mySeatCards.size()][raisedSlot] / 720.0f - lift);
					this.cardViews[raisedSlot].setRotation(this.rotations[13 - this.gameState.mySeatCards.size()][raisedSlot]);
					this.cardViews[raisedSlot].setLayoutParams(layoutParams);
				}
			}
		}
	}

	
	public final void animateLeftSeatCard(final String card) {
		// Any animation still running from an earlier play is cleared, so the resting card is not
		// caught mid-animation when it is hidden and reused.
		if (this.leftCard.getAnimation() != null) {
			this.leftCard.clearAnimation();
		}
		this.leftCard.setVisibility(View.GONE);
		// Both views are reset to the card back first, so a string that matches no code shows a
		// back instead of the last card's face.
		this.leftCardLeft.setBackgroundResource(R.drawable.sailwindesi_card);
		this.leftCard.setBackgroundResource(R.drawable.sailwindesi_card);
		for (int i = 0; i < this.cardFaceCodes.length; ++i) {
			if (card.contains(this.cardFaceCodes[i])) {
				if (card.contains(gameState.trumpSuit)) {
					this.leftCardLeft.setBackgroundResource(this.hukumCardIds[i]);
					leftCard.setBackgroundResource(this.hukumCardIds[i]);
				}
				else {
					this.leftCardLeft.setBackgroundResource(this.cardFaceIds[i]);
					leftCard.setBackgroundResource(this.cardFaceIds[i]);
				}
			}
		}
		final AnimationSet set = new AnimationSet(true);
		// The 1s mean the pivot is relative to the view itself, so it turns about its centre. It
		// starts 50 ms late and runs animationDuration-50 ms, ending with the move.
		// animationDuration must be at least 50, since a negative duration makes setDuration
		// throw.
		final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 135.0f, 1, 0.5f, 1, 0.5f);
		rotateAnimation.setStartOffset(50);
		rotateAnimation.setDuration(this.animationDuration - 50L);
		set.addAnimation(rotateAnimation);
		// The move is the screen distance from the moving copy to the resting slot, so the moving
		// card ends over leftCard.
		final float x = this.getAbsoluteLeft(this.leftCard) - this.getAbsoluteLeft(this.leftCardLeft);
		final float y = this.getAbsoluteTop(this.leftCard) - this.getAbsoluteTop(this.leftCardLeft);
		final String string = "WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: " + canPlay(card);
		if (canPlay(card)) {
			final Animation animation = new TranslateAnimation(0.0f, x, 0.0f, y);
			animation.setDuration(this.animationDuration);
			animation.setFillAfter(true);
			set.addAnimation(animation);
			// Together with the next scale, the card grows to 1.1 over 0–400 ms, holds at that
			// size until 600 ms, then shrinks back by 700 ms.
			final ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
			scaleUp.setDuration(400L);
			scaleUp.setFillAfter(true);
			set.addAnimation(scaleUp);
			final ScaleAnimation scaleDown = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
			scaleDown.setDuration(100L);
			scaleDown.setStartOffset(600L);
			scaleDown.setFillAfter(true);
			set.addAnimation(scaleDown);
		}
		else {
			final Animation animation = new TranslateAnimation(0.0f, x, 0.0f, y);
			animation.setDuration(this.animationDuration);
			set.addAnimation(animation);
		}
		set.setFillAfter(false);
		this.mainFrame.bringToFront();
		this.mainFrame.invalidate();
		this.leftCardLeft.bringToFront();
		this.mainFrame.invalidate();
		this.leftCardLeft.setVisibility(View.VISIBLE);
		if (animationsEnabled) {
			this.leftCardLeft.startAnimation(set);
		}
		else {
			this.leftCardLeft.setVisibility(View.GONE);
			this.leftCard.setVisibility(View.VISIBLE);
			this.leftCard.bringToFront();
			this.mainFrame.invalidate();

			bringPlayedCardsToFront();
		}
		// The card leaves leftSeatCards as soon as the play starts, not when the animation ends, so
		// the hand redraw below already omits it.
		this.removeItem(card, this.gameState.leftSeatCards);
		if (autoPlayEnabled) {
			this.showCards(this.leftSeat, this.gameState.leftSeatCards);
		}
		
		refreshLayers();
		// startAnimation only schedules the set, so this listener is in place before the set is
		// first drawn and ended.
		set.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(final Animation animation) {
				try {
					Card3PlayActivity.this.leftCardLeft.setVisibility(View.GONE);
					Card3PlayActivity.this.leftCard.setVisibility(View.VISIBLE);
					Card3PlayActivity.this.leftCard.bringToFront();
					Card3PlayActivity.this.mainFrame.invalidate();
					onAnimationFinished(Card3PlayActivity.this);
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
			public void onAnimationRepeat(final Animation animation) {
			}
			
			public void onAnimationStart(final Animation animation) {
			}
		});
	}

	
	public final void sendOpenCard(final int seat) {
		try {
			final JSONObject payload = new JSONObject();
			payload.put("seat", seat);
			// "hukam" carries getCardValue(currentCard) and "cseat" carries the round, both taken
			// from state before the lists change.
			payload.put("hukam", this.getCardValue(this.currentCard));
			payload.put("card", this.currentCard);
			payload.put("cseat", this.gameState.round);
			final JSONObject message = new JSONObject();
			message.put("data", payload);
			message.put("en", "OHC");
			// currentCard is added to the list of the seat whose id equals gameState.round. If
			// round matches no seat, no list changes but the message is still sent.
			if (this.gameState.round == this.leftSeat2) {
				this.gameState.leftSeat2Cards.add(this.currentCard);
			}
			else if (this.gameState.round == this.leftSeat) {
				this.gameState.leftSeatCards.add(this.currentCard);
			}
			else if (this.gameState.round == this.seatTop) {
				this.gameState.seatTopCards.add(this.currentCard);
			}
			else if (this.gameState.round == this.rightSeat) {
				this.gameState.rightSeatCards.add(this.currentCard);
			}
			else if (this.gameState.round == this.fifthSeat) {
				this.gameState.fifthSeatCards.add(this.currentCard);
			}
			final String string = "WWWWWWWWWWWW SEND OPEN HUKUM CARD::: " + message.toString();
			this.onOpenHukam(message.toString());
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
	public final void animateLeftSeat2Card(final String card) {
		if (this.leftCard2.getAnimation() != null) {
			this.leftCard2.clearAnimation();
		}
		this.leftCard2.setVisibility(View.GONE);
		this.leftCardLeft2.setBackgroundResource(R.drawable.sailwindesi_card);
		this.leftCard2.setBackgroundResource(R.drawable.sailwindesi_card);
		for (int i = 0; i < this.cardFaceCodes.length; ++i) {
			if (card.contains(this.cardFaceCodes[i])) {
				if (card.contains(gameState.trumpSuit)) {
					this.leftCardLeft2.setBackgroundResource(this.hukumCardIds[i]);
					this.leftCard2.setBackgroundResource(this.hukumCardIds[i]);
				}
				else {
					this.leftCardLeft2.setBackgroundResource(this.cardFaceIds[i]);
					this.leftCard2.setBackgroundResource(this.cardFaceIds[i]);
				}
			}
		}
		final AnimationSet set = new AnimationSet(true);
		final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 225.0f, 1, 0.5f, 1, 0.5f);
		rotateAnimation.setStartOffset(50);
		rotateAnimation.setDuration(this.animationDuration - 50L);
		set.addAnimation(rotateAnimation);
		final float x = this.getAbsoluteLeft(this.leftCard2) - this.getAbsoluteLeft(this.leftCardLeft2);
		final float y = this.getAbsoluteTop(this.leftCard2) - this.getAbsoluteTop(this.leftCardLeft2);
		final String string = "WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: " + canPlay(card);
		if (canPlay(card)) {
			final Animation animation = new TranslateAnimation(0.0f, x, 0.0f, y);
			animation.setDuration(this.animationDuration);
			animation.setFillAfter(true);
			set.addAnimation(animation);
			final ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
			scaleUp.setDuration(400L);
			scaleUp.setFillAfter(true);
			set.addAnimation(scaleUp);
			final ScaleAnimation scaleDown = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
			scaleDown.setDuration(100L);
			scaleDown.setStartOffset(600L);
			scaleDown.setFillAfter(true);
			set.addAnimation(scaleDown);
		}
		else {
			final Animation animation = new TranslateAnimation(0.0f, x, 0.0f, y);
			animation.setDuration(this.animationDuration);
			set.addAnimation(animation);
		}
		set.setFillAfter(false);
		this.mainFrame.bringToFront();
		this.mainFrame.invalidate();
		this.leftCardLeft2.bringToFront();
		this.mainFrame.invalidate();
		this.leftCardLeft2.setVisibility(View.VISIBLE);
		if (animationsEnabled) {
			this.leftCardLeft2.startAnimation(set);
		}
		else {
			this.leftCardLeft2.setVisibility(View.GONE);
			this.leftCard2.setVisibility(View.VISIBLE);
			this.leftCard2.bringToFront();
			this.mainFrame.invalidate();
			bringPlayedCardsToFront();
		}
	
		// This seat's cards live in leftSeat2Cards and are shown for leftSeat2. Its rotation is 225
		// degrees, where the bottom seat uses 135.
		this.removeItem(card, this.gameState.leftSeat2Cards);
		if (autoPlayEnabled) {
			this.showCards(this.leftSeat2, this.gameState.leftSeat2Cards);
		} 
		
		refreshLayers();
		set.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(final Animation animation) {
				try {
					Card3PlayActivity.this.leftCardLeft2.setVisibility(View.GONE);
					Card3PlayActivity.this.leftCard2.setVisibility(View.VISIBLE);
					Card3PlayActivity.this.leftCard2.bringToFront();
					Card3PlayActivity.this.mainFrame.invalidate();
					onAnimationFinished(Card3PlayActivity.this);
				}
				catch (Exception ex) {}
			}
			
			public void onAnimationRepeat(final Animation animation) {
			}
			
			public void onAnimationStart(final Animation animation) {
			}
		});
	}

	
	public void sendPlayingTurn(final int seat) {
		try {
			final JSONObject payload = new JSONObject();
			payload.put("seat", seat);
			payload.put("cs", this.gameState.leadSuit);
			payload.put("time", 12000);
			// "hs" comes from getZonePenalty only when trumpSuit is "N". In every other case it is
			// sent as 0.
			if (this.gameState.trumpSuit.equals("N")) {
				payload.put("hs", this.getZonePenalty(this.gameState.leadSuit, seat));
			}
			else {
				payload.put("hs", 0);
			}
			final JSONObject message = new JSONObject();
			message.put("data", payload);
			message.put("en", "PT");
			final String string = "WWWWWWWWWWWW SEND PLAYING TURN::: " + message.toString();
			this.onPlayUpdate(message.toString());
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
	public final void animateRightSeatCard(final String card) {
		if (this.rightCard.getAnimation() != null) {
			this.rightCard.clearAnimation();
		}
		this.rightCard.setVisibility(View.GONE);
		this.rightCardRight.setBackgroundResource(R.drawable.sailwindesi_card);
		this.rightCard.setBackgroundResource(R.drawable.sailwindesi_card);
		for (int i = 0; i < this.cardFaceCodes.length; ++i) {
			if (card.contains(this.cardFaceCodes[i])) {
				if (card.contains(gameState.trumpSuit)) {
					this.rightCardRight.setBackgroundResource(this.hukumCardIds[i]);
					this.rightCard.setBackgroundResource(this.hukumCardIds[i]);
				}
				else {
					this.rightCardRight.setBackgroundResource(this.cardFaceIds[i]);
					this.rightCard.setBackgroundResource(this.cardFaceIds[i]);
				}
			}
		}
		final AnimationSet set = new AnimationSet(true);
		final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 225.0f, 1, 0.5f, 1, 0.5f);
		rotateAnimation.setStartOffset(50);
		rotateAnimation.setDuration(this.animationDuration - 50L);
		set.addAnimation(rotateAnimation);
		final float x = this.getAbsoluteLeft(this.rightCard) - this.getAbsoluteLeft(this.rightCardRight);
		final float y = this.getAbsoluteTop(this.rightCard) - this.getAbsoluteTop(this.rightCardRight);
		final String string = "WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: " + canPlay(card);
		if (canPlay(card)) {
			final Animation animation = new TranslateAnimation(0.0f, x, 0.0f, y);
			animation.setDuration(this.animationDuration);
			animation.setFillAfter(true);
			set.addAnimation(animation);
			final ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
			scaleUp.setDuration(400L);
			scaleUp.setFillAfter(true);
			set.addAnimation(scaleUp);
			final ScaleAnimation scaleDown = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
			scaleDown.setDuration(100L);
			scaleDown.setStartOffset(600L);
			scaleDown.setFillAfter(true);
			set.addAnimation(scaleDown);
		}
		else {
			final Animation animation = new TranslateAnimation(0.0f, x, 0.0f, y);
			animation.setDuration(this.animationDuration);
			set.addAnimation(animation);
		}
		set.setFillAfter(false);
		this.mainFrame.bringToFront();
		this.mainFrame.invalidate();
		this.rightCardRight.bringToFront();
		this.mainFrame.invalidate();
		this.rightCardRight.setVisibility(View.VISIBLE);
		if (animationsEnabled) {
			this.rightCardRight.startAnimation(set);
		}
		else {
			this.rightCardRight.setVisibility(View.GONE);
			this.rightCard.setVisibility(View.VISIBLE);
			this.rightCard.bringToFront();
			this.mainFrame.invalidate();

			bringPlayedCardsToFront();
		}
		// This seat's cards live in rightSeatCards and are shown for rightSeat, with rightCard as
		// the resting view.
		this.removeItem(card, this.gameState.rightSeatCards);
		if (autoPlayEnabled) { 
			this.showCards(this.rightSeat, this.gameState.rightSeatCards);
		}
		
		refreshLayers();
		set.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(final Animation animation) {
				try {
					Card3PlayActivity.this.rightCardRight.setVisibility(View.GONE);
					Card3PlayActivity.this.rightCard.setVisibility(View.VISIBLE);
					Card3PlayActivity.this.rightCard.bringToFront();
					Card3PlayActivity.this.mainFrame.invalidate();
					onAnimationFinished(Card3PlayActivity.this);
				}
				catch (Exception ex) {}
			}
			
			public void onAnimationRepeat(final Animation animation) {
			}
			
			public void onAnimationStart(final Animation animation) {
			}
		});
	}

		

	public final void dealCardsToCenter() {
		try {
			this.bottomCardTurn.setVisibility(View.VISIBLE);
			this.leftCardTurn.setVisibility(View.VISIBLE);
			this.leftCardTurn2.setVisibility(View.VISIBLE);
			this.topCardTurn.setVisibility(View.VISIBLE);
			this.rightCardTurn.setVisibility(View.VISIBLE);
			this.rightCardTurn2.setVisibility(View.VISIBLE);
			// The action row stays hidden during the deal and is shown again only after
			// onDealFinished() runs in the delayed task.
			this.bootValueFrame.setVisibility(View.INVISIBLE);
			
			// every card moves from its place to the middle of the screen
			final float bottomDx = this.screenInfo.baseWidth / 2 - this.getAbsoluteLeft(this.bottomCardTurn);
			final float bottomDy = this.screenInfo.baseHeight / 2 - this.getAbsoluteTop(this.bottomCardTurn);
			// Each delta moves the view's top-left corner to the screen centre, with halving in
			// integer math. With a width of 1080 and a view at x=100 the move is 440 px.
			final TranslateAnimation bottomToCentre = new TranslateAnimation(0.0f, bottomDx, 0.0f, bottomDy);
			bottomToCentre.setDuration(500L);
			bottomToCentre.setFillAfter(false);
			final TranslateAnimation leftToCentre = new TranslateAnimation(0.0f, this.screenInfo.baseWidth / 2 - this.getAbsoluteLeft(this.leftCardTurn), 0.0f, this.screenInfo.baseHeight / 2 - this.getAbsoluteTop(this.leftCardTurn));
			leftToCentre.setDuration(500L);
			leftToCentre.setFillAfter(false);
			final TranslateAnimation left2ToCentre = new TranslateAnimation(0.0f, this.screenInfo.baseWidth / 2 - this.getAbsoluteLeft(this.leftCardTurn2), 0.0f, this.screenInfo.baseHeight / 2 - this.getAbsoluteTop(this.leftCardTurn2));
			left2ToCentre.setDuration(500L);
			left2ToCentre.setFillAfter(false);
			final TranslateAnimation topToCentre = new TranslateAnimation(0.0f, this.screenInfo.baseWidth / 2 - this.getAbsoluteLeft(this.topCardTurn), 0.0f, this.screenInfo.baseHeight / 2 - this.getAbsoluteTop(this.topCardTurn));
			topToCentre.setDuration(500L);
			topToCentre.setFillAfter(false);
			final TranslateAnimation rightToCentre = new TranslateAnimation(0.0f, this.screenInfo.baseWidth / 2 - this.getAbsoluteLeft(this.rightCardTurn), 0.0f, this.screenInfo.baseHeight / 2 - this.getAbsoluteTop(this.rightCardTurn));
			rightToCentre.setDuration(500L);
			rightToCentre.setFillAfter(false);
			final TranslateAnimation right2ToCentre = new TranslateAnimation(0.0f, this.screenInfo.baseWidth / 2 - this.getAbsoluteLeft(this.rightCardTurn2), 0.0f, this.screenInfo.baseHeight / 2 - this.getAbsoluteTop(this.rightCardTurn2));
			right2ToCentre.setDuration(500L);
			right2ToCentre.setFillAfter(false);
			this.bottomCardTurn.startAnimation(bottomToCentre);
			this.leftCardTurn.startAnimation(leftToCentre);
			this.leftCardTurn2.startAnimation(left2ToCentre);
			this.topCardTurn.startAnimation(topToCentre);
			this.rightCardTurn.startAnimation(rightToCentre);
			this.rightCardTurn2.startAnimation(right2ToCentre);
			// The 500 ms delay equals the move duration, so the cards are hidden just as they
			// arrive. Change both values together. The Handler binds to the calling thread's
			// looper, so this method must run on the UI thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					
					Card3PlayActivity.this.bottomCardTurn.setVisibility(View.INVISIBLE);
					Card3PlayActivity.this.leftCardTurn.setVisibility(View.INVISIBLE);
					Card3PlayActivity.this.leftCardTurn2.setVisibility(View.INVISIBLE);
					Card3PlayActivity.this.topCardTurn.setVisibility(View.INVISIBLE);
					Card3PlayActivity.this.rightCardTurn.setVisibility(View.INVISIBLE);
					Card3PlayActivity.this.rightCardTurn2.setVisibility(View.INVISIBLE);
					
					onDealFinished(Card3PlayActivity.this);
					bootValueFrame.setVisibility(View.VISIBLE);
				}
				
			}, 500L);
			
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

    public int oddTeamHands;

    public int[] oddTeamTens;

    public int evenTeamHands;

    public int[] evenTeamTens;

    public int sCountLow;

    public int fCountLow;

    public int kCountLow;

    public int lCountLow;


    {
        sCountHigh = 0;
        fCountHigh = 0;
        kCountHigh = 0;
        lCountHigh = 0;
    }


    /**
     * This picks the card the six-seat player chooses for the given seat, updates the per-suit and
     * per-seat records, and hands a "TOC" message to handleCardMessage. Any failure is printed and
     * the play is dropped.
     */
    public final void sendPlayedCard(final int seat) {
        try {
            final JSONObject payload = new JSONObject();
            payload.put("seat", seat);
            // The penalty is computed against the lead suit before the card is picked.
            final int zonePenalty = getZonePenalty(gameState.leadSuit, seat);
            final String card = chooseSeatCard(seat);
            // Only ranks 14 and 13 are tallied, separately for each suit letter. Other ranks, and
            // suits other than K, S, F and L, leave every counter unchanged.
            if (getCardRank(card) == 14) {
                if (getCardValue(card).equals("K")) {
                    ++this.kCountHigh;
                } else if (getCardValue(card).equals("S")) {
                    ++this.sCountHigh;
                } else if (getCardValue(card).equals("F")) {
                    ++this.fCountHigh;
                } else if (getCardValue(card).equals("L")) {
                    ++this.lCountHigh;
                }
            } else if (getCardRank(card) == 13) {
                if (getCardValue(card).equals("K")) {
                    ++this.kCountLow;
                } else if (getCardValue(card).equals("S")) {
                    ++this.sCountLow;
                } else if (getCardValue(card).equals("F")) {
                    ++this.fCountLow;
                } else if (getCardValue(card).equals("L")) {
                    ++this.lCountLow;
                }
            }
            // A trump played on a different lead suit is recorded for the seat that played it
            if (!gameState.leadSuit.equals(getCardValue(card)) && getCardValue(card).equals(gameState.trumpSuit)) {
                if (seat == mySeat) {
                    markSuit(gameState.mySeatTrumpedSuits, gameState.leadSuit);
                } else if (seat == leftSeat) {
                    markSuit(gameState.leftSeatTrumpedSuits, gameState.leadSuit);
                } else if (seat == leftSeat2) {
                    markSuit(gameState.leftSeat2TrumpedSuits, gameState.leadSuit);
                } else if (seat == rightSeat) {
                    markSuit(gameState.rightSeatTrumpedSuits, gameState.leadSuit);
                } else if (seat == fifthSeat) {
                    markSuit(gameState.fifthSeatTrumpedSuits, gameState.leadSuit);
                } else if (seat == seatTop) {
                    markSuit(gameState.seatTopTrumpedSuits, gameState.leadSuit);
                }
            }
            payload.put("card", card);
            // "hs" and "hukam" carry real values only when this activity's trumpSuit is "K" and
            // the round's trumpSuit is still "N". In every other case they are sent as 0 and "N".
            if (trumpSuit.equals("K") && gameState.trumpSuit.equals("N")) {
                payload.put("hs", zonePenalty);
                // A penalty of exactly 1 declares the played card's suit as "hukam"; any other
                // value sends "N".
                if (zonePenalty == 1) {
                    payload.put("hukam", getCardValue(card));
                } else {
                    payload.put("hukam", "N");
                }
            } else {
                payload.put("hs", 0);
                payload.put("hukam", "N");
            }
            String leadSuit;
            // A lead suit of "N" means nothing has been led yet in this hand, so the played card's
            // suit becomes the lead suit.
            if (gameState.leadSuit.equals("N")) {
                leadSuit = getCardValue(card);
            } else {
                leadSuit = gameState.leadSuit;
            }
            payload.put("cs", leadSuit);
            final JSONObject message = new JSONObject();
            message.put("data", payload);
            message.put("en", "TOC");
            StringBuilder sb = new StringBuilder();
            sb.append("WWWWWWWWWWWW SEND TRANSFER CARD::: ");
            sb.append(message.toString());
            // Once the game is over, the message is built but never dispatched.
            if (!gameOver) {
                handleCardMessage(message.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** The card a computer seat plays; the six-seat table asks HukamTurnPlayer. */
    public String chooseSeatCard(int seat) {
        return gameState.sixSeatPlayer.selectCard(seat);
    }


    /**
     * Each bringToFront call lifts a view above all the others, so the view called last ends up on
     * top. Each branch raises the six card views in a rotated cyclic order, so a different view
     * finishes topmost for each seat in turn. If the turn matches no known seat, nothing is
     * reordered or invalidated.
     */
    public final void bringPlayedCardsToFront() {
        final int turn = gameState.leadSeat;
        Object lastCard;
        if (turn == mySeat) {
            bottomCard.bringToFront();
            leftCard.bringToFront();
            leftCard2.bringToFront();
            topCard.bringToFront();
            rightCard2.bringToFront();
            lastCard = rightCard;
        } else if (turn == leftSeat) {
            leftCard.bringToFront();
            leftCard2.bringToFront();
            topCard.bringToFront();
            rightCard2.bringToFront();
            rightCard.bringToFront();
            lastCard = bottomCard;
        } else if (turn == leftSeat2) {
            leftCard2.bringToFront();
            topCard.bringToFront();
            rightCard2.bringToFront();
            rightCard.bringToFront();
            bottomCard.bringToFront();
            lastCard = leftCard;
        } else if (turn == seatTop) {
            topCard.bringToFront();
            rightCard2.bringToFront();
            rightCard.bringToFront();
            bottomCard.bringToFront();
            leftCard.bringToFront();
            lastCard = leftCard2;
        } else if (turn == fifthSeat) {
            rightCard2.bringToFront();
            rightCard.bringToFront();
            bottomCard.bringToFront();
            leftCard.bringToFront();
            leftCard2.bringToFront();
            lastCard = topCard;
        } else {
            if (turn != rightSeat) {
                return;
            }
            rightCard.bringToFront();
            bottomCard.bringToFront();
            leftCard.bringToFront();
            leftCard2.bringToFront();
            topCard.bringToFront();
            lastCard = rightCard2;
        }
        ((ImageView) lastCard).bringToFront();
        mainFrame.invalidate();
    }


    /**
     * The "w" entry must be written before the loops below, because they reuse the parameter i as
     * their index and overwrite the winning seat.
     */
    public final void sendRoundResult(int i) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("w", i);
            int index = 0;
            // Only winners 1, 3 and 5 count for the odd team; any other value, including 0 or an
            // out-of-range seat, is credited to the even team.
            if (i == 1 || i == 3 || i == 5) {
                teamOneCount = ++oddTeamHands;
                // Tallies are cumulative across rounds, since nothing here resets the arrays.
                // Slots run 0=S, 1=F, 2=L, 3=K. For example, a hand holding "10S" and "10K" adds
                // one to slots 0 and 3. A card string containing several of these letters is
                // counted in each matching slot.
                for (i = 0; i < gameState.trickCards.size(); ++i) {
                    if (gameState.trickCards.get(i).contains("10")) {
                        if (gameState.trickCards.get(i).contains("S")) {
                            oddTeamTens[0] = oddTeamTens[0] + 1;
                        }
                        if (gameState.trickCards.get(i).contains("F")) {
                            oddTeamTens[1] = oddTeamTens[1] + 1;
                        }
                        if (gameState.trickCards.get(i).contains("L")) {
                            oddTeamTens[2] = oddTeamTens[2] + 1;
                        }
                        if (gameState.trickCards.get(i).contains("K")) {
                            oddTeamTens[3] = oddTeamTens[3] + 1;
                        }
                    }
                }
                payload.put("hc", oddTeamHands);
                JSONArray tens = new JSONArray();
                int[] counts = oddTeamTens;
                int length = counts.length;
                // The "m" array copies the team's four tallies in slot order, such as [1, 0, 0,
                // 1].
                while (index < length) 
                {
                    tens.put(counts[index]);
                    index++;
                }
                payload.put("m", tens);
            } else {
                teamTwoCount = ++evenTeamHands;
                for (i = 0; i < gameState.trickCards.size(); ++i) {
                    if (gameState.trickCards.get(i).contains("10")) {
                        if (gameState.trickCards.get(i).contains("S")) {
                            evenTeamTens[0] = evenTeamTens[0] + 1;
                        }
                        if (gameState.trickCards.get(i).contains("F")) {
                            evenTeamTens[1] = evenTeamTens[1] + 1;
                        }
                        if (gameState.trickCards.get(i).contains("L")) {
                            evenTeamTens[2] = evenTeamTens[2] + 1;
                        }
                        if (gameState.trickCards.get(i).contains("K")) {
                            evenTeamTens[3] = evenTeamTens[3] + 1;
                        }
                    }
                }
                payload.put("hc", evenTeamHands);
                JSONArray tens = new JSONArray();
                int[] counts = evenTeamTens;
                int length = counts.length;
                while (index < length) 
                {
                    tens.put(counts[index]);
                    index++;
                }
                payload.put("m", tens);
            }
            JSONObject message = new JSONObject();
            message.put("data", payload);
            message.put("en", "WOR");
            StringBuilder sb = new StringBuilder();
            sb.append("WWWWWWWWWWWW SEND WINNER OF ROUND::: ");
            sb.append(message.toString());
            onCollectCards(message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void animateFifthSeatCard(String card) {
        // A running animation is cleared first, so the new set starts from the view's
        // untransformed position.
        if (rightCard2.getAnimation() != null) {
            rightCard2.clearAnimation();
        }
        // INVISIBLE: the resting card keeps its layout slot, which supplies the
        // target position below, while the flying copy moves.
        rightCard2.setVisibility(View.INVISIBLE);
        // Every code contained in card is applied in turn, so if more than one matches, the last one
        // in cardFaceCodes order decides the drawable. The trump drawable is chosen whenever card
        // contains the trump suit letter.
        for (int index = 0; index < cardFaceCodes.length; ++index) {
            if (card.contains(cardFaceCodes[index])) {
                if (card.contains(gameState.trumpSuit)) {
                    rightCardRight2.setBackgroundResource(hukumCardIds[index]);
                    rightCard2.setBackgroundResource(hukumCardIds[index]);
                } else {
                    rightCardRight2.setBackgroundResource(cardFaceIds[index]);
                    rightCard2.setBackgroundResource(cardFaceIds[index]);
                }
            }
        }
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0.0f, 135.0f, 1, 0.5f, 1,
                0.5f);
        rotate.setStartOffset(50);
        // Rotation waits 50 ms and then runs for animationDuration - 50, so it ends together with
        // the translation. This assumes animationDuration is at least 50.
        rotate.setDuration(animationDuration - 50);
        set.addAnimation(rotate);
        // This is the offset from the flying card to the resting card in absolute coordinates. For
        // example, a resting left of 300 and a flying left of 100 gives x = 200.
        float x = this.getAbsoluteLeft(rightCard2) - this.getAbsoluteLeft(rightCardRight2);
        float y = this.getAbsoluteTop(rightCard2) - this.getAbsoluteTop(rightCardRight2);
        LayoutHelper.newBuilder("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ").append(canPlay(card)).toString();
        if(canPlay(card)) {
            TranslateAnimation translate = new TranslateAnimation(0.0f, x, 0.0f, y);
            translate.setDuration(animationDuration);
            translate.setFillAfter(true);
            set.addAnimation(translate);
            // In the playable case, the card grows to 1.1 over 0–400 ms and holds that size
            // through fillAfter. It then shrinks back to 1.0 between 600 and 700 ms.
            ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1,
                    0.5f, 1, 0.5f);
            scaleUp.setDuration(400);
            scaleUp.setFillAfter(true);
            set.addAnimation(scaleUp);
            ScaleAnimation scaleDown = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1,
                    0.5f, 1, 0.5f);
            scaleDown.setDuration(100);
            scaleDown.setStartOffset(600);
            scaleDown.setFillAfter(true);
            set.addAnimation(scaleDown);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0.0f, x, 0.0f, y);
            translate.setDuration(animationDuration);
            set.addAnimation(translate);
        }
        // Because the set does not fill after, the flying copy snaps back once it finishes. That
        // is why the end handler hides it and reveals the resting card in its place.
        set.setFillAfter(false);
        mainFrame.bringToFront();
        mainFrame.invalidate();
        rightCardRight2.bringToFront();
        mainFrame.invalidate();
        rightCardRight2.setVisibility(View.VISIBLE);
        if (animationsEnabled) {
            rightCardRight2.startAnimation(set);
        } else {
            // With animations off, the end-of-animation state is applied immediately.
            rightCardRight2.setVisibility(View.INVISIBLE);
            rightCard2.setVisibility(View.VISIBLE);
            rightCard2.bringToFront();
            mainFrame.invalidate();
            bringPlayedCardsToFront();
        }
        refreshLayers();
        // The played card is removed from the seat's list before that list is shown again.
        removeItem(card, gameState.fifthSeatCards);
        if (autoPlayEnabled) {
            showCards(fifthSeat, gameState.fifthSeatCards);
        }
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rightCardRight2.setVisibility(View.INVISIBLE);
                rightCard2.setVisibility(View.VISIBLE);
                rightCard2.bringToFront();
                mainFrame.invalidate();
                Card3PlayActivity.afterCardPlaced(Card3PlayActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }


    public final void animateTopSeatCard(String card) {
        if (topCard.getAnimation() != null) {
            topCard.clearAnimation();
        }
        // GONE, unlike the INVISIBLE state used in animateFifthSeatCard.
        topCard.setVisibility(View.GONE);
        // The card back is set first, so a string matching no code still shows a card back.
        topCardTop.setBackgroundResource(R.drawable.sailwindesi_card);
        topCard.setBackgroundResource(R.drawable.sailwindesi_card);
        for (int index = 0; index < cardFaceCodes.length; ++index) {
            if (card.contains(cardFaceCodes[index])) {
                if (card.contains(gameState.trumpSuit)) {
                    topCardTop.setBackgroundResource(hukumCardIds[index]);
                    topCard.setBackgroundResource(hukumCardIds[index]);
                } else {
                    topCardTop.setBackgroundResource(cardFaceIds[index]);
                    topCard.setBackgroundResource(cardFaceIds[index]);
                }
            }
        }
        AnimationSet set = new AnimationSet(true);
        // This card rotates 180 degrees, while the fifth seat's card rotates 135.
        RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1,
                0.5f);
        rotate.setStartOffset(50);
        rotate.setDuration(animationDuration - 50);
        set.addAnimation(rotate);
        float x = getAbsoluteLeft(topCard) - getAbsoluteLeft(topCardTop);
        float y = getAbsoluteTop(topCard) - getAbsoluteTop(topCardTop);
        LayoutHelper.newBuilder("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ").append(canPlay(card)).toString();
        if(canPlay(card)) {
            TranslateAnimation translate = new TranslateAnimation(0.0f, x, 0.0f, y);
            translate.setDuration(animationDuration);
            translate.setFillAfter(true);
            set.addAnimation(translate);
            ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1,
                    0.5f, 1, 0.5f);
            scaleUp.setDuration(400);
            scaleUp.setFillAfter(true);
            set.addAnimation(scaleUp);
            ScaleAnimation scaleDown = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1,
                    0.5f, 1, 0.5f);
            scaleDown.setDuration(100);
            scaleDown.setStartOffset(600);
            scaleDown.setFillAfter(true);
            set.addAnimation(scaleDown);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0.0f, x, 0.0f, y);
            translate.setDuration(animationDuration);
            set.addAnimation(translate);
        }
        set.setFillAfter(false);
        mainFrame.bringToFront();
        mainFrame.invalidate();
        topCardTop.bringToFront();
        mainFrame.invalidate();
        topCardTop.setVisibility(View.VISIBLE);
        if (animationsEnabled) {
            topCardTop.startAnimation(set);
        } else {
            topCardTop.setVisibility(View.GONE);
            topCard.setVisibility(View.VISIBLE);
            topCard.bringToFront();
            mainFrame.invalidate();
            bringPlayedCardsToFront();
        }
        removeItem(card, gameState.seatTopCards);
        if (autoPlayEnabled) {
            showCards(seatTop, gameState.seatTopCards);
        }
        refreshLayers();
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    topCardTop.setVisibility(View.GONE);
                    topCard.setVisibility(View.VISIBLE);
                    topCard.bringToFront();
                    mainFrame.invalidate();
                    Card3PlayActivity.afterCardPlaced(Card3PlayActivity.this);
                } catch (Exception e) {
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }


    public Timer turnTimer;

    public boolean isCardPending;



    /**
     * Recomputes per-seat suit counts from scratch. Counts are zeroed first so repeated calls do
     * not accumulate.
     */
    public final void tallyCardCounts() {
        for (int seat = 0; seat < gameState.players.length; ++seat) {
            gameState.players[seat].spadeCount = 0;
            gameState.players[seat].fishCount = 0;
            gameState.players[seat].kingCount = 0;
            gameState.players[seat].lionCount = 0;

        }
        // The list read depends on the seat index: 0 mySeatCards, 1 leftSeatCards, 2 leftSeat2Cards, 3
        // seatTopCards, 4 fifthSeatCards, 5 rightSeatCards. Seats past 5 keep zero counts.
        for (int seat = 0; seat < gameState.players.length; ++seat) {

            if (seat == 0) {
                for (int i = 0; i < gameState.mySeatCards.size(); ++i) {
                    // Matching uses contains, so a name holding both "K" and "S" adds to both
                    // kingCount and spadeCount.
                    if ((gameState.mySeatCards.get(i).contains("S")))
                        gameState.players[seat].spadeCount++;
                    if ((gameState.mySeatCards.get(i).contains("F")))
                        gameState.players[seat].fishCount++;
                    if ((gameState.mySeatCards.get(i).contains("K")))
                        gameState.players[seat].kingCount++;
                    if ((gameState.mySeatCards.get(i).contains("L")))
                        gameState.players[seat].lionCount++;
                }
            }
            if (seat == 1) {
                for (int i = 0; i < gameState.leftSeatCards.size(); ++i) {
                    if ((gameState.leftSeatCards.get(i).contains("S")))
                        gameState.players[seat].spadeCount++;
                    if ((gameState.leftSeatCards.get(i).contains("F")))
                        gameState.players[seat].fishCount++;
                    if ((gameState.leftSeatCards.get(i).contains("K")))
                        gameState.players[seat].kingCount++;
                    if ((gameState.leftSeatCards.get(i).contains("L")))
                        gameState.players[seat].lionCount++;
                }
            }
            if (seat == 2) {
                for (int i = 0; i < gameState.leftSeat2Cards.size(); ++i) {
                    if ((gameState.leftSeat2Cards.get(i).contains("S")))
                        gameState.players[seat].spadeCount++;
                    if ((gameState.leftSeat2Cards.get(i).contains("F")))
                        gameState.players[seat].fishCount++;
                    if ((gameState.leftSeat2Cards.get(i).contains("K")))
                        gameState.players[seat].kingCount++;
                    if ((gameState.leftSeat2Cards.get(i).contains("L")))
                        gameState.players[seat].lionCount++;
                }
            }
            if (seat == 3) {
                for (int i = 0; i < gameState.seatTopCards.size(); ++i) {
                    if ((gameState.seatTopCards.get(i).contains("S")))
                        gameState.players[seat].spadeCount++;
                    if ((gameState.seatTopCards.get(i).contains("F")))
                        gameState.players[seat].fishCount++;
                    if ((gameState.seatTopCards.get(i).contains("K")))
                        gameState.players[seat].kingCount++;
                    if ((gameState.seatTopCards.get(i).contains("L")))
                        gameState.players[seat].lionCount++;
                }
            }
            if (seat == 4) {
                for (int i = 0; i < gameState.fifthSeatCards.size(); ++i) {
                    if ((gameState.fifthSeatCards.get(i).contains("S")))
                        gameState.players[seat].spadeCount++;
                    if ((gameState.fifthSeatCards.get(i).contains("F")))
                        gameState.players[seat].fishCount++;
                    if ((gameState.fifthSeatCards.get(i).contains("K")))
                        gameState.players[seat].kingCount++;
                    if ((gameState.fifthSeatCards.get(i).contains("L")))
                        gameState.players[seat].lionCount++;
                }
            }

            if (seat == 5) {
                for (int i = 0; i < gameState.rightSeatCards.size(); ++i) {
                    if ((gameState.rightSeatCards.get(i).contains("S")))
                        gameState.players[seat].spadeCount++;
                    if ((gameState.rightSeatCards.get(i).contains("F")))
                        gameState.players[seat].fishCount++;
                    if ((gameState.rightSeatCards.get(i).contains("K")))
                        gameState.players[seat].kingCount++;
                    if ((gameState.rightSeatCards.get(i).contains("L")))
                        gameState.players[seat].lionCount++;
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
    chatBox.setVisibility(View.GONE);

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
                    hukumIcon.setImageResource(cardImageResIds[i]);
                    hukamMiddleIcon.setImageResource(cardImageResIds[i]);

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
            // in mySeatCards, index 0 is played.
            while (i < gameState.mySeatCards.size()) {
                if (cardName.equals(gameState.mySeatCards.get(i))) {
                    comPlayCard = i;
                }
                i++;
            }
            firstCardDone = true;
            isCardPending = true;
            isTurnOver = false;
            playCard(comPlayCard);
            gameState.mySeatPlayedCard = cardName;
            gameState.trickCards.add(cardName);
        }


    } else if (seat == leftSeat) {
        animateLeftSeatCard(cardName);
        gameState.leftSeatPlayedCard = cardName;
        gameState.trickCards.add(cardName);
    } else if (seat == leftSeat2) {
        animateLeftSeat2Card(cardName);
        gameState.leftSeat2PlayedCard = cardName;
        gameState.trickCards.add(cardName);
    } else if (seat == rightSeat) {
        animateRightSeatCard(cardName);
        gameState.rightSeatPlayedCard = cardName;
        gameState.trickCards.add(cardName);
    } else if (seat == fifthSeat) {
        animateFifthSeatCard(cardName);
        gameState.fifthSeatPlayedCard = cardName;
        gameState.trickCards.add(cardName);
    } else if (seat == seatTop) {
        animateTopSeatCard(cardName);
        gameState.seatTopPlayedCard = cardName;
        gameState.trickCards.add(cardName);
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
                        // the seat from getTrumpRank is scored and stored in leadSeat.
                        if (Card3PlayActivity.hasFullHand(Card3PlayActivity.this)) {
                            Card3PlayActivity.setRevealedCardCount(Card3PlayActivity.this, 0);
                            int winnerSeat = Card3PlayActivity.getTrumpRank(Card3PlayActivity.this);
                            String winner = "WWWWWWWWW WINNER USER:: " + winnerSeat;
                            // Scoring is skipped if the activity started finishing during the
                            // delay.
                            if (!isFinishing()) {
                                Card3PlayActivity.addWinnerScore(Card3PlayActivity.this, winnerSeat);
                                gameState.leadSeat = winnerSeat;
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

	public int seatTopY;

	public float cardHeightValue;

	public float cardWidthValue;

	public LinearLayout rightLowerHandLayout;

	public LinearLayout rightUpperHandLayout;

	public int referenceHeight;

	public FrameLayout.LayoutParams avatarParams;

	public LinearLayout topHandLayout;

	public TranslateAnimation bottomToCenterAnim;

	public float smallCardHeight;

	public TranslateAnimation leftLowerToCenterAnim;

	public TranslateAnimation leftUpperToCenterAnim;

	public float smallCardWidth;

	public TranslateAnimation rightLowerToCenterAnim;

	public TranslateAnimation rightUpperToCenterAnim;

	public TranslateAnimation topToCenterAnim;

	public ImageView openCardBack;

	public ImageView openCardFront;

	public FlipImageView openCardFlipView;

	public int deckLeft;

	public int deckTop;

	public int seatBottomX;

	public int seatBottomY;

	public Animation popupAnimation;

	public int seatLeftLowerX;

	public int seatLeftUpperX;

	public int seatLeftLowerY;

	public int seatLeftUpperY;

	public int handCardTop;

	public int seatRightLowerX;

	public LinearLayout leftLowerHandLayout;

	public int seatRightUpperX;

	public LinearLayout leftUpperHandLayout;

	public int seatRightLowerY;

	public int seatRightUpperY;

	public ImageView[] leftLowerHandCards;

	public ImageView[] leftUpperHandCards;

	public ImageView[] rightLowerHandCards;

	public ImageView[] rightUpperHandCards;

	public float smallScale;

	public ImageView[] topHandCards;


	// Sizes and positions every view relative to a 1280x720 reference screen.
	public final void layoutViews() {
		// Needs screenInfo, every view field and every array allocated before it runs. Sizes scale
		// from a 1280x720 reference. Horizontal values use width/1280 and vertical values use
		// height/720, so on a screen that is not 16:9 the two axes stretch differently.
		// Multiplying before dividing keeps the integer truncation to a single step.
		int width = screenInfo.baseWidth;
		int bottomSeatLeft = width * 567 / 1280;
		int height = screenInfo.baseHeight;
		seatTopY = height * 143 / 720;
		seatBottomX = width * 567 / 1280;
		seatBottomY = height * 536 / 720;
		seatLeftLowerX = width * 273 / 1280;
		seatLeftLowerY = height * 296 / 720;
		seatLeftUpperX = width * 273 / 1280;
		seatLeftUpperY = height * 110 / 720;
		seatRightLowerX = width * 870 / 1280;
		seatRightLowerY = height * 342 / 720;
		seatRightUpperX = width * 870 / 1280;
		seatRightUpperY = height * 156 / 720;
		int cardWidth = width * 130 / 1280;
		// Height follows width to keep the 130:178 card shape. At 1920 wide, cardWidth is 195 and
		// cardHeight is 195 * 178 / 130 = 267.
		int cardHeight = cardWidth * 178 / 130;
		cardHeightValue = cardHeight;
		cardWidthValue = cardWidth;
		int halfScreenWidth = width / 2;
		int halfCardWidth = cardWidth / 2;
		int centerCardLeft = halfScreenWidth - halfCardWidth;

		// Dealt cards around the table centre
		FrameLayout.LayoutParams centerCardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		centerCardParams.leftMargin = centerCardLeft;
		centerCardParams.topMargin = screenInfo.baseHeight * 347 / 720;
		bottomCard.setLayoutParams(centerCardParams);
		FrameLayout.LayoutParams leftCenterLowerParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		// The left column sits one card height left of the centre card's midline. At reference
		// that is 65 + 575 - 178 = 462. The right column starts at the centre card's right edge,
		// 575 + 130 = 705.
		int leftColumnLeft = leftCenterLowerParams.leftMargin = halfCardWidth + centerCardLeft - cardHeight;
		leftCenterLowerParams.topMargin = screenInfo.baseHeight * 315 / 720;
		leftCard.setLayoutParams(leftCenterLowerParams);
		FrameLayout.LayoutParams leftCenterUpperParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		leftCenterUpperParams.leftMargin = leftColumnLeft;
		leftCenterUpperParams.topMargin = screenInfo.baseHeight * 200 / 720;
		leftCard2.setLayoutParams(leftCenterUpperParams);
		FrameLayout.LayoutParams topCenterParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		topCenterParams.topMargin = screenInfo.baseHeight * 167 / 720;
		topCenterParams.leftMargin = centerCardLeft;
		topCard.setLayoutParams(topCenterParams);
		FrameLayout.LayoutParams rightCenterLowerParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		int rightColumnLeft = rightCenterLowerParams.leftMargin = centerCardLeft + cardWidth;
		rightCenterLowerParams.topMargin = screenInfo.baseHeight * 315 / 720;
		rightCard.setLayoutParams(rightCenterLowerParams);
		FrameLayout.LayoutParams rightCenterUpperParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		rightCenterUpperParams.leftMargin = rightColumnLeft;
		rightCenterUpperParams.topMargin = screenInfo.baseHeight * 200 / 720;
		rightCard2.setLayoutParams(rightCenterUpperParams);
		FrameLayout.LayoutParams leftLowerParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		leftLowerParams.leftMargin = screenInfo.baseWidth * 70 / 1280;
		leftLowerParams.topMargin = screenInfo.baseHeight * 300 / 720;
		leftCardLeft.setLayoutParams(leftLowerParams);
		FrameLayout.LayoutParams leftUpperParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		leftUpperParams.leftMargin = screenInfo.baseWidth * 90 / 1280;
		leftUpperParams.topMargin = screenInfo.baseHeight * 130 / 720;
		leftCardLeft2.setLayoutParams(leftUpperParams);
		FrameLayout.LayoutParams rightLowerParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		rightLowerParams.leftMargin = screenInfo.baseWidth * 1005 / 1280;
		rightLowerParams.topMargin = screenInfo.baseHeight * 310 / 720;
		rightCardRight.setLayoutParams(rightLowerParams);
		FrameLayout.LayoutParams rightUpperParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		rightUpperParams.leftMargin = screenInfo.baseWidth * 1005 / 1280;
		rightUpperParams.topMargin = screenInfo.baseHeight * 140 / 720;
		rightCardRight2.setLayoutParams(rightUpperParams);
		FrameLayout.LayoutParams topEdgeParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		topEdgeParams.leftMargin = screenInfo.baseWidth / 2 - halfCardWidth;
		double cardWidthD = cardWidth;
		// A negative top margin pushes the card above the screen edge. At reference it is -(130 /
		// 1.2) = -108, leaving 70 of its 178 pixels showing.
		topEdgeParams.topMargin = (int) -(cardWidthD / 1.2);
		topCardTop.setLayoutParams(topEdgeParams);

		// Player's own hand along the bottom edge
		double screenWidthD = screenInfo.baseWidth;
		// The hand starts at width / 5.3 (241 at reference). Each later card steps cardWidth / 1.8
		// (about 72) to the right, so neighbouring cards overlap by roughly 45 percent.
		int firstHandLeft = (int) (screenWidthD / 5.3);
		this.cardOffsets[0] = firstHandLeft;
		for (int index = 1; index < cardOffsets.length; index++) {
			double firstLeft = cardOffsets[0];
			cardOffsets[index] = (int) (cardWidthD / 1.8 * index + firstLeft);
		}
		// Reading index 12 needs cardOffsets to hold at least 13 entries, otherwise this throws
		// ArrayIndexOutOfBoundsException.
		int handSpanHalf = (cardOffsets[12] + cardWidth - firstHandLeft) / 2;
		int handTopBase = screenInfo.baseHeight - cardHeight;
		// At reference the hand top is 720 - 178 + 25 = 567, so the bottom seventh of each card
		// runs off the screen.
		this.handCardTop = cardHeight / 7 + handTopBase;
		for (int index = 0; index < cardViews.length; index++) {
			FrameLayout.LayoutParams handParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
			handParams.leftMargin = this.cardOffsets[index];
			// Row 0 of cardTopOffsets is in 720ths of the card height. An offset of 36 moves a
			// card down 36 * 178 / 720 = 8 pixels at reference. Rows 0 of both tables need at
			// least cardViews.length entries.
			handParams.topMargin = cardTopOffsets[0][index] * cardHeight / 720 + this.handCardTop;
			// setRotation takes degrees around the view's centre, so tilted cards keep the
			// leftMargin computed above.
			cardViews[index].setRotation(rotations[0][index]);
			cardViews[index].setLayoutParams(handParams);
		}

		// Deck in the middle of the table
		deckLeft = screenInfo.baseWidth / 2 - halfCardWidth;
		int screenHeight = screenInfo.baseHeight;
		int halfScreenHeight = screenHeight / 2;
		int halfCardHeight = cardHeight / 2;
		deckTop = halfScreenHeight - halfCardHeight;
		// At reference this gives (720 - 178) / 2 + 178 - 89 = 360. That places the deck top at
		// mid-height, so the deck occupies 360 to 538.
		deckTop = (screenHeight - cardHeight) / 2 + cardHeight - halfCardHeight;
		FrameLayout.LayoutParams openCardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		openCardParams.leftMargin = deckLeft;
		openCardParams.topMargin = deckTop - scaleToScreen(78);
		openCardBack.setLayoutParams(openCardParams);
		this.openCardFront.setLayoutParams(openCardParams);
		openCardFlipView.setLayoutParams(openCardParams);
		int openCardSize = screenInfo.baseWidth * 399 / 1280 * 120 / 399;
		// One params object is shared by all six deck cards, so they stack exactly. Editing it
		// later moves all six together.
		FrameLayout.LayoutParams deckParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		deckParams.leftMargin = deckLeft;
		deckParams.topMargin = deckTop;
		topCardHide.setLayoutParams(deckParams);
		leftCardHide.setLayoutParams(deckParams);
		rightCardHide.setLayoutParams(deckParams);
		bottomCardHide.setLayoutParams(deckParams);
		leftCardHide2.setLayoutParams(deckParams);
		rightCardHide2.setLayoutParams(deckParams);
		topCardHide.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwindesi_card);
		leftCardHide.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwindesi_card);
		bottomCardHide.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwindesi_card);
		rightCardHide.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwindesi_card);
		leftCardHide2.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwindesi_card);
		rightCardHide2.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwindesi_card);

		// Popup image and the animations that slide it from each seat to the centre
		int popupWidth = screenInfo.baseWidth * 514 / 1280;
		int popupHeight = popupWidth * 265 / 514;
		// With no margins or gravity, the popup sits at the parent's top-left. The float
		// TranslateAnimation values therefore act as parent coordinates for its top-left corner.
		// At reference the popup is 514x265.
		mindiAnimImage.setLayoutParams(new FrameLayout.LayoutParams(popupWidth, popupHeight));
		int cardGap = cardWidth / 10;
		int halfPopupWidth = popupWidth / 2;
		float popupTop = screenInfo.baseHeight / 2 - popupHeight / 2;
		// At reference the bottom slide runs from (102, 631) to (383, 228), which centres the
		// 514-wide popup.
		bottomToCenterAnim = new TranslateAnimation(halfCardHeight + cardGap, screenInfo.baseWidth / 2 - halfPopupWidth,
				screenInfo.baseHeight - halfCardHeight, popupTop);
		bottomToCenterAnim.setDuration(500L);
		int screenWidth = screenInfo.baseWidth;
		int targetWidth = screenWidth * 378 / 1280;
		float targetX = screenWidth / 2 - targetWidth / 2;
		// The other five slides end at a point centred for a 378x254 box. At reference that is
		// (451, 233), not the (383, 228) the bottom slide ends at.
		float targetY = screenInfo.baseHeight / 2 - targetWidth * 254 / 378 / 2;
		float topStartX = screenWidth / 2 - halfPopupWidth;
		topToCenterAnim = new TranslateAnimation(topStartX, targetX, halfCardHeight, targetY);
		topToCenterAnim.setDuration(500L);
		float leftLowerStartX = screenInfo.baseWidth * 90 / 1280;
		float leftLowerStartY = screenInfo.baseHeight * 320 / 720;
		leftLowerToCenterAnim = new TranslateAnimation(leftLowerStartX, targetX, leftLowerStartY, targetY);
		leftLowerToCenterAnim.setDuration(500L);
		float leftUpperStartX = screenInfo.baseWidth * 90 / 1280;
		float leftUpperStartY = screenInfo.baseHeight * 173 / 720;
		leftUpperToCenterAnim = new TranslateAnimation(leftUpperStartX, targetX, leftUpperStartY, targetY);
		leftUpperToCenterAnim.setDuration(500L);
		float rightLowerStartX = screenInfo.baseWidth - popupWidth;
		float rightLowerStartY = screenInfo.baseHeight * 300 / 720;
		rightLowerToCenterAnim = new TranslateAnimation(rightLowerStartX, targetX, rightLowerStartY, targetY);
		rightLowerToCenterAnim.setDuration(500L);
		float rightUpperStartX = screenInfo.baseWidth - popupWidth;
		float rightUpperStartY = screenInfo.baseHeight * 173 / 720;
		rightUpperToCenterAnim = new TranslateAnimation(rightUpperStartX, targetX, rightUpperStartY, targetY);
		rightUpperToCenterAnim.setDuration(500L);
		int popupOffset = screenInfo.baseHeight * 168 / 720;
		// Gravity 17 is Gravity.CENTER. All six end listeners share this one params object, so
		// changing it affects the popup after any seat's slide.
		FrameLayout.LayoutParams centeredPopupParams = new FrameLayout.LayoutParams(popupWidth, popupHeight, 17);
		// TranslateAnimation moves only the drawing, not the layout. When the slide ends, the
		// popup gets centred params so it stays mid-screen instead of snapping back to its start,
		// and then popupAnimation is started on it. The same ending is repeated for all six seats.
		bottomToCenterAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Clearing the finished translate first stops it from still being applied when the
				// centred params and the next animation take over.
				if (Card3PlayActivity.this.mindiAnimImage.getAnimation() != null) {
					Card3PlayActivity.this.mindiAnimImage.clearAnimation();
				}
				Card3PlayActivity.this.mindiAnimImage.setLayoutParams(centeredPopupParams);
				Card3PlayActivity activity = Card3PlayActivity.this;
				activity.mindiAnimImage.startAnimation(activity.popupAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});
		topToCenterAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (Card3PlayActivity.this.mindiAnimImage.getAnimation() != null) {
					Card3PlayActivity.this.mindiAnimImage.clearAnimation();
				}
				Card3PlayActivity.this.mindiAnimImage.setLayoutParams(centeredPopupParams);
				Card3PlayActivity activity = Card3PlayActivity.this;
				activity.mindiAnimImage.startAnimation(activity.popupAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});
		leftLowerToCenterAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (Card3PlayActivity.this.mindiAnimImage.getAnimation() != null) {
					Card3PlayActivity.this.mindiAnimImage.clearAnimation();
				}
				Card3PlayActivity.this.mindiAnimImage.setLayoutParams(centeredPopupParams);
				Card3PlayActivity activity = Card3PlayActivity.this;
				activity.mindiAnimImage.startAnimation(activity.popupAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});
		rightLowerToCenterAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (Card3PlayActivity.this.mindiAnimImage.getAnimation() != null) {
					Card3PlayActivity.this.mindiAnimImage.clearAnimation();
				}
				Card3PlayActivity.this.mindiAnimImage.setLayoutParams(centeredPopupParams);
				Card3PlayActivity activity = Card3PlayActivity.this;
				activity.mindiAnimImage.startAnimation(activity.popupAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});
		leftUpperToCenterAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (Card3PlayActivity.this.mindiAnimImage.getAnimation() != null) {
					Card3PlayActivity.this.mindiAnimImage.clearAnimation();
				}
				Card3PlayActivity.this.mindiAnimImage.setLayoutParams(centeredPopupParams);
				Card3PlayActivity activity = Card3PlayActivity.this;
				activity.mindiAnimImage.startAnimation(activity.popupAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});
		rightUpperToCenterAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (Card3PlayActivity.this.mindiAnimImage.getAnimation() != null) {
					Card3PlayActivity.this.mindiAnimImage.clearAnimation();
				}
				Card3PlayActivity.this.mindiAnimImage.setLayoutParams(centeredPopupParams);
				Card3PlayActivity activity = Card3PlayActivity.this;
				activity.mindiAnimImage.startAnimation(activity.popupAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});

		// Small face-down hands of the other players, overlapping by half a card
		int smallWidth = screenInfo.baseWidth * 90 / 1280;
		int smallHeight = smallWidth * 123 / 90;
		new LinearLayout.LayoutParams(smallWidth, smallHeight);
		// The loop bound comes from topHandCards, so the other four hand arrays must be at least
		// as long.
		for (int index = 0; index < topHandCards.length; index++) {
			LinearLayout.LayoutParams smallCardParams;
			if (index == 0) {
				smallCardParams = new LinearLayout.LayoutParams(smallWidth, smallHeight);
			} else {
				smallCardParams = new LinearLayout.LayoutParams(smallWidth, smallHeight);
				// Every card but the first is pulled left by half its width, so each small hand
				// overlaps by half a card. At reference the cards are 90x123 with a -45 margin.
				smallCardParams.leftMargin = -(smallWidth / 2);
			}
			ImageView[] topCards = topHandCards;
			Context applicationContext = getApplicationContext();
			// New ImageViews are created and appended on every call, so the hand layouts gain a
			// fresh set each time layoutViews runs.
			topCards[index] = new ImageView(applicationContext);
			ImageView[] leftLowerCards = this.leftLowerHandCards;
			Context applicationContext1 = getApplicationContext();
			leftLowerCards[index] = new ImageView(applicationContext1);
			ImageView[] rightLowerCards = rightLowerHandCards;
			Context applicationContext2 = getApplicationContext();
			rightLowerCards[index] = new ImageView(applicationContext2);
			ImageView[] leftUpperCards = this.leftUpperHandCards;
			Context applicationContext3 = getApplicationContext();
			leftUpperCards[index] = new ImageView(applicationContext3);
			ImageView[] rightUpperCards = rightUpperHandCards;
			Context applicationContext4 = getApplicationContext();
			rightUpperCards[index] = new ImageView(applicationContext4);
			// One params object serves the five cards at the same index across all hands. The
			// first card of every hand therefore shares the params without the negative margin.
			topHandCards[index].setLayoutParams(smallCardParams);
			this.leftLowerHandCards[index].setLayoutParams(smallCardParams);
			rightLowerHandCards[index].setLayoutParams(smallCardParams);
			this.leftUpperHandCards[index].setLayoutParams(smallCardParams);
			rightUpperHandCards[index].setLayoutParams(smallCardParams);
			topHandCards[index].setBackgroundResource(com.talsavo.desimindi.R.drawable.scard_c_1);
			this.leftLowerHandCards[index].setBackgroundResource(com.talsavo.desimindi.R.drawable.scard_c_1);
			rightLowerHandCards[index].setBackgroundResource(com.talsavo.desimindi.R.drawable.scard_c_1);
			this.leftUpperHandCards[index].setBackgroundResource(com.talsavo.desimindi.R.drawable.scard_c_1);
			rightUpperHandCards[index].setBackgroundResource(com.talsavo.desimindi.R.drawable.scard_c_1);
			topHandLayout.addView(topHandCards[index]);
			leftLowerHandLayout.addView(this.leftLowerHandCards[index]);
			rightLowerHandLayout.addView(rightLowerHandCards[index]);
			leftUpperHandLayout.addView(this.leftUpperHandCards[index]);
			rightUpperHandLayout.addView(rightUpperHandCards[index]);
			// 8 is View.GONE, so the cards start hidden and take no space in their rows.
			topHandCards[index].setVisibility(View.GONE);
			this.leftLowerHandCards[index].setVisibility(View.GONE);
			rightLowerHandCards[index].setVisibility(View.GONE);
			this.leftUpperHandCards[index].setVisibility(View.GONE);
			rightUpperHandCards[index].setVisibility(View.GONE);
		}
		// -2 is WRAP_CONTENT. 49 is top with horizontal centre, 51 is top-left and 53 is
		// top-right.
		FrameLayout.LayoutParams topHandParams = new FrameLayout.LayoutParams(-2, -2, 49);
		topHandParams.topMargin = screenInfo.baseHeight * 20 / 720;
		// In each setAndCreate call, the first two arguments pair the view just prepared with its
		// params. The returned object, of the given width, height and gravity, is the next one
		// configured. The views and params therefore move one step along the chain.
		FrameLayout.LayoutParams leftLowerHandParams = LayoutHelper.setAndCreate(topHandLayout, topHandParams, -2, -2, 51);
		leftLowerHandParams.topMargin = screenInfo.baseHeight * 319 / 720;
		leftLowerHandParams.leftMargin = screenInfo.baseWidth * 20 / 1280;
		FrameLayout.LayoutParams leftUpperHandParams = LayoutHelper.setAndCreate(leftLowerHandLayout, leftLowerHandParams, -2, -2, 51);
		leftUpperHandParams.topMargin = screenInfo.baseHeight * 152 / 720;
		leftUpperHandParams.leftMargin = screenInfo.baseWidth * 20 / 1280;
		FrameLayout.LayoutParams rightLowerHandParams = LayoutHelper.setAndCreate(leftUpperHandLayout, leftUpperHandParams, -2, -2, 53);
		rightLowerHandParams.topMargin = screenInfo.baseHeight * 319 / 720;
		rightLowerHandParams.rightMargin = screenInfo.baseWidth * 20 / 1280;
		FrameLayout.LayoutParams rightUpperHandParams = LayoutHelper.setAndCreate(rightLowerHandLayout, rightLowerHandParams, -2, -2, 53);
		rightUpperHandParams.topMargin = screenInfo.baseHeight * 152 / 720;
		rightUpperHandParams.rightMargin = screenInfo.baseWidth * 20 / 1280;
		rightUpperHandLayout.setLayoutParams(rightUpperHandParams);

		// Player frames and chat bubbles for each seat
		int playerFrameSize = screenInfo.baseHeight * 140 / 720;
		double bubbleBaseWidth = screenInfo.baseWidth * 129 / 1280;
		int bubbleWidth = (int) (bubbleBaseWidth * 1.3);
		// cardWidth * 61 / 129 is integer division before widening. At reference that is 7930 /
		// 129 = 61, then 61 * 1.5 = 91 for the bubble height. The bubble width is (int)(129 * 1.3)
		// = 167.
		double bubbleBaseHeight = cardWidth * 61 / 129;
		int bubbleHeight = (int) (bubbleBaseHeight * 1.5);
		// 83 is bottom-left. This bubble is placed from the bottom edge, not the top.
		messageParamsBottom = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, 83);
		FrameLayout.LayoutParams firstBubbleParams = messageParamsBottom;
		int bubbleScreenHeight = screenInfo.baseHeight;
		firstBubbleParams.bottomMargin = bubbleScreenHeight * 124 / 720;
		int bubbleScreenWidth = screenInfo.baseWidth;
		firstBubbleParams.leftMargin = bubbleScreenWidth * 97 / 1280;
		// At reference the padding is 5 on three sides and 20 at the bottom, leaving room below
		// the text.
		chatBox.setPadding(bubbleScreenWidth * 5 / 1280, bubbleScreenHeight * 5 / 720, bubbleScreenWidth * 5 / 1280, bubbleScreenHeight * 20 / 720);
		FrameLayout.LayoutParams bottomFrameParams = new FrameLayout.LayoutParams(playerFrameSize, playerFrameSize, 83);
		bottomFrameParams.leftMargin = cardGap;
		messageParamsSeatTop = LayoutHelper.setAndCreate(this.bottomUserFrame, bottomFrameParams, bubbleWidth, bubbleHeight, 51);
		messageParamsSeatTop.leftMargin = screenInfo.baseWidth * 665 / 1280;
		FrameLayout.LayoutParams topFrameParams = new FrameLayout.LayoutParams(playerFrameSize, playerFrameSize, 49);
		topFrameParams.rightMargin = cardWidth / 6;
		messageParamsSeatTwo = LayoutHelper.setAndCreate(topUserFrame, topFrameParams, bubbleWidth, bubbleHeight, 51);
		FrameLayout.LayoutParams thirdBubbleParams = messageParamsSeatTwo;
		thirdBubbleParams.leftMargin = screenInfo.baseWidth * 148 / 1280;
		thirdBubbleParams.topMargin = screenInfo.baseHeight * 248 / 720;
		messageParamsSeatThree = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, 51);
		FrameLayout.LayoutParams fourthBubbleParams = messageParamsSeatThree;
		fourthBubbleParams.leftMargin = screenInfo.baseWidth * 194 / 1280;
		fourthBubbleParams.topMargin = screenInfo.baseHeight * 94 / 720;
		FrameLayout.LayoutParams leftLowerFrameParams = new FrameLayout.LayoutParams(playerFrameSize, playerFrameSize, 51);
		leftLowerFrameParams.leftMargin = halfCardWidth;
		leftLowerFrameParams.topMargin = screenInfo.baseHeight * 280 / 720;
		FrameLayout.LayoutParams leftUpperFrameParams = LayoutHelper.setAndCreate(leftUserFrame, leftLowerFrameParams, playerFrameSize, playerFrameSize, 51);
		// (int)(130 / 1.15) = 113 at reference. The right lower frame reuses it as a right margin,
		// so the two lower side frames mirror each other.
		int sideFrameMargin = leftUpperFrameParams.leftMargin = (int) (cardWidthD / 1.15);
		leftUpperFrameParams.topMargin = screenInfo.baseHeight * 115 / 720;
		messageParamsSeatSix = LayoutHelper.setAndCreate(leftUserFrame2, leftUpperFrameParams, bubbleWidth, bubbleHeight, 53);
		FrameLayout.LayoutParams fifthBubbleParams = messageParamsSeatSix;
		fifthBubbleParams.rightMargin = screenInfo.baseWidth * 10 / 1280;
		fifthBubbleParams.topMargin = screenInfo.baseHeight * 258 / 720;
		messageParamsSeatFive = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, 53);
		FrameLayout.LayoutParams sixthBubbleParams = messageParamsSeatFive;
		sixthBubbleParams.rightMargin = screenInfo.baseWidth * 27 / 1280;
		sixthBubbleParams.topMargin = screenInfo.baseHeight * 94 / 720;
		FrameLayout.LayoutParams rightLowerFrameParams = new FrameLayout.LayoutParams(playerFrameSize, playerFrameSize, 53);
		rightLowerFrameParams.rightMargin = sideFrameMargin;
		rightLowerFrameParams.topMargin = screenInfo.baseHeight * 280 / 720;
		FrameLayout.LayoutParams rightUpperFrameParams = LayoutHelper.setAndCreate(rightUserFrame, rightLowerFrameParams, playerFrameSize, playerFrameSize, 53);
		rightUpperFrameParams.rightMargin = cardWidth;
		rightUpperFrameParams.topMargin = screenInfo.baseHeight * 135 / 720;
		FrameLayout.LayoutParams centerInfoParams = LayoutHelper.setAndCreate(rightUserFrame2, rightUpperFrameParams, -2, -2, 1);
		centerInfoParams.topMargin = screenInfo.baseHeight * 280 / 720;
		// The 120 and 115 here are raw pixels, not scaled. Avatars keep the same pixel size on
		// every screen while the frames around them scale.
		highlightLayoutParams = LayoutHelper.setAndCreate(tutorialLabel, centerInfoParams, 120, 120, 33);
		avatarParams = new FrameLayout.LayoutParams(115, 115, 33);
		// All avatars and avatar frames share avatarParams, so a change to it resizes every seat
		// at once.
		bottomUserImage.setLayoutParams(avatarParams);
		leftUserImage.setLayoutParams(avatarParams);
		leftUserImage2.setLayoutParams(avatarParams);
		topUserImage.setLayoutParams(avatarParams);
		rightUserImage.setLayoutParams(avatarParams);
		FrameLayout.LayoutParams cornerMarkParams = LayoutHelper.setAndCreate(rightUserImage2, avatarParams, 115, 115, 33);
		// Both margins become -(140 / 10) = -14 at reference, which lets the mark overhang its
		// frame.
		cornerMarkParams.rightMargin = cornerMarkParams.topMargin = -(playerFrameSize / 10);
		bottomUserJoker.setLayoutParams(cornerMarkParams);
		leftUserJoker.setLayoutParams(cornerMarkParams);
		leftUserJoker2.setLayoutParams(cornerMarkParams);
		topUserJoker.setLayoutParams(cornerMarkParams);
		rightUserJoker.setLayoutParams(cornerMarkParams);
		rightUserJoker2.setLayoutParams(cornerMarkParams);
		bottomUserProgressRing.setLayoutParams(avatarParams);
		leftUserProgressRing.setLayoutParams(avatarParams);
		leftUserProgressRing2.setLayoutParams(avatarParams);
		topUserProgressRing.setLayoutParams(avatarParams);
		rightUserProgressRing.setLayoutParams(avatarParams);
		rightUserProgressRing2.setLayoutParams(avatarParams);
		int smallIconWidth = screenInfo.baseWidth * 70 / 1280;
		int smallIconHeight = smallIconWidth * 84 / 70;
		new FrameLayout.LayoutParams(smallIconWidth, smallIconHeight, 19).bottomMargin = smallIconHeight / 7;
		rightUserFrame.invalidate();
		rightUserFrame2.invalidate();
		this.bottomUserFrame.invalidate();
		topUserFrame.invalidate();
		leftUserFrame.invalidate();
		leftUserFrame2.invalidate();

		// Amount labels and the small cards beside each seat
		double playerFrameSizeD = playerFrameSize;
		// At reference the label width is 140 / 1.2 = 116.67, so the gap left in the frame is
		// about 23.
		double amountWidth = playerFrameSizeD / 1.2;
		FrameLayout.LayoutParams amountParams = new FrameLayout.LayoutParams((int) amountWidth, -2, 85);
		bottomUserName.setLayoutParams(amountParams);
		leftName.setLayoutParams(amountParams);
		leftName2.setLayoutParams(amountParams);
		topName.setLayoutParams(amountParams);
		rightName.setLayoutParams(amountParams);
		rightName2.setLayoutParams(amountParams);
		// The small card height is truncated to 82 at reference. Its width is then 130 * 82 / 178
		// = 59.9, keeping the big card's shape.
		this.smallCardHeight = (int) (playerFrameSizeD / 1.7);
		float smallCardHeightValue = this.smallCardHeight;
		smallCardWidth = 130.0F * smallCardHeightValue / 178.0F;
		int smallCardWidthValue = (int) smallCardWidth;
		FrameLayout.LayoutParams bottomSmallCardParams = new FrameLayout.LayoutParams(smallCardWidthValue, (int) smallCardHeightValue);
		double cardGapD = cardGap;
		// At reference this is 93.3 + 13, truncated to 106.
		bottomSmallCardParams.leftMargin = (int) (playerFrameSizeD / 1.5 + cardGapD);
		double screenHeightD = screenInfo.baseHeight;
		double amountGap = playerFrameSizeD - amountWidth;
		double halfSmallCardHeight = this.smallCardHeight / 2.0F;
		double halfAmountWidth = amountWidth / 2.0;
		// At reference this is 720 - 23.3 - 41 - 58.3, truncated to 597, tying the card's height
		// to the label and frame sizes.
		bottomSmallCardParams.topMargin = (int) (screenHeightD - amountGap - halfSmallCardHeight - halfAmountWidth);
		bottomUserBootAmount.setLayoutParams(bottomSmallCardParams);
		FrameLayout.LayoutParams leftLowerSmallCardParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) this.smallCardHeight);
		leftLowerSmallCardParams.leftMargin = screenInfo.baseWidth * 167 / 1280;
		leftLowerSmallCardParams.topMargin = screenInfo.baseHeight * 320 / 720;
		leftUserBootAmount.setLayoutParams(leftLowerSmallCardParams);
		FrameLayout.LayoutParams leftUpperSmallCardParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) this.smallCardHeight);
		leftUpperSmallCardParams.leftMargin = screenInfo.baseWidth * 215 / 1280;
		leftUpperSmallCardParams.topMargin = screenInfo.baseHeight * 168 / 720;
		leftUserBootAmount2.setLayoutParams(leftUpperSmallCardParams);
		FrameLayout.LayoutParams topSmallCardParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) this.smallCardHeight);
		int halfWidth = screenInfo.baseWidth / 2;
		topSmallCardParams.leftMargin = cardWidth / 12 + halfWidth;
		double topHalfSmallCardHeight = this.smallCardHeight / 2.0F;
		// This uses the same offsets as the bottom card but measured down from playerFrameSize
		// instead of up from the screen height.
		topSmallCardParams.topMargin = (int) (playerFrameSizeD - amountGap - topHalfSmallCardHeight - halfAmountWidth);
		topUserBootAmount.setLayoutParams(topSmallCardParams);
		FrameLayout.LayoutParams rightLowerSmallCardParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) this.smallCardHeight);
		rightLowerSmallCardParams.leftMargin = screenInfo.baseWidth * 1130 / 1280;
		rightLowerSmallCardParams.topMargin = screenInfo.baseHeight * 327 / 720;
		rightUserBootAmount.setLayoutParams(rightLowerSmallCardParams);
		FrameLayout.LayoutParams rightUpperSmallCardParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) this.smallCardHeight);
		rightUpperSmallCardParams.leftMargin = screenInfo.baseWidth * 1113 / 1280;
		rightUpperSmallCardParams.topMargin = screenInfo.baseHeight * 168 / 720;
		rightUserBootAmount2.setLayoutParams(rightUpperSmallCardParams);

		int statusIconSize = screenInfo.baseWidth * 48 / 1280;
		FrameLayout.LayoutParams statusIconParams = new FrameLayout.LayoutParams(statusIconSize, statusIconSize, 17);
		this.bottomWinnerAnim.setLayoutParams(statusIconParams);
		leftWinnerAnim.setLayoutParams(statusIconParams);
		leftWinnerAnim2.setLayoutParams(statusIconParams);
		topWinnerAnim.setLayoutParams(statusIconParams);
		rightWinnerAnim.setLayoutParams(statusIconParams);
		rightWinnerAnim2.setLayoutParams(statusIconParams);
		int badgeWidth = screenInfo.baseWidth * 110 / 1280;
		int badgeHeight = badgeWidth * 94 / 110;
		// The turn cards wait on the deck in the middle: showTurnCard flies each from there to its seat's spot.
		FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeWidth, badgeHeight, 17);
		bottomCardTurn.setLayoutParams(badgeParams);
		leftCardTurn.setLayoutParams(badgeParams);
		leftCardTurn2.setLayoutParams(badgeParams);
		topCardTurn.setLayoutParams(badgeParams);
		rightCardTurn.setLayoutParams(badgeParams);
		rightCardTurn2.setLayoutParams(badgeParams);
		int bannerWidth = screenInfo.baseWidth * 404 / 1280;
		ImageView banner = mindiImage;
		int bannerHeight = bannerWidth * 127 / 404;
		banner.setLayoutParams(new FrameLayout.LayoutParams(bannerWidth, bannerHeight, 17));

		// Bottom panels with their scaled copies
		int panelWidth = screenInfo.baseWidth * 240 / 1280;
		int panelHeight = panelWidth * 116 / 240;
		FrameLayout.LayoutParams bottomLeftPanelParams = new FrameLayout.LayoutParams(panelWidth, panelHeight, 83);
		bottomLeftPanelParams.leftMargin = cardGap;
		bottomLeftPanelParams.bottomMargin = playerFrameSize - scaleToScreen(2);
		deckRedFrame.setLayoutParams(bottomLeftPanelParams);
		float scale = smallScale;
		float panelWidthF = panelWidth;
		float panelHeightF = panelHeight;
		// 21 is right with vertical centre. The scaled panels size themselves by smallScale
		// applied to the 240x116 reference panel.
		FrameLayout.LayoutParams scaledLeftPanelParams = new FrameLayout.LayoutParams((int) (scale * panelWidthF), (int) (scale * panelHeightF), 21);
		double panelWidthD = panelWidth;
		// At reference this gives 240 / 1.5 = 160 and 116 / 2 = 58. The right scaled panel reuses
		// both, mirrored onto the right margin.
		int scaledPanelSideMargin = scaledLeftPanelParams.leftMargin = (int) (panelWidthD / 1.5);
		int scaledPanelTop = scaledLeftPanelParams.topMargin = panelHeight / 2;
		deckRedWinnerFrame.setLayoutParams(scaledLeftPanelParams);
		int halfPanelWidth = panelWidth / 2;
		FrameLayout.LayoutParams bottomRightPanelParams = new FrameLayout.LayoutParams(panelWidth, panelHeight, 85);
		bottomRightPanelParams.rightMargin = cardWidth / 4;
		// At reference with referenceHeight 720, this is 130 * 158 / 130 - 4 = 154.
		bottomRightPanelParams.bottomMargin = screenInfo.baseWidth * 130 / 1280 * 158 / 130 - referenceHeight * 4 / 720;
		deckGreenFrame.setLayoutParams(bottomRightPanelParams);
		float rightScale = smallScale;
		FrameLayout.LayoutParams scaledRightPanelParams = new FrameLayout.LayoutParams((int) (panelWidthF * rightScale), (int) (rightScale * panelHeightF), 21);
		scaledRightPanelParams.rightMargin = scaledPanelSideMargin;
		scaledRightPanelParams.topMargin = scaledPanelTop;
		deckGreenWinnerFrame.setLayoutParams(scaledRightPanelParams);
		int stripScreenWidth = screenInfo.baseWidth;
		deckRedLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 49));
		deckRedWinnerLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 49));
		deckGreenLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 81));
		deckGreenWinnerLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 81));

		// Count frames, icons and texts in normal and scaled size
		int countScreenWidth = screenInfo.baseWidth;
		int countIconWidth = countScreenWidth * 37 / 1280;
		int countIconHeight = countIconWidth * 49 / 37;
		int countTextWidth = countScreenWidth * 42 / 1280;
		int countTextHeight = countTextWidth * 35 / 42;
		// Every count array must hold at least deckRedCards.length entries.
		for (int index = 0; index < deckRedCards.length; index++) {
			double panelHeightD = panelHeight;
			// At reference each count frame is 42 wide and (int)(116 / 1.3) = 89 high. The normal
			// and alternate frames at each index share these params.
			LinearLayout.LayoutParams countFrameParams = new LinearLayout.LayoutParams(countTextWidth, (int) (panelHeightD / 1.3));
			deckRedCardFrames[index].setLayoutParams(countFrameParams);
			deckGreenCardFrames[index].setLayoutParams(countFrameParams);
			float frameScale = smallScale;
			float countTextWidthF = countTextWidth;
			double scaledPanelHeight = frameScale * panelHeightF;
			LinearLayout.LayoutParams scaledCountFrameParams = new LinearLayout.LayoutParams((int) (frameScale * countTextWidthF), (int) (scaledPanelHeight / 1.3));
			deckRedWinnerCardFrames[index].setLayoutParams(scaledCountFrameParams);
			FrameLayout.LayoutParams countIconParams = LayoutHelper.setAndCreate(deckGreenWinnerCardFrames[index], scaledCountFrameParams, countIconWidth, countIconHeight, 49);
			deckRedCards[index].setLayoutParams(countIconParams);
			deckGreenCards[index].setLayoutParams(countIconParams);
			float iconScale = smallScale;
			FrameLayout.LayoutParams scaledCountIconParams = new FrameLayout.LayoutParams((int) (countIconWidth * iconScale), (int) (iconScale * countIconHeight), 49);
			deckRedWinnerCards[index].setLayoutParams(scaledCountIconParams);
			FrameLayout.LayoutParams countTextParams = LayoutHelper.setAndCreate(deckGreenWinnerCards[index], scaledCountIconParams, countTextWidth, countTextHeight, 81);
			deckRedCounters[index].setLayoutParams(countTextParams);
			deckGreenCounters[index].setLayoutParams(countTextParams);
			TextView countTextAlt = deckGreenCounters[index];
			// 35 / 8 = 4 at reference. The scaled texts apply the same eighth to their own scaled
			// height.
			int countTextBottomPadding = countTextHeight / 8;
			countTextAlt.setPadding(0, 0, 0, countTextBottomPadding);
			deckRedCounters[index].setPadding(0, 0, 0, countTextBottomPadding);
			float textScale = smallScale;
			float countTextHeightF = countTextHeight;
			FrameLayout.LayoutParams scaledCountTextParams = new FrameLayout.LayoutParams((int) (countTextWidthF * textScale), (int) (textScale * countTextHeightF), 81);
			deckRedWinnerCounters[index].setLayoutParams(scaledCountTextParams);
			deckRedWinnerCounters[index].setPadding(0, 0, 0, (int) (smallScale * countTextHeightF / 8.0F));
			deckGreenWinnerCounters[index].setLayoutParams(scaledCountTextParams);
			deckGreenWinnerCounters[index].setPadding(0, 0, 0, (int) (smallScale * countTextHeightF / 8.0F));
		}
		int trickWidth = screenInfo.baseWidth * 60 / 1280;
		int trickHeight = trickWidth * 86 / 60;
		LinearLayout.LayoutParams trickFrameParams = new LinearLayout.LayoutParams(trickWidth, trickHeight);
		deckRedHathFrame.setLayoutParams(trickFrameParams);
		deckGreenHathFrame.setLayoutParams(trickFrameParams);
		float trickScale = smallScale;
		// The scaled trick frame is smallScale times 60x86, the reference trick frame size.
		LinearLayout.LayoutParams scaledTrickFrameParams = new LinearLayout.LayoutParams((int) (trickWidth * trickScale), (int) (trickScale * trickHeight));
		deckRedHathWinnerFrame.setLayoutParams(scaledTrickFrameParams);
		deckGreenHathWinnerFrame.setLayoutParams(scaledTrickFrameParams);
		int trickTextSize = screenInfo.baseWidth * 45 / 1280;
		FrameLayout.LayoutParams trickTextParams = new FrameLayout.LayoutParams(trickTextSize, trickTextSize, 17);
		deckRedHathCounter.setLayoutParams(trickTextParams);
		deckGreenHathCounter.setLayoutParams(trickTextParams);
		float trickTextScale = smallScale;
		float trickTextSizeF = trickTextSize;
		FrameLayout.LayoutParams scaledTrickTextParams = new FrameLayout.LayoutParams((int) (trickTextScale * trickTextSizeF), (int) (trickTextScale * trickTextSizeF), 17);
		deckRedHathWinnerCounter.setLayoutParams(scaledTrickTextParams);
		deckGreenHathWinnerCounter.setLayoutParams(scaledTrickTextParams);

		// Toolbar, buttons and dialog
		int toolbarIconWidth = screenInfo.baseWidth * 84 / 1280;
		int toolbarIconHeight = toolbarIconWidth * 83 / 84;
		backButton.setLayoutParams(new LinearLayout.LayoutParams(toolbarIconWidth, toolbarIconHeight));
		double toolbarIconWidthD = toolbarIconWidth;
		FrameLayout.LayoutParams topLeftButtonParams = new FrameLayout.LayoutParams((int) (toolbarIconWidthD * 2.5), toolbarIconHeight, 51);
		// The chained assignment gives the same height-based offset, 15 at reference, to both top
		// and left.
		topLeftButtonParams.topMargin = topLeftButtonParams.leftMargin = screenInfo.baseHeight * 15 / 720;
		skipButton.setLayoutParams(topLeftButtonParams);
		int buttonScreenWidth = screenInfo.baseWidth;
		int unusedIconSize = buttonScreenWidth * 30 / 1280 * 31 / 30;
		int wideButtonWidth = buttonScreenWidth * 307 / 1280;
		int wideButtonHeight = wideButtonWidth * 83 / 307;
		chipsFrame.setLayoutParams(new LinearLayout.LayoutParams(wideButtonWidth, wideButtonHeight));
		actionButton.setLayoutParams(new FrameLayout.LayoutParams(wideButtonWidth, wideButtonHeight, 17));
		int smallLeftIconWidth = screenInfo.baseWidth * 37 / 1280;
		int smallLeftIconHeight = smallLeftIconWidth * 34 / 37;
		FrameLayout.LayoutParams smallLeftIconParams = new FrameLayout.LayoutParams(smallLeftIconWidth, smallLeftIconHeight, 19);
		smallLeftIconParams.leftMargin = screenInfo.baseWidth * 22 / 1280;
		chipsBuyIcon.setLayoutParams(smallLeftIconParams);
		int roundIconSize = screenInfo.baseWidth * 80 / 1280;
		FrameLayout.LayoutParams roundIconParams = new FrameLayout.LayoutParams(roundIconSize, roundIconSize);
		roundIconParams.topMargin = roundIconSize / 17;
		hukumBack.setLayoutParams(roundIconParams);
		hukumIcon.setLayoutParams(roundIconParams);
		int dialogWidth = screenInfo.baseWidth * 227 / 1280;
		FrameLayout dialog = this.tutorialLayout;
		// The dialog frame is twice the 227x146 reference box, so 454x292 at reference.
		int dialogHeight = dialogWidth * 146 / 227 * 2;
		// -1 is MATCH_PARENT. The message fills the dialog minus the margins set below.
		FrameLayout.LayoutParams dialogMessageParams = LayoutHelper.setAndCreate(dialog, new FrameLayout.LayoutParams(dialogWidth * 2, dialogHeight, 17), -1, -1, 1);
		dialogMessageParams.leftMargin = dialogMessageParams.rightMargin = dialogWidth / 15;
		dialogMessageParams.topMargin = dialogWidth / 22;
		double dialogWidthD = dialogWidth;
		// At reference the bottom margin is (int)(227 / 3.1) = 73, larger than the top margin of
		// 10, leaving space for the button.
		dialogMessageParams.bottomMargin = (int) (dialogWidthD / 3.1);
		tutorialText.setLayoutParams(dialogMessageParams);
		int dialogButtonWidth = screenInfo.baseWidth * 90 / 1280;
		Button button = this.tutorialButton;
		// The button is twice a 90x33 reference box, so 180x66 at reference. 85 anchors it
		// bottom-right.
		int dialogButtonHeight = dialogButtonWidth * 33 / 90 * 2;
		button.setLayoutParams(new FrameLayout.LayoutParams(dialogButtonWidth * 2, dialogButtonHeight, 85));
		int loaderSize = screenInfo.baseWidth * 100 / 1280;
		FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(loaderSize, loaderSize, 17);
		hukamMiddleBack.setLayoutParams(loaderParams);
		hukamMiddleIcon.setLayoutParams(loaderParams);
		TextView messageText = this.hintText;
		int messageHeight = screenInfo.baseHeight * 125 / 720;
		// The message spans the full width. Its 125-pixel reference height scales from height, not
		// width.
		messageText.setLayoutParams(new FrameLayout.LayoutParams(-1, messageHeight, 17));
		int scoreBarWidth = screenInfo.baseWidth * 239 / 1280;
		int scoreBarHeight = scoreBarWidth * 57 / 239;
		FrameLayout.LayoutParams scoreBarParams = new FrameLayout.LayoutParams(scoreBarWidth, scoreBarHeight, 51);
		scoreBarParams.leftMargin = screenInfo.baseWidth * 804 / 1280;
		scoreBarParams.topMargin = screenInfo.baseHeight * 107 / 720;
		bootValueFrame.setLayoutParams(scoreBarParams);
		int scoreIconWidth = screenInfo.baseWidth * 48 / 1280;
		ImageView scoreIcon = this.bootIcon;
		int scoreIconHeight = scoreIconWidth * 44 / 48;
		scoreIcon.setLayoutParams(new LinearLayout.LayoutParams(scoreIconWidth, scoreIconHeight));
		int headerScreenWidth = screenInfo.baseWidth;
		int unusedHeaderSize = headerScreenWidth * 75 / 1280 * 76 / 75;
		int headerIconWidth = headerScreenWidth * 84 / 1280;
		int headerIconHeight = headerIconWidth * 83 / 84;
		LinearLayout.LayoutParams headerIconParams = new LinearLayout.LayoutParams(headerIconWidth, headerIconHeight);
		// At reference the header icon is 84x83, with margins of 12 on the left, 11 on top and 13
		// on the bottom.
		headerIconParams.leftMargin = headerIconWidth / 7;
		headerIconParams.topMargin = headerIconHeight / 7;
		headerIconParams.bottomMargin = headerIconHeight / 6;
		closeMenuIcon.setLayoutParams(headerIconParams);
		int menuIconSize = screenInfo.baseWidth * 77 / 1280;
		LinearLayout.LayoutParams menuIconParams = new LinearLayout.LayoutParams(menuIconSize, menuIconSize);
		exitIcon.setLayoutParams(menuIconParams);
		tableInfoIcon.setLayoutParams(menuIconParams);
		helpIcon.setLayoutParams(menuIconParams);
		soundIcon.setLayoutParams(menuIconParams);
		vibrateIcon.setLayoutParams(menuIconParams);
		int optionWidth = screenInfo.baseWidth * 365 / 1280;
		LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(optionWidth, -2);
		ImageView[] options = this.lineImages;
		// One params object sizes every option image at 365 wide with wrap-content height.
		for (ImageView option : options) {
			option.setLayoutParams(optionParams);
		}
		int bannerTextWidth = screenInfo.baseWidth * 437 / 1280;
		int bannerTextHeight = bannerTextWidth * 168 / 437;
		// Gravity 1 centres horizontally only, so the 60-pixel top margin sets the vertical
		// position.
		FrameLayout.LayoutParams bannerTextParams = new FrameLayout.LayoutParams(bannerTextWidth, bannerTextHeight, 1);
		bannerTextParams.topMargin = screenInfo.baseHeight * 60 / 720;
		headerLabel.setLayoutParams(bannerTextParams);
		// The hand, the deal, the turn cards and the mindi image read these under their own names.
		this.cardWidth = cardWidthValue;
		this.cardHeight = cardHeightValue;
		topOffset = handCardTop;
		centerX = deckLeft;
		centerY = deckTop;
		scale(633);
		scaleToScreen(333);
		int leftX = scale(190);
		scaleToScreen(365);
		scale(220);
		scaleToScreen(208);
		int rightX = scale(1058);
		scaleToScreen(375);
		scale(1059);
		scaleToScreen(200);
		topUserFrame.getLocationOnScreen(new int[2]);
		int topX = scale(633);
		scaleToScreen(110);
		System.out.println(leftX + " xl " + rightX + " xr " + topX + "xt");
	}

    public ImageView rightCardImg;

    public ImageView bottomUserImg;

    public TextView notificationText;


    /**
     * Flies hand card playedIndex to the centre, then sends the back card to the hidden-card slot.
     * playedIndex must be a valid index into both cardViews and cardOffsets.
     */
    public final void hideBottomCard(final int playedIndex) {
        // The deltas are relative to the card's own position. The x delta brings the card from its
        // hand offset to centerX, and the y delta moves it by centerY minus topOffset.
        TranslateAnimation translate = new TranslateAnimation(
                0, centerX - cardOffsets[playedIndex],
                0, centerY - topOffset
        );
        translate.setDuration(500);
        translate.setFillAfter(false);
        // The listener is attached after this call and still gets the end callback, because the
        // animation only begins on the next draw pass.
        cardViews[playedIndex].startAnimation(translate);

        final AnimationSet hideBottomCardSet = new AnimationSet(true);
        double rel1Left = getAbsoluteLeft(bottomCardHide) - centerX;
        double rel1Top = getAbsoluteTop(bottomCardHide) - centerY;
        String relLeft    = "getRelativeLeft(HideBottomCard)  " + getAbsoluteLeft(bottomCardHide)    +" MiddleX " + centerX;
        String relt    = "  getRelativeTop(HideBottomCard) " + getAbsoluteTop(bottomCardHide) +" MiddleY " + centerY;

        // Example: a slot left of 300 with centerX 500 gives rel1Left -200 and dx -330. Both
        // offsets keep their sign, so a slot above the centre makes the card move up.
        TranslateAnimation hideTranslate = new TranslateAnimation(
                0, (float) (rel1Left*1.65),
                0, (float) (rel1Top*1.4)
        );

        // animationDuration must be at least 100. A negative duration makes setDuration throw.
        hideTranslate.setDuration(this.animationDuration - 100L);
        hideBottomCardSet.addAnimation(hideTranslate);

        // Type 1 is RELATIVE_TO_SELF, so the card shrinks to 60% about its own centre while it
        // travels.
        ScaleAnimation scale = new ScaleAnimation(1.0F, 0.6F, 1.0F, 0.6F, 1,  0.5F,1,  0.5F);
        scale.setDuration(this.animationDuration - 100L);
        hideBottomCardSet.addAnimation(scale);
        // Without fill-after the view snaps back to its layout position, so each end callback
        // hides it and shows the card at the destination.
        hideBottomCardSet.setFillAfter(false);

        // Once the played card reaches the centre, the back card flies to the hidden-card slot.
        translate.setAnimationListener(new Animation.AnimationListener() {
            // INVISIBLE rather than GONE keeps the played card's layout slot, so layoutHandCards
            // runs before the hand reflows its remaining cards.
            public void onAnimationEnd(Animation animation) {
                if (cardViews[playedIndex].getAnimation() != null) {
                    cardViews[playedIndex].clearAnimation();
                }
                cardViews[playedIndex].setVisibility(View.INVISIBLE);
                bottomUserFrame.bringToFront();
                mainFrame.invalidate();
                layoutHandCards(Card3PlayActivity.this);
                if (backCardImage.getAnimation() != null) {
                    backCardImage.clearAnimation();
                }
                // The back card view is shared by every seat's flight, so any leftover animation
                // is dropped before this one starts.
                backCardImage.setAnimation(null);
                backCardImage.setVisibility(View.VISIBLE);
                backCardImage.startAnimation(hideBottomCardSet);
            }

            public void onAnimationRepeat(Animation animation) {}

            public void onAnimationStart(Animation animation) {}
        });
        hideBottomCardSet.setAnimationListener(new Animation.AnimationListener() {
            // The hidden slot is revealed only after the flight ends, and endRound is called
            // exactly once per hidden card.
            public void onAnimationEnd(Animation animation) {
                if (backCardImage.getAnimation() != null) {
                    backCardImage.clearAnimation();
                }
                backCardImage.setAnimation(null);
                backCardImage.setVisibility(View.GONE);
                bottomCardHide.setVisibility(View.VISIBLE);
                bottomCardHide.startAnimation(cardExitAnimation);
                endRound(Card3PlayActivity.this);

            }

            public void onAnimationRepeat(Animation animation) {}

            public void onAnimationStart(Animation animation) {}
        });
    }


    /**
     * The turn cards, made as the server's "TC" message once was: a card per seat drawn at random
     * from the 52, W the seat with the highest (of equal ranks the later seat, as in a trick), and
     * "" for the seats this table does not have.
     */
    public String drawTurnCards() {
        ArrayList<String> deck = new ArrayList<>();
        for (String code : cardFaceCodes) deck.add(code + "0");
        Collections.shuffle(deck);
        JSONArray cards = new JSONArray();
        int winner = mySeat;
        for (int seat = 1; seat <= 6; seat++) {
            cards.put(seat <= seatCount ? deck.get(seat - 1) : "");
            if (seat <= seatCount && getCardRank(deck.get(seat - 1)) >= getCardRank(deck.get(winner - 1))) winner = seat;
        }
        return "{\"en\":\"TC\",\"data\":{\"W\":" + winner + ",\"card\":" + cards + "}}";
    }

    /**
     * Expects {"data": {"W": seat, "card": [...]}}, where card holds one code per seat. Seat n
     * reads index n-1.
     */
    public final void showTurnCard(String turnCardJson) {
        try {
            // The board is shown before parsing, so it stays visible if the JSON is bad. Any parse
            // error or out-of-range seat index skips everything after it.
            mainFrame.setVisibility(View.VISIBLE);

            String message = "WWWWWWWWWWW TURN CARD:: " + turnCardJson;
            JSONObject jsonObj = new JSONObject(turnCardJson);
            JSONObject innerData = jsonObj.getJSONObject("data");
            final int turnSeat = innerData.getInt("W");
            // The turn card's winner holds the round: it leads and, at a hide table, hides the hukam.
            gameState.round = turnSeat;
            gameState.leadSeat = turnSeat;
            JSONArray cardsArray = innerData.getJSONArray("card");

            final String cardCode = cardsArray.getString(this.mySeat - 1);
            final String leftCardCode = cardsArray.getString(this.leftSeat - 1);
            final String leftCardCode2 = cardsArray.getString(this.leftSeat2 - 1);
            final String topCardCode = cardsArray.getString(this.seatTop - 1);
            final String rightCardCode = cardsArray.getString(this.rightSeat - 1);
            final String rightCardCode2 = cardsArray.getString(this.fifthSeat - 1);

            setCornerCardsVisible(true);

            // Codes are matched by position, so cardFaceIds[i] must hold the face for
            // cardFaceCodes[i]. A code with no match leaves that view's previous background. If a
            // code appears twice, the last match wins.
            for (int i = 0; i < cardFaceCodes.length; i++) {
                if (cardCode.contains(cardFaceCodes[i])) {
                    bottomCardTurn.setBackgroundResource(cardFaceIds[i]);
                }
                if (leftCardCode.contains(cardFaceCodes[i])) {
                    leftCardTurn.setBackgroundResource(cardFaceIds[i]);
                }
                if (leftCardCode2.contains(cardFaceCodes[i])) {
                    leftCardTurn2.setBackgroundResource(cardFaceIds[i]);
                }
                if (topCardCode.contains(cardFaceCodes[i])) {
                    topCardTurn.setBackgroundResource(cardFaceIds[i]);
                }
                if (rightCardCode.contains(cardFaceCodes[i])) {
                    rightCardTurn.setBackgroundResource(cardFaceIds[i]);
                }
                if (rightCardCode2.contains(cardFaceCodes[i])) {
                    rightCardTurn2.setBackgroundResource(cardFaceIds[i]);
                }
            }

            // All moves last 250 ms with fill-after, so each card stays on its seat's spot once it
            // lands.
            TranslateAnimation bottomToTop = new TranslateAnimation(0, 0, 0, seatTopY - centerY);
            bottomToTop.setFillAfter(true);
            bottomToTop.setDuration(250L);

            TranslateAnimation bottomCardToTop = new TranslateAnimation(0, 0, 0, seatTopY - centerY);
            bottomCardToTop.setFillAfter(true);
            bottomCardToTop.setDuration(250L);

            TranslateAnimation leftCardAnim = new TranslateAnimation(0, seatLeftLowerX - centerX, 0, seatLeftLowerY - centerY);
            leftCardAnim.setFillAfter(true);
            leftCardAnim.setDuration(250L);

            TranslateAnimation leftBottomCardAnim = new TranslateAnimation(0, seatLeftUpperX - centerX, 0, seatLeftUpperY - centerY);
            leftBottomCardAnim.setFillAfter(true);
            leftBottomCardAnim.setDuration(250L);

            TranslateAnimation rightCardAnim = new TranslateAnimation(0, seatRightUpperX - centerX, 0, seatRightUpperY - centerY);
            rightCardAnim.setFillAfter(true);
            rightCardAnim.setDuration(250L);

            TranslateAnimation rightBottomCardAnim = new TranslateAnimation(0, seatRightLowerX - centerX, 0, seatRightLowerY - centerY);
            rightBottomCardAnim.setFillAfter(true);
            rightBottomCardAnim.setDuration(250L);

            TranslateAnimation bottomLeftCardAnim = new TranslateAnimation(0, seatRightUpperX - centerX, 0, seatRightUpperY - centerY);
            bottomLeftCardAnim.setFillAfter(true);
            bottomLeftCardAnim.setDuration(250L);

            TranslateAnimation bottomRightCardAnim = new TranslateAnimation(0, seatRightLowerX - centerX, 0, seatRightLowerY - centerY);
            bottomRightCardAnim.setFillAfter(true);
            bottomRightCardAnim.setDuration(250L);

            TranslateAnimation bottomSelfCardAnim = new TranslateAnimation(0, seatBottomX - centerX, 0, seatBottomY - centerY);
            bottomSelfCardAnim.setFillAfter(true);
            bottomSelfCardAnim.setDuration(250L);

            // Only these six animations are started.
            topCardTurn.startAnimation(bottomCardToTop);
            leftCardTurn.startAnimation(leftCardAnim);
            leftCardTurn2.startAnimation(leftBottomCardAnim);
            rightCardTurn.startAnimation(rightBottomCardAnim);
            rightCardTurn2.startAnimation(rightCardAnim);
            bottomCardTurn.startAnimation(bottomSelfCardAnim);

            // With tutorialRunning set, the turn is not started here. The method returns after
            // scheduling the tutorial prompt.
            if (tutorialRunning) {
                // These handlers post to the calling thread's looper, so this must run on a looper
                // thread such as the UI thread. Otherwise the constructor throws and the outer
                // catch swallows it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Waits 250 ms, which is the length of the card moves above.
                            bottomCardTurn.startAnimation(turnAnimation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 250L);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            tutorialLayout.setVisibility(View.VISIBLE);
                            tutorialButton.setVisibility(View.GONE);
                            tutorialText.setText("Congratulation! You are the winner! You get a chance to hide HUKUM card.");
                            tutorialButton.setVisibility(View.VISIBLE);
                            tutorialButton.setEnabled(true);
                            // Stored at the same moment the prompt and button appear, so the
                            // button handler sees step 11 only once the prompt is showing.
                            tutorialStep=11;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000L);
                return;
            } else {

                // The hint appears 750 ms later and the deal 2 s later, so the turn cards and the
                // hint show before loadRound puts them away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hintText.setVisibility(View.VISIBLE);

                            // If turnSeat matches no seat, the hint becomes visible with whatever
                            // text it held before. A missing name key yields null, which is shown
                            // as the text "null".
                            if (turnSeat == leftSeat) {
                                hintText.setText(playerNames.get("left_user_name") + " will take first turn.");
                                leftCardTurn.setVisibility(View.VISIBLE);
                                leftCardTurn.startAnimation(turnAnimation);
                            } else if (turnSeat == rightSeat) {
                                hintText.setText(playerNames.get("right_user_name") + " will take first turn.");
                                rightCardTurn.startAnimation(turnAnimation);
                            } else if (turnSeat == mySeat) {
                                hintText.setText(playerNames.get("bottom_user_name") + " will take first turn.");
                                bottomCardTurn.startAnimation(turnAnimation);
                            } else if (turnSeat == seatTop) {
                                hintText.setText(playerNames.get("top_user_name") + " will take first turn.");
                                topCardTurn.startAnimation(turnAnimation);
                            } else if (turnSeat == leftSeat2) {
                                hintText.setText(playerNames.get("left_user_name2") + " will take first turn.");
                                leftCardTurn2.startAnimation(turnAnimation);
                            } else if (turnSeat == fifthSeat) {
                                hintText.setText(playerNames.get("right_user_name2") + " will take first turn.");
                                rightCardTurn2.startAnimation(turnAnimation);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 750L);

                // Only the non-tutorial path reaches this call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dealCards();
                    }
                }, 2000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Flies the shared back card from the centre to the given seat's hidden-card spot, then shows
     * that spot and ends the hide (endRound). If the seat matches none of the fields, nothing is
     * animated and only the back card's animation is cleared.
     */
    public final void animatePlayedCard(int seat) {
        AnimationSet animationSet;

        if (backCardImage.getAnimation() != null) {
            backCardImage.clearAnimation();
        }
        backCardImage.setAnimation(null);


        if (seat == leftSeat) {
            animationSet = new AnimationSet(true);
            double relLeft = getAbsoluteLeft(leftCardHide) - centerX;
            double relTop = getAbsoluteTop(leftCardHide) - centerY;

            // The offset from the centre is scaled by per-seat factors. Example: a target at left
            // 100, top 400 with centre (540, 900) gives rel (-440, -500), so dx is -770 and dy is
            // -1050.
            TranslateAnimation translate = new TranslateAnimation(
                    0, (float) (relLeft*1.75),
                    0, (float) (relTop*2.1)
            );
            translate.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(translate);

            ScaleAnimation scale = new ScaleAnimation(1.0F, 0.6F, 1.0F, 0.6F, 1,  0.5F,1,  0.5F);
            scale.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(scale);
            animationSet.setFillAfter(false);

            // Raising the seat's frame keeps the flying card above the neighbouring views during
            // the flight.
            leftUserFrame.bringToFront();
            mainFrame.invalidate();
            refreshLayers();
            backCardImage.setVisibility(View.VISIBLE);
            backCardImage.startAnimation(animationSet);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    try {
                        // Once the activity is finishing, no views are touched and endRound is not
                        // called.
                        if (!isFinishing()) {
                            backCardImage.setVisibility(View.GONE);
                            leftCardHide.setVisibility(View.VISIBLE);
                            leftCardHide.startAnimation(cardExitAnimation);
                            endRound(Card3PlayActivity.this);
                        }
                    } catch (Exception paramAnonymousAnimation2) {
                        paramAnonymousAnimation2.printStackTrace();
                    }
                }

                public void onAnimationRepeat(Animation animation) {}

                public void onAnimationStart(Animation animation) {}
            });
        } else if (seat == leftSeat2) {
            animationSet = new AnimationSet(true);
            double relLeft = getAbsoluteLeft(leftCardHide2) - centerX;
            double relTop = getAbsoluteTop(leftCardHide2) - centerY;

            TranslateAnimation translate = new TranslateAnimation(
                    0, (float) (relLeft*1.75),
                    0, (float) (relTop*2.1)
            );
            translate.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(translate);

            ScaleAnimation scale = new ScaleAnimation(1.0F, 0.6F, 1.0F, 0.6F, 1,  0.5F,1,  0.5F);
            scale.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(scale);
            animationSet.setFillAfter(false);

            leftUserFrame2.bringToFront();
            mainFrame.invalidate();
            refreshLayers();
            backCardImage.setVisibility(View.VISIBLE);
            backCardImage.startAnimation(animationSet);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    if (!isFinishing()) {
                        backCardImage.setVisibility(View.GONE);
                        leftCardHide2.setVisibility(View.VISIBLE);
                        leftCardHide2.startAnimation(cardExitAnimation);
                        endRound(Card3PlayActivity.this);
                    }
                }

                public void onAnimationRepeat(Animation animation) {}

                public void onAnimationStart(Animation animation) {}
            });
        } else if (seat == seatTop) {
            animationSet = new AnimationSet(true);
            double relLeft = getAbsoluteLeft(topCardHide) - centerX;
            double relTop = getAbsoluteTop(topCardHide) - centerY;

            // The top seat keeps its x offset unscaled (factor 1), and only the vertical distance
            // is stretched.
            TranslateAnimation translate = new TranslateAnimation(
                    0, (float) (relLeft*1),
                    0, (float) (relTop*1.84)
            );
            translate.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(translate);

            ScaleAnimation scale = new ScaleAnimation(1.0F, 0.6F, 1.0F, 0.6F, 1,  0.5F,1,  0.5F);
            scale.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(scale);
            animationSet.setFillAfter(false);

            topUserFrame.bringToFront();
            mainFrame.invalidate();
            refreshLayers();
            backCardImage.setVisibility(View.VISIBLE);
            backCardImage.startAnimation(animationSet);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    try {
                        if (!isFinishing()) {
                            backCardImage.setVisibility(View.GONE);
                            topCardHide.setVisibility(View.VISIBLE);
                            topCardHide.startAnimation(cardExitAnimation);
                            endRound(Card3PlayActivity.this);
                        }
                    } catch (Exception exception) {}
                }

                public void onAnimationRepeat(Animation animation) {}

                public void onAnimationStart(Animation animation) {}
            });
        } else if (seat == rightSeat) {
            animationSet = new AnimationSet(true);
            double relLeft = getAbsoluteLeft(rightCardHide) - centerX;
            double relTop = getAbsoluteTop(rightCardHide) - centerY;

            TranslateAnimation translate = new TranslateAnimation(
                    0, (float) (relLeft*1.6),
                    0, (float) (relTop*2.1)
            );
            translate.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(translate);

            ScaleAnimation scale = new ScaleAnimation(1.0F, 0.6F, 1.0F, 0.6F, 1,  0.5F,1,  0.5F);
            scale.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(scale);
            animationSet.setFillAfter(false);

            rightUserFrame.bringToFront();
            mainFrame.invalidate();
            backCardImage.setVisibility(View.VISIBLE);
            backCardImage.startAnimation(animationSet);


            animationSet.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    try {
                        if (!isFinishing()) {
                            backCardImage.setVisibility(View.GONE);
                            rightCardHide.setVisibility(View.VISIBLE);
                            rightCardHide.startAnimation(cardExitAnimation);
                            endRound(Card3PlayActivity.this);
                        }
                    } catch (Exception exception) {}
                }

                public void onAnimationRepeat(Animation animation) {}

                public void onAnimationStart(Animation animation) {}
            });
        } else if (seat == fifthSeat) {
            animationSet = new AnimationSet(true);
            double relLeft = getAbsoluteLeft(rightCardHide2) - centerX;
            double relTop = getAbsoluteTop(rightCardHide2) - centerY;

            TranslateAnimation translate = new TranslateAnimation(
                    0, (float) (relLeft*1.6),
                    0, (float) (relTop*2.1)
            );
            translate.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(translate);

            ScaleAnimation scale = new ScaleAnimation(1.0F, 0.6F, 1.0F, 0.6F, 1,  0.5F,1,  0.5F);
            scale.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(scale);
            animationSet.setFillAfter(false);

            rightUserFrame2.bringToFront();
            mainFrame.invalidate();
            backCardImage.setVisibility(View.VISIBLE);
            backCardImage.startAnimation(animationSet);


            animationSet.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    if (!isFinishing()) {
                        backCardImage.setVisibility(View.GONE);
                        rightCardHide2.setVisibility(View.VISIBLE);
                        rightCardHide2.startAnimation(cardExitAnimation);
                        endRound(Card3PlayActivity.this);
                    }
                }

                public void onAnimationRepeat(Animation animation) {}

                public void onAnimationStart(Animation animation) {}
            });
        } else if (seat == mySeat) {
            // Your own seat uses hand index 6, so cardViews and cardOffsets need at least seven
            // entries.
            hideBottomCard(6);
        }
    }


    /**
     * Returns true if any card code contains leadSuit as a substring. An empty hand returns false.
     * leadSuit must be non-null, because String.contains throws on null.
     */
    public final boolean hasMatchingCard() {
        for (int i = 0; i < this.gameState.mySeatCards.size(); i++) {
            String card = this.gameState.mySeatCards.get(i);
            if (card.contains(this.gameState.leadSuit)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the text before the first "-". Example: "A-B" gives "A", a code without "-" comes
     * back whole, and "" gives "". A code made only of dashes splits to an empty array, and
     * indexing it throws.
     */
    public final String getCardValue(String cardCode) {
        String[] parts = cardCode.split("-");
        return parts[0];
    }

    public ImageView cornerImage;

    public ImageView statusImage;

    public long coinBalance;



    /**
     * Resets all seat highlights and then highlights the seat whose turn it is.
     */
    public final void showSeatCard(int seat) {
        // Every ring is cleared and hidden and every avatar reset to avatarParams before one seat is
        // highlighted, so the previous turn's highlight never lingers.
        try {
            if (topUserProgressRing.getAnimation() != null) {
                topUserProgressRing.clearAnimation();
            }
            if (bottomUserProgressRing.getAnimation() != null) {
                bottomUserProgressRing.clearAnimation();
            }
            if (leftUserProgressRing.getAnimation() != null) {
                leftUserProgressRing.clearAnimation();
            }
            if (leftUserProgressRing2.getAnimation() != null) {
                leftUserProgressRing2.clearAnimation();
            }
            if (rightUserProgressRing.getAnimation() != null) {
                rightUserProgressRing.clearAnimation();
            }
            if (rightUserProgressRing2.getAnimation() != null) {
                rightUserProgressRing2.clearAnimation();
            }

            // 8 is View.GONE and 0 is View.VISIBLE.
            topUserProgressRing.setVisibility(View.GONE);
            bottomUserProgressRing.setVisibility(View.GONE);
            leftUserProgressRing.setVisibility(View.GONE);
            leftUserProgressRing2.setVisibility(View.GONE);
            rightUserProgressRing.setVisibility(View.GONE);
            rightUserProgressRing2.setVisibility(View.GONE);

            topUserImage.setLayoutParams(avatarParams);
            bottomUserImage.setLayoutParams(avatarParams);
            leftUserImage.setLayoutParams(avatarParams);
            leftUserImage2.setLayoutParams(avatarParams);
            rightUserImage.setLayoutParams(avatarParams);
            rightUserImage2.setLayoutParams(avatarParams);
            topUserProgressRing.setLayoutParams(avatarParams);
            bottomUserProgressRing.setLayoutParams(avatarParams);
            leftUserProgressRing.setLayoutParams(avatarParams);
            leftUserProgressRing2.setLayoutParams(avatarParams);
            rightUserProgressRing.setLayoutParams(avatarParams);
            rightUserProgressRing2.setLayoutParams(avatarParams);

            // Seats are tested in this order and only the first match is highlighted; a seat
            // number matching no field leaves every ring hidden.
            if (seat == mySeat) {
                bottomUserImage.setLayoutParams(highlightLayoutParams);
                bottomUserProgressRing.setLayoutParams(highlightLayoutParams);
                bottomUserProgressRing.setVisibility(View.VISIBLE);
                bottomUserProgressRing.startAnimation(cardAnimation);
                return;
            }
            if (seat == leftSeat) {
                leftUserImage.setLayoutParams(highlightLayoutParams);
                leftUserProgressRing.setLayoutParams(highlightLayoutParams);
                leftUserProgressRing.setVisibility(View.VISIBLE);
                leftUserProgressRing.startAnimation(cardAnimation);
                return;
            }
            if (seat == leftSeat2) {
                leftUserImage2.setLayoutParams(highlightLayoutParams);
                leftUserProgressRing2.setLayoutParams(highlightLayoutParams);
                leftUserProgressRing2.setVisibility(View.VISIBLE);
                leftUserProgressRing2.startAnimation(cardAnimation);
                return;
            }
            if (seat == seatTop) {
                topUserImage.setLayoutParams(highlightLayoutParams);
                topUserProgressRing.setLayoutParams(highlightLayoutParams);
                topUserProgressRing.setVisibility(View.VISIBLE);
                topUserProgressRing.startAnimation(cardAnimation);
                return;
            }
            if (seat == rightSeat) {
                rightUserImage.setLayoutParams(highlightLayoutParams);
                rightUserProgressRing.setLayoutParams(highlightLayoutParams);
                rightUserProgressRing.setVisibility(View.VISIBLE);
                rightUserProgressRing.startAnimation(cardAnimation);
                return;
            }
            if (seat == fifthSeat) {
                rightUserImage2.setLayoutParams(highlightLayoutParams);
                rightUserProgressRing2.setLayoutParams(highlightLayoutParams);
                rightUserProgressRing2.setVisibility(View.VISIBLE);
                rightUserProgressRing2.startAnimation(cardAnimation);
            }
        } catch (Exception e) {
            // An exception here is only logged and may leave the reset half done.
            e.printStackTrace();
        }
    }


    /**
     * Is there a card of the leading suit in this hand?
     */
    public final boolean hasSuitInHand() {
        // Substring match against leadSuit, so any card code containing it counts; an empty hand
        // returns false.
        boolean found = false;
        for (int i = 0; i < gameState.mySeatCards.size(); i++) {
            String card = gameState.mySeatCards.get(i);
            if (card.contains(gameState.leadSuit)) {
                found = true;
            }
        }
        return found;
    }


    /**
     * Extract rank from card string.
     */
    public final int getCardRank(String card) {
        // Card codes are dash-separated with the rank in the second field, e.g. "U-0-0" gives 0. A
        // code without a dash throws ArrayIndexOutOfBoundsException, and a non-numeric field
        // throws NumberFormatException.
        String[] parts = card.split("-");
        return Integer.parseInt(parts[1]);
    }


    public final void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Card3PlayActivity thisActivity;
                int i;
                // Messages are dispatched on their numeric what code, and every case returns
                // false.
                switch (msg.what) {
                    case 1017:
                        try {
                            setBoardLocked(Card3PlayActivity.this, false);
                            revealHand(Card3PlayActivity.this, false, false);
                            JSONObject responseObj = new JSONObject(msg.obj.toString()).getJSONObject("data");
                            Card3PlayActivity.this.roundCountdownSeconds = responseObj.getInt("time");
                            Card3PlayActivity.this.loadingLayout.setVisibility(View.INVISIBLE);
                            Card3PlayActivity.this.bottomUserImage.setVisibility(View.VISIBLE);
                            Card3PlayActivity.this.topUserImage.setVisibility(View.VISIBLE);
                            Card3PlayActivity.this.leftUserImage.setVisibility(View.VISIBLE);
                            Card3PlayActivity.this.leftUserImage2.setVisibility(View.VISIBLE);
                            Card3PlayActivity.this.rightUserImage.setVisibility(View.VISIBLE);
                            Card3PlayActivity.this.rightUserImage2.setVisibility(View.VISIBLE);
                            Card3PlayActivity.this.roundCountdownSeconds /= 1000;
                            Card3PlayActivity.this.roundCountdownSeconds = Math.round((float) Card3PlayActivity.this.roundCountdownSeconds);
                            // resetTable runs before startRoundCountdown, so the countdown
                            // starts from a cleared round.
                            Card3PlayActivity.resetTable(Card3PlayActivity.this);
                            Card3PlayActivity.startRoundCountdown(Card3PlayActivity.this);
                            return false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }

                    case 1083:
                        Card3PlayActivity.onTimeout(Card3PlayActivity.this);
                        return false;

                    case 1013:
                        Card3PlayActivity.this.deckRedFrame.setVisibility(View.VISIBLE);
                        Card3PlayActivity.this.deckGreenFrame.setVisibility(View.VISIBLE);
                        Card3PlayActivity.this.dataLoaded = true;
                        Card3PlayActivity.onRoundLoaded(Card3PlayActivity.this, msg.obj.toString());
                        return false;

                    case 1008:
                        Card3PlayActivity.this.deckRedFrame.setVisibility(View.VISIBLE);
                        Card3PlayActivity.this.deckGreenFrame.setVisibility(View.VISIBLE);
                        Card3PlayActivity.this.dataLoaded = true;
                        Card3PlayActivity.onResultReceived(Card3PlayActivity.this, msg.obj.toString());
                        return false;

                    case 1007:
                        Card3PlayActivity.onPlayerAction(Card3PlayActivity.this, msg.obj.toString());
                        return false;

                    case 1020:
                        Card3PlayActivity.onScoreUpdate(Card3PlayActivity.this, msg.obj.toString());
                        return false;


                    case 1016:

                        thisActivity = Card3PlayActivity.this;
                        i = 0;
                        while (true) {
                            if (i < thisActivity.cardViews.length) {
                                // The index only advances when the filter was applied
                                try {
                                    thisActivity.cardViews[i].setColorFilter(thisActivity.highlightColor);
                                    i++;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                setBoardLocked(thisActivity, false);
                                JSONObject dataObj = null;

                                try {
                                    dataObj = new JSONObject(msg.obj.toString()).getJSONObject("data");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JSONArray cardsArray = null;
                                try {
                                    cardsArray = dataObj.getJSONArray("card");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The hand is replaced wholesale; a card that fails to read is
                                // logged and skipped, leaving the hand shorter.
                                Card3PlayActivity.this.gameState.mySeatCards.clear();
                                for (int cardIndex = 0; cardIndex < cardsArray.length(); cardIndex++) {
                                    try {
                                        Card3PlayActivity.this.gameState.mySeatCards.add(cardsArray.getString(cardIndex));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                Card3PlayActivity.this.dataLoaded = true;
                                Card3PlayActivity.this.gameActive = false;
                                if (Card3PlayActivity.this.backCardImage.getAnimation() != null) {
                                    Card3PlayActivity.this.backCardImage.clearAnimation();
                                }
                                // A 12-card deal is padded with the placeholder "U-0-0" (rank 0)
                                // so arrangeHand gets 13 entries.
                                if (Card3PlayActivity.this.gameState.mySeatCards.size() == 12) {
                                    Card3PlayActivity.this.gameState.mySeatCards.add("U-0-0");
                                }
                                Card3PlayActivity.arrangeHand(Card3PlayActivity.this);
                                Card3PlayActivity.this.backCardImage.setVisibility(View.GONE);
                                Card3PlayActivity.this.tagDeck.setVisibility(View.GONE);
                                // If "hukam" is absent, hukam stays 0 and the deal is handled as
                                // non-hukam.
                                int hukam = 0;
                                try {
                                    hukam = dataObj.getInt("hukam");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Card3PlayActivity.this.hintText.setVisibility(View.GONE);
                                // hukam 1 means the player must hide one card; highlightEnabled is
                                // set and hasPlayed cleared before revealHand is called with both
                                // flags true.
                                if (hukam == 1) {
                                    Card3PlayActivity.this.highlightEnabled = true;
                                    Card3PlayActivity.this.hasPlayed = false;
                                    Card3PlayActivity.this.tutorialLayout.setVisibility(View.VISIBLE);
                                    Card3PlayActivity.this.tutorialButton.setVisibility(View.GONE);
                                    Card3PlayActivity.this.tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.saitutorial_back);
                                    Card3PlayActivity.this.tutorialText.setText("You have to hide one card as Suprem/Hukum color. Double tap on any card to hide.");
                                    Card3PlayActivity.revealHand(Card3PlayActivity.this, true, true);
                                } else {
                                    Card3PlayActivity.this.highlightEnabled = false;
                                    Card3PlayActivity.revealHand(Card3PlayActivity.this, true, false);
                                }
                                Card3PlayActivity.this.deckRedFrame.setVisibility(View.VISIBLE);
                                Card3PlayActivity.this.deckGreenFrame.setVisibility(View.VISIBLE);

                                return false;
                            }
                        }
                    case 1062:
                        // Opens MindiStatus in tutorial mode, then clears the round and finishes
                        // this activity.
                        Intent tutorialIntent = new Intent(Card3PlayActivity.this.getApplicationContext(), MindiStatus.class);
                        tutorialIntent.putExtra("Tutorial", true);
                        Card3PlayActivity.this.startActivity(tutorialIntent);
                        Card3PlayActivity.this.overridePendingTransition(com.talsavo.desimindi.R.anim.from_righttoleft, com.talsavo.desimindi.R.anim.none);
                        Card3PlayActivity.resetTable(Card3PlayActivity.this);
                        Card3PlayActivity.this.finish();
                        return false;

                    case 2010:
                        Card3PlayActivity.this.finish();
                        Card3PlayActivity.this.overridePendingTransition(com.talsavo.desimindi.R.anim.none, com.talsavo.desimindi.R.anim.to_lefttoright);
                        // The coin balance goes back to StartActivity as message 2050, and is not
                        // sent when StartActivity.uiHandler is null.
                        Message resultMsg = new Message();
                        resultMsg.what = 2050;
                        resultMsg.obj = Card3PlayActivity.this.coinBalance;
                        Handler startHandler = StartActivity.uiHandler;
                        if (startHandler != null) {
                            startHandler.sendMessage(resultMsg);
                        }
                        System.gc();
                        return false;

                    default:
                        return false;
                }
            }
        });
    }



    public final void playCard(final int slotIndex) {
        this.tutorialLayout.setVisibility(View.GONE);
        // isCardPending is a one-shot flag: whichever path sees it first, the immediate one when
        // animations are off or onAnimationEnd, clears it. That way discardCardAt or
        // finishSeatAnimation runs once per play.
        isCardPending = true;
        bottomCard.setVisibility(View.GONE);
        String cardCode = "";
        // Every code is scanned, so a later code that is also a substring of the card overrides an
        // earlier match. Hukum-suit cards take their face from hukumCardIds and others from
        // cardFaceIds at the same index.
        for (int i = 0; i < this.cardFaceCodes.length; i++) {
            if (this.gameState.mySeatCards.get(slotIndex).contains(this.cardFaceCodes[i])) {
                cardCode = this.cardFaceCodes[i];
                if (this.gameState.mySeatCards.get(slotIndex).contains(this.gameState.trumpSuit)) {
                    this.cardViews[slotIndex].setImageResource(this.hukumCardIds[i]);
                    this.bottomCard.setBackgroundResource(this.hukumCardIds[i]);
                } else {
                    this.cardViews[slotIndex].setImageResource(this.cardFaceIds[i]);
                    this.bottomCard.setBackgroundResource(this.cardFaceIds[i]);
                }
                // "N" means no suit has been led yet, so this card sets the lead suit. That
                // happens before canPlay below, so a leading card is judged against its own suit.
                if (this.gameState.leadSuit.equals("N")) {
                    String[] splitCard = this.cardFaceCodes[i].split("-");
                    CardStrategy cardStrategy = this.gameState;
                    cardStrategy.leadSuit = splitCard[0];
                }
            }
        }
        AnimationSet animationSet = new AnimationSet(true);
        // The rotation starts 50 ms late and lasts animationDuration - 50, so it ends together
        // with the translation.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setStartOffset(50L);
        rotateAnimation.setDuration(this.animationDuration - 50L);
        animationSet.addAnimation(rotateAnimation);

        // Offset from the slot's resting position (cardOffsets[slotIndex], topOffset) to
        // bottomCard. For example, bottomCard left 300 and slot left 120 moves the card 180 px
        // right.
        float moveX = getAbsoluteLeft(this.bottomCard) - this.cardOffsets[slotIndex];
        float moveY = getAbsoluteTop(this.bottomCard) - this.topOffset;
        float yStart = moveY;
        float xStart = moveX;
        LayoutHelper.newBuilder("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ").append(canPlay(cardCode)).toString();
        if (canPlay(cardCode)) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, xStart, 0.0f, yStart);
            translateAnimation.setDuration(this.animationDuration);
            translateAnimation.setFillAfter(true);
            animationSet.addAnimation(translateAnimation);
            // A playable card grows to 110% over 400 ms, then shrinks back to 100% from 600 ms
            // over 100 ms, finishing at 700 ms.
            ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scaleUp.setDuration(400L);
            scaleUp.setFillAfter(true);
            animationSet.addAnimation(scaleUp);
            ScaleAnimation scaleDown = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scaleDown.setDuration(100L);
            scaleDown.setStartOffset(600L);
            scaleDown.setFillAfter(true);
            animationSet.addAnimation(scaleDown);
        } else {
            // A card canPlay rejects only slides, with no scaling and no fillAfter on the move.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, xStart, 0.0f, yStart);
            translateAnimation.setDuration(this.animationDuration);
            animationSet.addAnimation(translateAnimation);
        }
        animationSet.setFillAfter(false);

        if (animationsEnabled) {
            this.cardViews[slotIndex].startAnimation(animationSet);
        } else if (isCardPending) {
            isCardPending = false;
            discardCardAt(slotIndex);
        }
        // Halfway through the flight the card is brought to front so it draws over the other
        // cards; any exception here is ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Card3PlayActivity.this.cardViews[slotIndex].bringToFront();
                    Card3PlayActivity.this.mainFrame.invalidate();
                    Card3PlayActivity.refreshSeatLayers(Card3PlayActivity.this);
                } catch (Exception e) {
                }
            }
        }, this.animationDuration / 2L);

        bringPlayedCardsToFront();
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                try {
                    if (Card3PlayActivity.this.isCardPending) {
                        Card3PlayActivity.this.isCardPending = false;
                        Card3PlayActivity.finishSeatAnimation(Card3PlayActivity.this, slotIndex);
                    }
                } catch (Exception e) {
                }
            }
        });
    }



    public final int scaleToScreen(int x) {
        // Rescales a value laid out against 720 units to referenceHeight. Multiplying first means
        // integer division truncates only once, e.g. referenceHeight 1080 and x 100 give 150.
        return (this.referenceHeight * x) / 720;
    }



    /**
     * Determines the seat that played the highest card of the given suit
     * in the current trick, counting from the seat that led it.
     */
    public int findWinningSeat(String bestCard) {
        // Any table card whose code contains bestCard becomes a candidate.
        ArrayList<String> trickCards = new ArrayList<>();
        for (int i = 0; i < this.gameState.trickCards.size(); i++) {
            String card = this.gameState.trickCards.get(i);
            if (card.contains(bestCard)) {
                trickCards.add(this.gameState.trickCards.get(i));
            }
        }
        // Highest rank of that suit wins
        int iWin = getCardRank(trickCards.get(0));
        // Overwritten on the first iteration, since the first candidate's rank always equals iWin.
        String winningCard = "N";
        for (int i = 0; i < trickCards.size(); i++) {
            if (getCardRank(trickCards.get(i)) >= iWin) {
                iWin = getCardRank(trickCards.get(i));
                winningCard = trickCards.get(i);
            }
        }

        String logLine = "WWWWWW WINNING CARD:: " + winningCard;

        // Winning player, by the position of the card in play order
        CardStrategy currentState = gameState;
        // trickCards holds the trick in play order from leadSeat, with seats following mySeat,
        // leftSeat, leftSeat2, seatTop, fifthSeat, rightSeat and wrapping round. Each branch maps
        // index 0 to the starter and index k to the k-th seat after it; e.g. if leftSeat2 led,
        // index 3 is rightSeat.
        int starter = currentState.leadSeat;
        // Each branch reads index 5 first, so the table must hold six cards or get(5) throws
        // IndexOutOfBoundsException. Checking from the last card down means a card string present
        // twice resolves to the later seat.
        if (starter == mySeat) {
            if (currentState.trickCards.get(5).equals(winningCard)) {
                return rightSeat;
            }
            if (gameState.trickCards.get(4).equals(winningCard)) {
                return fifthSeat;
            }
            if (gameState.trickCards.get(3).equals(winningCard)) {
                return seatTop;
            }
            if (gameState.trickCards.get(2).equals(winningCard)) {
                return leftSeat2;
            }
            if (gameState.trickCards.get(1).equals(winningCard)) {
                return leftSeat;
            }
            if (gameState.trickCards.get(0).equals(winningCard)) {
                return mySeat;
            }
            // 1 is returned when winningCard equals none of the six table cards.
            return 1;
        }
        if (starter == leftSeat) {
            if (currentState.trickCards.get(5).equals(winningCard)) {
                return mySeat;
            }
            if (gameState.trickCards.get(4).equals(winningCard)) {
                return rightSeat;
            }
            if (gameState.trickCards.get(3).equals(winningCard)) {
                return fifthSeat;
            }
            if (gameState.trickCards.get(2).equals(winningCard)) {
                return seatTop;
            }
            if (gameState.trickCards.get(1).equals(winningCard)) {
                return leftSeat2;
            }
            if (gameState.trickCards.get(0).equals(winningCard)) {
                return leftSeat;
            }
            return 1;
        }
        if (starter == leftSeat2) {
            if (currentState.trickCards.get(5).equals(winningCard)) {
                return leftSeat;
            }
            if (gameState.trickCards.get(4).equals(winningCard)) {
                return mySeat;
            }
            if (gameState.trickCards.get(3).equals(winningCard)) {
                return rightSeat;
            }
            if (gameState.trickCards.get(2).equals(winningCard)) {
                return fifthSeat;
            }
            if (gameState.trickCards.get(1).equals(winningCard)) {
                return seatTop;
            }
            if (gameState.trickCards.get(0).equals(winningCard)) {
                return leftSeat2;
            }
            return 1;
        }
        if (starter == seatTop) {
            if (currentState.trickCards.get(5).equals(winningCard)) {
                return leftSeat2;
            }
            if (gameState.trickCards.get(4).equals(winningCard)) {
                return leftSeat;
            }
            if (gameState.trickCards.get(3).equals(winningCard)) {
                return mySeat;
            }
            if (gameState.trickCards.get(2).equals(winningCard)) {
                return rightSeat;
            }
            if (gameState.trickCards.get(1).equals(winningCard)) {
                return fifthSeat;
            }
            if (gameState.trickCards.get(0).equals(winningCard)) {
                return seatTop;
            }
            return 1;
        }
        if (starter == fifthSeat) {
            if (currentState.trickCards.get(5).equals(winningCard)) {
                return seatTop;
            }
            if (gameState.trickCards.get(4).equals(winningCard)) {
                return leftSeat2;
            }
            if (gameState.trickCards.get(3).equals(winningCard)) {
                return leftSeat;
            }
            if (gameState.trickCards.get(2).equals(winningCard)) {
                return mySeat;
            }
            if (gameState.trickCards.get(1).equals(winningCard)) {
                return rightSeat;
            }
            if (gameState.trickCards.get(0).equals(winningCard)) {
                return fifthSeat;
            }
            return 1;
        }
        // A starter matching no seat field also yields 1.
        if (starter != rightSeat) {
            return 1;
        }
        if (currentState.trickCards.get(5).equals(winningCard)) {
            return fifthSeat;
        }
        if (gameState.trickCards.get(4).equals(winningCard)) {
            return seatTop;
        }
        if (gameState.trickCards.get(3).equals(winningCard)) {
            return leftSeat2;
        }
        if (gameState.trickCards.get(2).equals(winningCard)) {
            return leftSeat;
        }
        if (gameState.trickCards.get(1).equals(winningCard)) {
            return mySeat;
        }
        if (gameState.trickCards.get(0).equals(winningCard)) {
            return rightSeat;
        }
        return 1;
    }

    public FrameLayout bottomFrame2;

    public CircularImageView avatarImage3, avatarImage4, avatarImage5, avatarImage6, avatarImage7;

    public FlipImageView flipImageView;

    public ImageView cardBackA, shineImage, movingCardB, hiddenCardA, chipImageD, badgeG, badgeH, chipImageB, badgeA, chipImageA, extraCardA, badgeB, chipImageC, movingCardD, badgeC, badgeD, movingCardA, movingCardC, hiddenCardB, badgeL, extraCardB;



    /**
     * Runs the opening stake animation: seven chip or card images fly from the table centre toward
     * bootIcon. The stake is recorded for the local player and the first three entries of
     * playerHands. The next turn is scheduled 1200 ms after this call, whether or not the
     * animation has ended. playerHands needs at least three entries, each holding
     * screenInfo.idKey, and coinImages needs at least seven.
     */
    public final void startDealAnimation() {
        try {
            mainFrame.invalidate();
            cardSounds.playDeal();
            animationSet = new StaggeredMoves();
            // The count of 7 must match both loops below, which index animationSet.animations and
            // coinImages up to 6.
            animationSet.prepare(7);

            // The size scales from a 1280-wide design. For example, a baseWidth of 1920 gives 1920
            // * 48 / 1280 = 72 px.
            int cardSize = screenInfo.baseWidth * 48 / 1280;
            // One LayoutParams object is shared by all seven images, so they all start stacked at
            // the screen centre.
            FrameLayout.LayoutParams coinParams = new FrameLayout.LayoutParams(cardSize, cardSize);
            coinParams.leftMargin = screenInfo.baseWidth / 2;
            coinParams.topMargin = screenInfo.baseHeight / 2;
            for (int i = 0; i < 7; ++i) {
                coinImages[i].setLayoutParams(coinParams);
            }

            // The same four ids are registered and then credited one stake each, so four stakes
            // are in play in total.
            betRecordStore.register(PreferenceManager.getId());
            betRecordStore.register(playerHands.get(0).get(screenInfo.idKey));
            betRecordStore.register(playerHands.get(1).get(screenInfo.idKey));
            betRecordStore.register(playerHands.get(2).get(screenInfo.idKey));
            betRecordStore.addAmount(PreferenceManager.getId(), stakeAmount, false);
            betRecordStore.addAmount(playerHands.get(0).get(screenInfo.idKey), stakeAmount, false);
            betRecordStore.addAmount(playerHands.get(1).get(screenInfo.idKey), stakeAmount, false);
            betRecordStore.addAmount(playerHands.get(2).get(screenInfo.idKey), stakeAmount, false);

            // The local stake is taken from the stored chips here, before any animation runs.
            // coinBalance grows by a single stake.
            PreferenceManager.setChips(PreferenceManager.getChips() - stakeAmount);
            coinBalance = coinBalance + stakeAmount;
            animationSet.setPath(screenInfo.baseWidth / 2, getAbsoluteLeft(bootIcon), screenInfo.baseHeight / 2, getAbsoluteTop(bootIcon));
            for (int i = 0; i < 7; ++i) {
                coinImages[i].setVisibility(View.VISIBLE);
                coinImages[i].startAnimation(animationSet.animations[i]);
                // A final copy of i, so each listener knows which of the seven images it belongs
                // to.
                final int j = i;
                animationSet.animations[i].setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) { }

                    @Override
                    public void onAnimationRepeat(Animation animation) { }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            coinImages[j].setVisibility(View.GONE);
                            // Only the first image to land starts the shake on bootIcon and
                            // refreshes the totals. Only the last one, index 6, stops the shake.
                            if (j == 0) {
                                try {
                                    bootIcon.startAnimation(shakeAnimation);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The pot is four stakes, one from each registered id. For
                                // example, a stake of 50 gives 200.
                                updateChips(stakeAmount * 4);
                                // Chips were already reduced at the start of the deal. getChips()
                                // + stakeAmount therefore rebuilds the balance from before the
                                // deal. For example, 1000 before and a stake of 50 gives 1000 and
                                // 950.
                                updateCoins(Card3PlayActivity.this, PreferenceManager.getChips() + stakeAmount, PreferenceManager.getChips());

                                } else if (j == 6) {
                                if (bootIcon.getAnimation() != null) {
                                    bootIcon.clearAnimation();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // A failure during setup only skips the animation. The turn scheduling below sits in
            // its own try block, so it still runs.
            e.printStackTrace();
        }

        // After deal, determine first turn
        try {
            // gameActive decides the branch: when set, the turn goes straight to mySeat; otherwise
            // the first turn has to be decided.
            if (gameActive) {
                // new Handler() binds to the calling thread's Looper, so this method must be
                // called on a thread that has one, such as the UI thread.
                Handler delayHandler = new Handler();
                delayHandler.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    startSeatTurn(Card3PlayActivity.this, mySeat);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 1200L);
            } else {
                Handler delayHandler = new Handler();
                delayHandler.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    decideFirstTurn(Card3PlayActivity.this);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1200L);
            }
        } catch (Exception e) {
        }
    }


    /** Scale an integer proportionally to screen width */
    public final int scale(int x) {
        return screenWidth * x / 1280;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // Back does nothing during the tutorial. Otherwise it toggles the back menu.
        if (!tutorialRunning) {
            if (backMenuFrame.getVisibility() == View.GONE) {
                cardSounds.playClick();
                // Brought to the front so the menu draws above the board views. The table buttons
                // stay disabled while it is open.
                backMenuFrame.bringToFront();
                mainFrame.invalidate();
                backMenuFrame.setVisibility(View.VISIBLE);
                backMenuFrame.startAnimation(menuInAnimation);
                setButtonsEnabled(false);
            } else {
                cardSounds.playClick();
                backMenuFrame.setVisibility(View.GONE);
                backMenuFrame.startAnimation(fadeAnimation);
                setButtonsEnabled(true);
            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton btn, boolean val) {
        if (btn == soundCheckBox) {
            PreferenceManager.setSound(val);
            // The icon follows the value read back from PreferenceManager, not val directly.
            if (PreferenceManager.isSound()) { soundIcon.setImageResource(R.drawable.sailwinicnsoundon); } else { soundIcon.setImageResource(R.drawable.sailwinicnsoundoff); }
        } else if (btn == vibrateCheckBox) {
            PreferenceManager.setVibrate(val);
            if (PreferenceManager.isVibrate()) { vibrateIcon.setImageResource(R.drawable.saiicnvibrationon); } else { vibrateIcon.setImageResource(R.drawable.saiicnvibrationoff); }
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler = null;
        // The count goes up each time this screen is destroyed.
        PreferenceManager.setLaunchCount(PreferenceManager.getLaunchCount() + 1);
        // Each group of releases sits in its own try block. An exception in one block skips the
        // rest of that block but not the later blocks.
        try {
            bottomUserImage.setImageBitmap(null);
        } catch (Exception e) {
        }
        try {
            // Within this block, one exception ends all the remaining releases, because everything
            // below shares this single try.
            mainFrame.setBackgroundResource(0);

            for (ImageView cardImage : cardViews) {
                cardImage.setImageResource(0);
            }

            // A running animation is cleared before the view's drawable is dropped.
            if (topCard.getAnimation() != null) {
                topCard.clearAnimation();
            }

            if (extraCardA.getAnimation() != null) {
                extraCardA.clearAnimation();
            }

            if (extraCardB.getAnimation() != null) {
                extraCardB.clearAnimation();

            }

            if (leftCard.getAnimation() != null) {
                leftCard.clearAnimation();
            }

            if (leftCard2.getAnimation() != null) {
                leftCard2.clearAnimation();
            }

            if (bottomCard.getAnimation() != null) {
                bottomCard.clearAnimation();
            }

            topCard.setBackgroundResource(0);
            extraCardA.setBackgroundResource(0);
            leftCard.setBackgroundResource(0);
            extraCardB.setBackgroundResource(0);
            leftCard2.setBackgroundResource(0);
            bottomCard.setBackgroundResource(0);


            if (movingCardA.getAnimation() != null) {
                movingCardA.clearAnimation();
            }

            if (leftCardLeft.getAnimation() != null) {
                leftCardLeft.clearAnimation();
            }

            if (movingCardB.getAnimation() != null) {
                movingCardB.clearAnimation();
            }

            if (movingCardC.getAnimation() != null) {
                movingCardC.clearAnimation();
            }

            if (movingCardD.getAnimation() != null) {
                movingCardD.clearAnimation();
            }
            movingCardA.setBackgroundResource(0);
            leftCardLeft.setBackgroundResource(0);
            movingCardB.setBackgroundResource(0);
            movingCardC.setBackgroundResource(0);
            movingCardD.setBackgroundResource(0);


            if (backCardImage.getAnimation() != null) {
                backCardImage.clearAnimation();
            }

            backCardImage.setImageResource(0);

            tagDeck.setImageResource(0);


            if (bottomCardTurn.getAnimation() != null) {
                bottomCardTurn.clearAnimation();
            }

            if (leftCardTurn.getAnimation() != null) {
                leftCardTurn.clearAnimation();
            }

            if (leftCardTurn2.getAnimation() != null) {
                leftCardTurn2.clearAnimation();
            }

            if (cardBackA.getAnimation() != null) {
                cardBackA.clearAnimation();
            }

            if (rightCardTurn.getAnimation() != null) {
                rightCardTurn.clearAnimation();

            }

            if (rightCardTurn2.getAnimation() != null) {
                rightCardTurn2.clearAnimation();
            }


            cardBackA.setBackgroundResource(0);
            leftCardTurn.setBackgroundResource(0);
            leftCardTurn2.setBackgroundResource(0);
            rightCardTurn.setBackgroundResource(0);
            rightCardTurn2.setBackgroundResource(0);
            bottomCardTurn.setBackgroundResource(0);
            if (bottomCardHide.getAnimation() != null) {
                bottomCardHide.clearAnimation();
            }


            if (hiddenCardA.getAnimation() != null) {
                hiddenCardA.clearAnimation();
            }

            if (leftCardHide2.getAnimation() != null) {
                leftCardHide2.clearAnimation();
            }

            if (topCardHide.getAnimation() != null) {
                topCardHide.clearAnimation();
            }

            if (hiddenCardB.getAnimation() != null) {
                hiddenCardB.clearAnimation();

            }

            if (rightCardHide2.getAnimation() != null) {
                rightCardHide2.clearAnimation();
            }

            topCardHide.setBackgroundResource(0);
            hiddenCardA.setBackgroundResource(0);
            leftCardHide2.setBackgroundResource(0);
            hiddenCardB.setBackgroundResource(0);
            rightCardHide2.setBackgroundResource(0);
            bottomCardHide.setBackgroundResource(0);

        // The avatar releases have their own catch, so a failure here does not stop the releases
        // that follow.
        try {

                bottomUserImage.setImageResource(0);
                avatarImage3.setImageResource(0);
                avatarImage4.setImageResource(0);
                avatarImage5.setImageResource(0);
                avatarImage6.setImageResource(0);
                avatarImage7.setImageResource(0);
                bottomUserImage.setImageDrawable(null);
            } catch (Exception e) {
            }
            topUserProgressRing.setImageResource(0);

            badgeC.setImageResource(0);
            badgeD.setImageResource(0);
            bottomUserProgressRing.setImageResource(0);
            badgeG.setImageResource(0);
            badgeH.setImageResource(0);
            if (bottomUserBootAmount.getAnimation() != null) {
                bottomUserBootAmount.clearAnimation();
            }
            if (topCardTurn.getAnimation() != null) {
                topCardTurn.clearAnimation();
            }
            if (leftCardTurn.getAnimation() != null) {
                leftCardTurn.clearAnimation();
            }
            if (rightCardTurn.getAnimation() != null) {
                rightCardTurn.clearAnimation();
            }
            if (leftCardTurn2.getAnimation() != null) {
                leftCardTurn2.clearAnimation();
            }
            if (rightCardTurn2.getAnimation() != null) {
                rightCardTurn2.clearAnimation();
            }
            bottomUserBootAmount.setBackgroundResource(0);
            topCardTurn.setBackgroundResource(0);
            leftCardTurn.setBackgroundResource(0);
            rightCardTurn.setBackgroundResource(0);
            leftCardTurn2.setBackgroundResource(0);
            rightCardTurn2.setBackgroundResource(0);

            if (trumpIcon.getAnimation() != null) {
                trumpIcon.clearAnimation();
            }
            if (chipImageC.getAnimation() != null) {
                chipImageC.clearAnimation();
            }
            if (chipImageA.getAnimation() != null) {
                chipImageA.clearAnimation();
            }
            if (badgeA.getAnimation() != null) {
                badgeA.clearAnimation();
            }

            if (chipImageD.getAnimation() != null) {
                chipImageD.clearAnimation();
            }
            if (badgeB.getAnimation() != null) {
                badgeB.clearAnimation();

            }
            trumpIcon.setBackgroundResource(0);
            chipImageC.setBackgroundResource(0);
            chipImageA.setBackgroundResource(0);
            badgeA.setBackgroundResource(0);
            chipImageD.setBackgroundResource(0);
            badgeB.setBackgroundResource(0);
            if (bottomCardTurn.getAnimation() != null) {
                bottomCardTurn.clearAnimation();
            }
            if (badgeL.getAnimation() != null) {
                badgeL.clearAnimation();
            }
            if (leftCardTurn.getAnimation() != null) {
                leftCardTurn.clearAnimation();
            }
            if (rightCardTurn.getAnimation() != null) {
                rightCardTurn.clearAnimation();
            }

            if (leftCardTurn2.getAnimation() != null) {
                leftCardTurn2.clearAnimation();
            }
            if (rightCardTurn2.getAnimation() != null) {
                rightCardTurn2.clearAnimation();
            }
            bottomCardTurn.setBackgroundResource(0);
            badgeL.setBackgroundResource(0);
            leftCardTurn.setBackgroundResource(0);
            rightCardTurn.setBackgroundResource(0);
            leftCardTurn2.setBackgroundResource(0);
            rightCardTurn2.setBackgroundResource(0);

            if (flipImageView.getAnimation() != null) {
                flipImageView.clearAnimation();
            }


            flipImageView.setImageResource(0);
            deckRedLayout.setBackgroundResource(0);
            deckGreenLayout.setBackgroundResource(0);


            // deckGreenCards must be at least as long as deckRedCards, because it is indexed with the same
            // bound.
            for (int i = 0; i < deckRedCards.length; i++) {
                deckRedCards[i].setImageResource(0);
                deckGreenCards[i].setImageResource(0);
            }

            // deckRedCounters and deckGreenCounters are also indexed up to deckRedCards.length.
            for (int i = 0; i < deckRedCards.length; i++) {
                deckRedCounters[i].setBackgroundResource(0);
                deckGreenCounters[i].setBackgroundResource(0);


            }

            deckRedHathFrame.setBackgroundResource(0);
            deckRedHathCounter.setBackgroundResource(0);
            mainFrame.setBackgroundResource(0);
            deckGreenHathCounter.setBackgroundResource(0);
            deckRedWinnerLayout.setBackgroundResource(0);
            deckGreenWinnerLayout.setBackgroundResource(0);
            // deckGreenWinnerCards shares the deckRedWinnerCards bound.
            for (int i = 0; i < deckRedWinnerCards.length; i++) {
                deckRedWinnerCards[i].setImageResource(0);

                deckGreenWinnerCards[i].setImageResource(0);
            }
            // deckGreenWinnerCounters shares the deckRedWinnerCounters bound.
            for (int i = 0; i < deckRedWinnerCounters.length; i++) {
                deckRedWinnerCounters[i].setBackgroundResource(0);
                deckGreenWinnerCounters[i].setBackgroundResource(0);
            }

            deckRedHathWinnerFrame.setBackgroundResource(0);
            bottomFrame2.setBackgroundResource(0);
            deckRedHathWinnerCounter.setBackgroundResource(0);
            deckGreenHathWinnerCounter.setBackgroundResource(0);

            backCardImage.setImageResource(0);
            hukumBack.setImageResource(0);
            shineImage.setImageResource(0);
            skipButton.setBackgroundResource(0);
            chipsBuyIcon.setBackgroundResource(0);
            bootValueFrame.setBackgroundResource(0);
            if (bootIcon.getAnimation() != null) {
                bootIcon.clearAnimation();
            }

            bootIcon.setImageResource(0);
            flipAnimator = null;
            backMenuFrame.setBackgroundResource(0);
            closeMenuIcon.setImageResource(0);
            exitIcon.setImageResource(0);
            menuIcon.setImageResource(0);
            helpIcon.setImageResource(0);
            helpArrow.setBackgroundResource(0);
            for (ImageView img : lineImages) {
                img.setBackgroundResource(0);
            }
            // Collections and animations are set to null so this instance no longer holds
            // references to them.
            playerNames = null;
            headerLabel.setBackgroundResource(0);
            leftLowerToCenterAnim = null;
            topToCenterAnim = null;
            bottomToCenterAnim = null;
            rightLowerToCenterAnim = null;
            if (animatedCard.getAnimation() != null) {
                animatedCard.clearAnimation();
            }
            animatedCard.setImageResource(0);
            endAnimation = null;
            cardExitAnimation = null;
            chatBox.setBackgroundResource(0);
            tutorialLayout.setBackgroundResource(0);
            tutorialButton.setBackgroundResource(0);
            chipImageB.setImageResource(0);
            actionButton.setBackgroundResource(0);

            animationSet = null;

            for (int i = 0; i < coinImages.length; ++i) {
                if (coinImages[i].getAnimation() != null) {
                    coinImages[i].clearAnimation();
                }
                coinImages[i].setImageResource(0);
            }
            shakeAnimation = null;
            // rightUpperHandCards and rightLowerHandCards are indexed up to topHandCards.length.
            for (int i = 0; i < topHandCards.length; ++i) {
                topHandCards[i].setImageResource(0);
                rightUpperHandCards[i].setImageResource(0);
                rightLowerHandCards[i].setImageResource(0);

                topHandCards[i].setBackgroundResource(0);
                rightUpperHandCards[i].setBackgroundResource(0);
                rightLowerHandCards[i].setBackgroundResource(0);
            }
            playerHands = null;
            hukamMiddleBack.setBackgroundResource(0);
            hukamMiddleIcon.setImageResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
bottomUserImage.clearBitmap();
avatarImage3.clearBitmap();
avatarImage4.clearBitmap();
avatarImage5.clearBitmap();
        } catch (Exception e) {
        }

        System.gc();
        try {
            // onTrimMemory and the TRIM_MEMORY constants exist from API 14, Ice Cream Sandwich,
            // onward. The check keeps older devices from calling it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                onTrimMemory(TRIM_MEMORY_COMPLETE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Reports that the UI is hidden each time the screen stops being visible.
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Cleared every time the screen leaves the foreground.
        animationsEnabled = false;
    }

   public ImageView ivCard;

   public HashMap<String,String> mapBeans2 = new HashMap<String,String>();

   public ImageView[] seatImages;

   public int trickTotal;


   // Leaves the table when the player can no longer cover the stake, otherwise charges every seat and starts the next round.
   public final void endRound() {
  	   
         // Checked before resetTable, so a player who can't cover the stake leaves with the table
         // untouched. The message is sent only when StartActivity.uiHandler exists.
         if (gameActive && PreferenceManager.getChips() < stakeAmount ){ 
  			Message message=new Message();
 			message.what=2009;
 			message.arg1=1;
 			if (StartActivity.uiHandler!=null) {
 				StartActivity.uiHandler.sendMessage(message);
 			}
 			finish();
 			overridePendingTransition(R.anim.none, R.anim.to_lefttoright); 
        	 return;
         }
         
         resetTable();
         gameState.leadSeat = gameState.round;
         if (gameActive && !isFinishing()) {

  		 try {
  			 
  			 betRecordStore.clearRecord(PreferenceManager.getId());

  			 betRecordStore.clearRecord(playerHands.get(0).get(screenInfo.playerIdKey));

  			 betRecordStore.clearRecord(playerHands.get(1).get(screenInfo.playerIdKey));

  			 betRecordStore.clearRecord(playerHands.get(2).get(screenInfo.playerIdKey));
  			 
  			 betRecordStore.clearRecord(playerHands.get(3).get(screenInfo.playerIdKey));

  			 betRecordStore.clearRecord(playerHands.get(4).get(screenInfo.playerIdKey));
  			 
  			 
  			 // Records are rewritten before the chips are deducted, so an exception from any
  			 // record call or hand lookup skips the deduction. playerHands must hold at least five
  			 // entries.
  			 betRecordStore.addRecord(PreferenceManager.getId(), stakeAmount, false);
  			 
  			 betRecordStore.addRecord(playerHands.get(0).get(screenInfo.playerIdKey), stakeAmount, false);
  			 betRecordStore.addRecord(playerHands.get(1).get(screenInfo.playerIdKey), stakeAmount, false);
  			 betRecordStore.addRecord(playerHands.get(2).get(screenInfo.playerIdKey), stakeAmount, false);
  			 betRecordStore.addRecord(playerHands.get(3).get(screenInfo.playerIdKey), stakeAmount, false);
  			 betRecordStore.addRecord(playerHands.get(4).get(screenInfo.playerIdKey), stakeAmount, false);
  			 
  			 
  			 // Chips 1000 and stake 100 leave 900, and updateCoins receives 1000 then 900, the
  			 // balance before and after.
  			 PreferenceManager.setChips(PreferenceManager.getChips()- stakeAmount);
 			 coinBalance += stakeAmount;
 			 updateCoins(PreferenceManager.getChips()+ stakeAmount, PreferenceManager.getChips());
 			 
 		} catch (Exception e) {
  			e.printStackTrace();
  		}
         }
  		 
        // new Handler() binds to the calling thread's Looper, so this method must run on a Looper
        // thread. Both delayed tasks are posted even when the charge was skipped, and nothing here
        // cancels them if the activity finishes first.
        new Handler().postDelayed(new Runnable() {
     		 @Override
     		 public void run() {
					
     			try {
     				if (!tutorialRunning) {
     					hintText.setVisibility(View.GONE);
     					hintText.bringToFront();

						mainFrame.invalidate();
     					updateTrickView(Card3PlayActivity.this, gameState.round);
     				}
     			
     				if (topCardTurn.getAnimation() != null) topCardTurn.clearAnimation();
     				if (leftCardTurn.getAnimation() != null) leftCardTurn.clearAnimation();
     				if (leftCardTurn2.getAnimation() != null) leftCardTurn2.clearAnimation();
     				if (bottomCardTurn.getAnimation() != null) bottomCardTurn.clearAnimation();
     				if (rightCardTurn.getAnimation() != null) rightCardTurn.clearAnimation();
     				if (rightCardTurn2.getAnimation() != null) rightCardTurn2.clearAnimation();
     				
					leftCardTurn.setVisibility(View.INVISIBLE);
					leftCardTurn2.setVisibility(View.INVISIBLE);
					topCardTurn.setVisibility(View.INVISIBLE);
					bottomCardTurn.setVisibility(View.INVISIBLE);
					rightCardTurn.setVisibility(View.INVISIBLE);
					rightCardTurn2.setVisibility(View.INVISIBLE);
     				
				} catch (Exception e) {
					e.printStackTrace();
				}
				         
				}
				}, 1750L);
        
         // Fires 12 seconds after the round ends, well after the 1.75 second cleanup above.
         new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
         	try {
					setRevealedCardCount(Card3PlayActivity.this, 0);
					finishRound(Card3PlayActivity.this);
	         	} catch (Exception e) {
					e.printStackTrace();
				}
         }
     },
             12000L);    }


   /**
    * Returns assets/tutorial/<name>.json decoded as UTF-8, or null when the asset can't be opened
    * or read; callers must handle null.
    */
   public final String loadTutorial(String name) {
	    try {
	        InputStream is = getAssets().open("tutorial/" + name + ".json");
	        int size = is.available();

	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();

	        return new String(buffer, "UTF-8");

	    } catch (IOException ex) {
	        ex.printStackTrace();
	        return null;
	    }
	}


	// Shows the trump face for every visible played card that is a trump, then hides the effect images.
	public final void refreshZoneBackgrounds() {
		// ── User seat — bottomCard
		if (bottomCard.getVisibility() == View.VISIBLE) {
			// bottomCard follows mySeatPlayedCard and rightCard2 follows fifthSeatPlayedCard; the other
			// views follow their numbered seat fields.
			if (gameState.mySeatPlayedCard.contains(gameState.trumpSuit)) {
				// No break here either: the last code contained in the card string picks the trump
				// face.
				for (int i = 0; i < cardFaceCodes.length; i++) {
					if (gameState.mySeatPlayedCard.contains(cardFaceCodes[i])) {
						bottomCard.setBackgroundResource(hukumCardIds[i]);
					}
				}
			}
		}

		if (leftCard.getVisibility() == View.VISIBLE) {
			if (gameState.leftSeatPlayedCard.contains(gameState.trumpSuit)) {
				for (int i = 0; i < cardFaceCodes.length; i++) {
					if (gameState.leftSeatPlayedCard.contains(cardFaceCodes[i])) {
						leftCard.setBackgroundResource(hukumCardIds[i]);
					}
				}
			}
		}

		if (leftCard2.getVisibility() == View.VISIBLE) {
			if (gameState.leftSeat2PlayedCard.contains(gameState.trumpSuit)) {
				for (int i = 0; i < cardFaceCodes.length; i++) {
					if (gameState.leftSeat2PlayedCard.contains(cardFaceCodes[i])) {
						leftCard2.setBackgroundResource(hukumCardIds[i]);
					}
				}
			}
		}

		if (rightCard.getVisibility() == View.VISIBLE) {
			if (gameState.rightSeatPlayedCard.contains(gameState.trumpSuit)) {
				for (int i = 0; i < cardFaceCodes.length; i++) {
					if (gameState.rightSeatPlayedCard.contains(cardFaceCodes[i])) {
						rightCard.setBackgroundResource(hukumCardIds[i]);
					}
				}
			}
		}

		if (topCard.getVisibility() == View.VISIBLE) {
			if (gameState.seatTopPlayedCard.contains(gameState.trumpSuit)) {
				for (int i = 0; i < cardFaceCodes.length; i++) {
					if (gameState.seatTopPlayedCard.contains(cardFaceCodes[i])) {
						topCard.setBackgroundResource(hukumCardIds[i]);
					}
				}
			}
		}

		if (rightCard2.getVisibility() == View.VISIBLE) {
			if (gameState.fifthSeatPlayedCard.contains(gameState.trumpSuit)) {
				for (int i = 0; i < cardFaceCodes.length; i++) {
					if (gameState.fifthSeatPlayedCard.contains(cardFaceCodes[i])) {
						rightCard2.setBackgroundResource(hukumCardIds[i]);
					}
				}
			}
		}

		leftCardHide.setVisibility(View.GONE);
		leftCardHide2.setVisibility(View.GONE);
		topCardHide.setVisibility(View.GONE);
		rightCardHide.setVisibility(View.GONE);
		rightCardHide2.setVisibility(View.GONE);
		bottomCardHide.setVisibility(View.GONE);

	}

   
   /**
    * Returns true when hand card x can take the current trick. On a trump lead it must be in the
    * lead suit and rank at least the highest trump. Otherwise a lead-suit card needs no trump
    * played yet and a rank at least the highest of that suit. A trump card needs either no trump
    * played or a rank at least the highest trump. Ties count as taking. The loop body reads only
    * x, so every pass gives the same answer; with an empty hand it returns false without reading
    * x.
    */
   public final boolean isBetOnSeat (int x) {
		boolean containsMe = false;
		for(int i = 0;i < gameState.trickCards.size(); i++) {
			if(isLeadTrump()) {

				if(gameState.trickCards.get(x).contains(getLeadSuit()) && getCardRank(gameState.trickCards.get(x)) >= highestTrumpRank())
					containsMe = true;
			} else {
				if(gameState.trickCards.get(x).contains(getLeadSuit())) {
					if(!hasTrumpPlayed()
							&& getCardRank(gameState.trickCards.get(x)) >= highestSameSuitRank())
						containsMe = true;
				} else if(gameState.trickCards.get(x).contains(
						gameState.trumpSuit)) {
					if(!hasTrumpPlayed()
							|| getCardRank(gameState.trickCards.get(x)) >= highestTrumpRank())
						containsMe = true;
				}

			}
		}


		return containsMe ;

	}
 

	public final void layoutCards() {
		lastTrickIndex = -1;
		int startX = (int)(screenInfo.baseWidth/ 5.3);
		int gap = (int) (((cardWidth) / 4 ));
		// row counts the cards already gone from a 13-card hand and picks the row of cardTopOffsets
		// and rotations, so mySeatCards must hold at most 13 cards and both tables need a row for
		// every row used.
		int row = 13 - gameState.mySeatCards.size();

		// compute leftMargin per card
		if(gameState.mySeatCards.size() > 0) {

			// Each missing card shifts the fan right by a quarter card width. With baseWidth 1280
			// and cardWidth 130, startX is 241 and gap is 32; 10 cards give row 3, so the first card
			// sits at 337 and the next at 409. When mySeatCards is empty, the offsets from the
			// previous call are kept.
			cardOffsets[0] = startX + (gap*row);
			for (int i = 1; i < cardOffsets.length; i++) {
				cardOffsets[i] = (int) (cardWidth / 1.8 * i + cardOffsets[0]);
			}

		}
		// Every view is hidden first, so slots beyond mySeatCards.size() stay GONE.
		for (int i = 0; i < cardViews.length; i++) {
			if (cardViews[i].getAnimation() != null) {
				cardViews[i].clearAnimation();
			}
			cardViews[i].setRotation(0);
			cardViews[i].bringToFront();

			mainFrame.invalidate();
			cardViews[i].setVisibility(View.GONE);

		}
		refreshLayers();
		// now move each card
		for (int i = 0; i < gameState.mySeatCards.size(); i++) {

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					(int) cardWidth,
					(int) cardHeight);

			lp.leftMargin  = cardOffsets[i];
			// cardTopOffsets entries are in 720ths of the card height, measured below topOffset.
			lp.topMargin = (int) (cardHeight * cardTopOffsets[row][i] / 720.0F + topOffset);
		
			cardViews[i].setRotation(rotations[row][i]);


			cardViews[i].setLayoutParams(lp);
			cardViews[i].bringToFront();
			cardViews[i].setVisibility(View.VISIBLE);

		}

		// Sorting comes after the slots are placed, so it only changes which face lands in which
		// slot, not where the slots are.
		gameState.mySeatCards = sortCards(gameState.mySeatCards);
		for(int i = 0; i < gameState.mySeatCards.size(); i++) {
			for(int j = 0; j < cardFaceCodes.length; j++)
				if(gameState.mySeatCards.get(i).contains(cardFaceCodes[j])){

					// There is no break, so when several codes are contained in one card string,
					// the last matching index decides the face.
					cardViews[i].setImageResource(cardFaceIds[j]);
					cardViews[i].setColorFilter(highlightColor);
					}

		}
		if(!gameState.trumpSuit.equals("N"))
			for(int i = 0; i < gameState.mySeatCards.size(); i++) {
				for(int j = 0; j < cardFaceCodes.length; j++)
					if(gameState.mySeatCards.get(i).contains(gameState.trumpSuit) && gameState.mySeatCards.get(i).contains(cardFaceCodes[j]))
					{
						cardViews[i].setImageResource(hukumCardIds[j]);
					}

			}
		if(highlightEnabled) {

			for(int i = 0; i < gameState.mySeatCards.size(); i++)
				if(gameState.mySeatCards.get(i).contains(gameState.leadSuit))
					cardViews[i].setColorFilter(highlightColor);
				else if(hasSuitInHand())
					cardViews[i].setColorFilter(dimColor);
				else
					cardViews[i].setColorFilter(highlightColor);
			mainFrame.invalidate();
		} else {


			for(int i = 0; i < gameState.mySeatCards.size(); i++)

				cardViews[i].setColorFilter(highlightColor);

		}

				// This block runs after the highlightEnabled filters and overwrites them whenever
				// awaitingResult is false; while it is true, the earlier filters stay.
				if (!awaitingResult) {


					if(hasMatchingCard()) {

						for(int i = 0; i < gameState.mySeatCards.size(); i++)
							if(gameState.mySeatCards.get(i).contains(
									gameState.trumpSuit))
								cardViews[i].setColorFilter(highlightColor);
							
							else {
								
								cardViews[i].setColorFilter(dimColor);
							}
						
					} else {

						for(int i = 0; i < gameState.mySeatCards.size(); i++)

							cardViews[i].setColorFilter(highlightColor);
					}


				}
				
		mainFrame.invalidate();
	}


	/**
	 * Returns the table to its pre-deal state. An exception inside the try skips the remaining
	 * resets there, but the card layout below still runs.
	 */
	public final void resetTable() {

 		try {
  			 
 			deckRedHathCounter.setText("0");
			deckGreenHathCounter.setText("0");
			 
			 betPlaced=false;
			 hasPlayed=false;
			 trickTotal=0;
			 dealerIndex=0;
			 normalRoundCount = 0;
			 // evenTeamTens must be at least as long as oddTeamTens.
			 for (int i = 0; i < oddTeamTens.length; i++) {
				 oddTeamTens[i]=0;
				 evenTeamTens[i]=0;}
		
			 // deckRedCounters sets the count; deckGreenCounters, deckRedCards, deckGreenCards, deckRedWinnerCounters and
			 // deckGreenWinnerCounters must each be at least as long.
			 for (int i = 0; i < deckRedCounters.length; i++) {
				 deckRedCounters[i].setText("0");
				 deckGreenCounters[i].setText("0");
				 
				 deckRedCards[i].setColorFilter(dimColor);
 					deckGreenCards[i].setColorFilter(dimColor);
					deckRedWinnerCounters[i].setText("0");
					deckGreenWinnerCounters[i].setText("0");
					
					}
			 
			 // deckRedCardFrames, deckGreenWinnerCardFrames and deckRedWinnerCardFrames must be at least as long as deckGreenCardFrames.
			 for (int i = 0; i < deckGreenCardFrames.length; i++) {
				 deckGreenCardFrames[i].setVisibility(View.GONE);
					deckRedCardFrames[i].setVisibility(View.GONE);
					deckGreenWinnerCardFrames[i].setVisibility(View.GONE);
					deckRedWinnerCardFrames[i].setVisibility(View.GONE);
			 }

			 hukumIcon.setVisibility(View.GONE);
				hukumBack.setVisibility(View.INVISIBLE);
				tutorialLayout.setVisibility(View.GONE);

				if (bottomCardHide.getAnimation() != null) bottomCardHide.clearAnimation();
				if (leftCardHide.getAnimation() != null) leftCardHide.clearAnimation();
				if (topCardHide.getAnimation() != null) topCardHide.clearAnimation();
				if (rightCardHide.getAnimation() != null) rightCardHide.clearAnimation();
				if (rightCardHide2.getAnimation() != null) rightCardHide2.clearAnimation();
				if (leftCardHide2.getAnimation() != null) leftCardHide2.clearAnimation();
				
				bottomCardHide.setVisibility(View.GONE);
				leftCardHide.setVisibility(View.GONE);
				topCardHide.setVisibility(View.GONE);
				rightCardHide.setVisibility(View.GONE);
				leftCardHide2.setVisibility(View.GONE);
				rightCardHide2.setVisibility(View.GONE);
				
				// "N" marks no lead or trump suit; layoutCards skips trump faces while trumpSuit
				// is "N".
				gameState.leadSuit = "N";
				
				cardCode = "";
				gameState.trumpSuit = "N";
				// While awaitingResult is true, layoutCards skips its trump-only dimming.
				awaitingResult = true;
					// A cancelled Timer takes no new tasks, so the field is cleared for a fresh
					// one.
					if (countdownTimer != null) {
			            countdownTimer.cancel();
			            countdownTimer = null;
			        }
					for (int i = 0; i < rightUpperHandCards.length; i++) {
						 rightUpperHandCards[i].setVisibility(View.GONE);
						 topHandCards[i].setVisibility(View.GONE);
						 rightLowerHandCards[i].setVisibility(View.GONE);
						 leftLowerHandCards[i].setVisibility(View.GONE);
						 leftUpperHandCards[i].setVisibility(View.GONE);
					 }
			 
 		} catch (Exception e) {
  			e.printStackTrace();
  		}
	FrameLayout.LayoutParams lp;
		// Card size scales from a 130 by 178 design on a 1280-wide base, in integer math:
		// baseWidth 1920 gives 195 by 267.
		int width = (130 * screenInfo.baseWidth) /1280;
		int height = (178 * width) /130;
		
		
		// Spacing here uses the computed width, not cardWidth, and row 0 of cardTopOffsets and
		// rotations, the full 13-card fan.
		cardOffsets[0] = (int) (screenInfo.baseWidth / 5.3);
		for (int i = 1; i < cardOffsets.length; i++) {
			cardOffsets[i] = (int) (width / 1.8 * i + cardOffsets[0]);
		}
			// Views are only positioned here and left GONE; layoutCards makes them visible.
			for (int i = 0; i < cardViews.length; i++) {
				if (cardViews[i].getAnimation() != null) {
					cardViews[i].clearAnimation();
				}
				cardViews[i].setRotation(0);
				cardViews[i].bringToFront();

				mainFrame.invalidate();
				cardViews[i].setVisibility(View.GONE);
			}
			for (int i = 0; i < cardViews.length; i++) {
		
					lp = new FrameLayout.LayoutParams(
							width,
							height);

					lp.leftMargin  = cardOffsets[i];
					// Integer division truncates: height 267 and an offset of 100 give 37 pixels
					// below topOffset.
					lp.topMargin =topOffset+((int) (height*cardTopOffsets[0][i])/720);
				
					cardViews[i].setRotation(rotations[0][i]);


					cardViews[i].setLayoutParams(lp);
			

			}

	}

    public ImageView ivSplashQueen;

    public ImageView ivSplashQueen2;

    public ImageView boardImage1;

    public ImageView boardImage2;

    public ImageView boardImage3;

    public ImageView boardImage4;

    public int counter = 0;

    public int secondCounter = 0;

    public int thirdCounter = 0;


    /**
     * Deals a fresh round: shuffles the deck, splits it into six 13-card hands, optionally pulls
     * one hidden card, and passes the round to loadRound as a JSON string. Any exception is
     * printed and the deal is dropped without retry.
     */
    public final void dealCards() {
        try {
            ArrayList list = new ArrayList<>();
            // The deck is filled from modeThreeDeck only when gameMode is 3. In any other mode the
            // list stays empty.
            if (gameMode == 3) {
                for (String card : modeThreeDeck) {
                    list.add(String.valueOf(card));
                }
            }
            Collections.shuffle(list);
            gameState.mySeatCards.clear();
            gameState.leftSeatCards.clear();
            gameState.leftSeat2Cards.clear();
            gameState.seatTopCards.clear();
            gameState.rightSeatCards.clear();
            gameState.fifthSeatCards.clear();
            // The slices use offsets 0, 13, 26, 39, 52 and 65, so the shuffled list needs at least
            // 6 × 13 = 78 cards. The fifth seat takes the slice at 52 and the right seat the one
            // at 65.
            if (PreferenceManager.getGameType() >= 10) {
                // Six hands of 13 cards each, taken from consecutive slices of the shuffled deck
                for (int i = 0; i < 13; i++) {
                    ((ArrayList) gameState.mySeatCards).add(list.get(i));
                    ((ArrayList) gameState.leftSeatCards).add(list.get(i + 13));
                    ((ArrayList) gameState.leftSeat2Cards).add(list.get(i + 26));
                    ((ArrayList) gameState.seatTopCards).add(list.get(i + 39));
                    ((ArrayList) gameState.fifthSeatCards).add(list.get(i + 52));
                    ((ArrayList) gameState.rightSeatCards).add(list.get(i + 65));
                }
            } else {
                distributeCards(list);
            }
            // Every hand must hold exactly 13 cards before play. Otherwise the deal is handed to
            // shuffleAndDeal and nothing below runs, so the players array and the payload are left
            // untouched.
            if (gameState.mySeatCards.size() != 13 || gameState.leftSeatCards.size() != 13 || gameState.seatTopCards.size() != 13 || gameState.rightSeatCards.size() != 13 || seatCount == 6 && (gameState.fifthSeatCards.size() != 13 || gameState.leftSeat2Cards.size() != 13)) {
                shuffleAndDeal(list);
                return;
            }
            // Player hands are reset only after a valid deal, so a redeal never leaves fresh hands
            // paired with stale cards.
            for (int i = 0; i < gameState.players.length; i++) {
                gameState.players[i] = new PlayerHand();
            }
            tallyCardCounts();
            JSONObject payload = new JSONObject();
            // "hukam" is 1 only when it is this player's turn and trumpSuit is "H". Every other
            // case sends 0.
            if (gameState.round != mySeat) {
                payload.put("hukam", 0);
                if (trumpSuit.equals("H")) {
                    // The index range 0..12 is valid because the size check above guarantees 13
                    // cards in each hand. The chosen card is kept in currentCard and removed, so
                    // that seat plays on with 12.
                    int nextInt = gameState.random.nextInt(13);
                    if (gameState.round == leftSeat) {
                        currentCard = gameState.leftSeatCards.get(nextInt);
                        gameState.leftSeatCards.remove(nextInt);
                        String message = "QQQQQQQQQQQQ LEFT CARD ARRAY:: " + gameState.leftSeatCards.size();
                    } else if (gameState.round == leftSeat2) {
                        currentCard = gameState.leftSeat2Cards.get(nextInt);
                        gameState.leftSeat2Cards.remove(nextInt);
                        String message = "QQQQQQQQQQQQ LEFT CARD ARRAY:: " + gameState.leftSeat2Cards.size();
                    } else if (gameState.round == seatTop) {
                        currentCard = gameState.seatTopCards.get(nextInt);
                        gameState.seatTopCards.remove(nextInt);
                        String message = "QQQQQQQQQQQQ TOP CARD ARRAY:: " + gameState.seatTopCards.size();
                    } else if (gameState.round == fifthSeat) {
                        currentCard = gameState.fifthSeatCards.get(nextInt);
                        gameState.fifthSeatCards.remove(nextInt);
                        String message = "QQQQQQQQQQQQ RIGHT CARD ARRAY:: " + gameState.fifthSeatCards.size();
                    } else if (gameState.round == rightSeat) {
                        currentCard = gameState.rightSeatCards.get(nextInt);
                        gameState.rightSeatCards.remove(nextInt);
                        String message = "QQQQQQQQQQQQ RIGHT CARD ARRAY:: " + gameState.rightSeatCards.size();
                    }
                }
            } else if (trumpSuit.equals("H")) {
                payload.put("hukam", 1);
                // Here the hidden card comes from this player's own hand, so the "card" array
                // below holds 12 entries instead of 13.
                int nextInt = gameState.random.nextInt(13);
                currentCard = gameState.mySeatCards.get(nextInt);
                gameState.mySeatCards.remove(nextInt);
            } else {
                payload.put("hukam", 0);
            }
            // The "card" array is built after any removal, so it never contains currentCard.
            JSONArray cards = new JSONArray();
            for (int i = 0; i < gameState.mySeatCards.size(); i++) {
                cards.put(gameState.mySeatCards.get(i));
            }
            payload.put("card", cards);
            // Payload shape: {"data":{"hukam":0|1,"card":[...]},"en":"PC"}.
            JSONObject messageJson = new JSONObject();
            messageJson.put("data", payload);
            messageJson.put("en", "PC");
            String message = "WWWWWWWWWWWW SEND PLAYING CARD::: " + messageJson.toString() + ",,,, hideCardString:: " + currentCard;
            loadRound(messageJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ends the current trick. It clears the turn flags, sets leadSuit to "N", and hides every
     * trick and badge view.
     */
    public final void resetTrick() {
        try {
            handStarted = false;
            isTurnOver = true;
            highlightEnabled = false;
            firstCardDone = false;
            gameState.leadSuit = "N";
            // Each animation is cleared before its view is hidden, so a running view animation
            // does not keep drawing a view that has been set to GONE.
            if (leftCardLeft.getAnimation() != null) {
                leftCardLeft.clearAnimation();
            }
            if (leftCardLeft2.getAnimation() != null) {
                leftCardLeft2.clearAnimation();
            }
            if (rightCardRight.getAnimation() != null) {
                rightCardRight.clearAnimation();
            }
            if (rightCardRight2.getAnimation() != null) {
                rightCardRight2.clearAnimation();
            }
            if (topCardTop.getAnimation() != null) {
                topCardTop.clearAnimation();
            }
            if (bottomCard.getAnimation() != null) {
                bottomCard.clearAnimation();
            }
            if (leftCard.getAnimation() != null) {
                leftCard.clearAnimation();
            }
            if (leftCard2.getAnimation() != null) {
                leftCard2.clearAnimation();
            }
            if (topCard.getAnimation() != null) {
                topCard.clearAnimation();
            }
            if (rightCard.getAnimation() != null) {
                rightCard.clearAnimation();
            }
            if (rightCard2.getAnimation() != null) {
                rightCard2.clearAnimation();
            }
            leftCardLeft.setVisibility(View.GONE);
            leftCardLeft2.setVisibility(View.GONE);
            rightCardRight.setVisibility(View.GONE);
            rightCardRight2.setVisibility(View.GONE);
            topCardTop.setVisibility(View.GONE);
            bottomCard.setVisibility(View.GONE);
            leftCard.setVisibility(View.GONE);
            leftCard2.setVisibility(View.GONE);
            topCard.setVisibility(View.GONE);
            rightCard.setVisibility(View.GONE);
            rightCard2.setVisibility(View.GONE);
            // Restores the normal tint on the first mySeatCards.size() card views, so cardViews must
            // be at least that long.
            for (int i = 0; i < gameState.mySeatCards.size(); i++) {
                this.cardViews[i].setColorFilter(highlightColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs a three-step timeline, each step 500 ms long and starting as the previous one ends. At
     * 500 ms the reveal frame scales up from its centre. At 1000 ms it slides onto hukumBack. At
     * 1500 ms the flip starts and the revealed card replaces the frame.
     */
    public final void playRevealAnimation() {
        hukamMiddleBack.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Pivot type 1 is relative to self, so 0.5/0.5 grows the frame from
                            // its own centre.
                            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
                            scaleAnimation.setDuration(500);
                            // fillAfter is false, so the frame snaps back after each step. That is
                            // why the last step hides it once the glow and revealed card are
                            // shown.
                            scaleAnimation.setFillAfter(false);
                            hukamMiddleBack.bringToFront();
                            hukamMiddleBack.setVisibility(View.VISIBLE);
                            hukamMiddleBack.startAnimation(scaleAnimation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The offset is the on-screen distance between the two views' left and
                            // top edges, so the frame ends exactly over hukumBack.
                            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, getAbsoluteLeft(hukumBack) - getAbsoluteLeft(hukamMiddleBack), 0.0f, getAbsoluteTop(hukumBack) - getAbsoluteTop(hukamMiddleBack));
                            translateAnimation.setDuration(500);
                            translateAnimation.setFillAfter(false);
                            if (hukamMiddleBack.getAnimation() != null) {
                                hukamMiddleBack.clearAnimation();
                            }
                            hukamMiddleBack.startAnimation(translateAnimation);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        }, 1000);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                flipAnimator.start();
                                hukumBack.setVisibility(View.VISIBLE);
                                hukumIcon.setVisibility(View.VISIBLE);
                                if (hukamMiddleBack.getAnimation() != null) {
                                    hukamMiddleBack.clearAnimation();
                                }
                                hukamMiddleBack.setVisibility(View.INVISIBLE);
                            } catch (Exception ignored) {
                            }
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        }, 1500);
        // These two calls run right away, before any of the delayed steps above.
        refreshZoneBackgrounds();
        layoutCards();
    }


    /**
     * backMenuFrame is brought to front last, so it stays above whatever a caller brought forward
     * just before.
     */
    public final void refreshLayers() {
        try {
            this.backMenuFrame.bringToFront();
            this.mainFrame.invalidate();
        } catch (Exception ignored) {
        }
    }


    /**
     * Unit 0 is TypedValue.COMPLEX_UNIT_PX, so each scaled value is used as raw pixels.
     */
    public final void applyTextSizes() {
        try {
            this.topName.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            this.leftName.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            this.leftName2.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            this.rightName.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            this.rightName2.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            this.bottomUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            this.deckRedHathCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            this.deckGreenHathCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            this.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(30.0f));
            this.soundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            this.vibrateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            this.deckRedHathWinnerCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            this.deckGreenHathWinnerCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            // The loop runs over deckRedCounters.length, so deckGreenCounters, deckRedWinnerCounters and deckGreenWinnerCounters
            // must be at least as long.
            for (int i = 0; i < this.deckRedCounters.length; i++) {
                this.deckRedCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
                this.deckGreenCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
                this.deckRedWinnerCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
                this.deckGreenWinnerCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
                this.deckRedCounters[i].setTypeface(this.fontLoader.typeface);
                this.deckGreenCounters[i].setTypeface(this.fontLoader.typeface);
                this.deckRedWinnerCounters[i].setTypeface(this.fontLoader.typeface);
                this.deckGreenWinnerCounters[i].setTypeface(this.fontLoader.typeface);
            }
            this.deckRedHathWinnerCounter.setTypeface(this.fontLoader.typeface);
            this.deckGreenHathWinnerCounter.setTypeface(this.fontLoader.typeface);
            this.soundText.setTypeface(this.fontLoader.typeface);
            this.vibrateText.setTypeface(this.fontLoader.typeface);
            this.hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(30.0f));
            this.exitLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            this.tableInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            this.helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(25.0f));
            this.tutorialLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(55.0f));

            // This has its own try, so a failure on any avatar border does not skip the text sizes
            // and typefaces that follow.
            try {
                this.bottomUserImage.setBorderWidth((int) this.screenInfo.scaleWidth(4.0f));
                this.leftUserImage.setBorderWidth((int) this.screenInfo.scaleWidth(4.0f));
                this.leftUserImage2.setBorderWidth((int) this.screenInfo.scaleWidth(4.0f));
                this.topUserImage.setBorderWidth((int) this.screenInfo.scaleWidth(4.0f));
                this.rightUserImage.setBorderWidth((int) this.screenInfo.scaleWidth(4.0f));
                this.rightUserImage2.setBorderWidth((int) this.screenInfo.scaleWidth(4.0f));

            } catch (Exception e) {
                e.printStackTrace();
            }

            this.headerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(75.0f));
            this.resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(45.0f));
            this.chatBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(22.0f));
            this.bootValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(22.0f));
            this.tutorialText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(30.0f));
            this.tutorialButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(30.0f));
            this.skipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenInfo.scaleWidth(35.0f));
            this.topName.setTypeface(this.fontLoader.typeface);
            this.leftName.setTypeface(this.fontLoader.typeface);
            this.leftName2.setTypeface(this.fontLoader.typeface);
            this.rightName.setTypeface(this.fontLoader.typeface);
            this.rightName2.setTypeface(this.fontLoader.typeface);
            this.bottomUserName.setTypeface(this.fontLoader.typeface);
            this.deckRedHathCounter.setTypeface(this.fontLoader.typeface);
            this.deckGreenHathCounter.setTypeface(this.fontLoader.typeface);
            this.actionButton.setTypeface(this.fontLoader.typeface);
            this.tutorialLabel.setTypeface(this.fontLoader.typeface);
            this.hintText.setTypeface(this.fontLoader.typeface);
            this.exitLabel.setTypeface(this.fontLoader.typeface);
            this.tableInfoText.setTypeface(this.fontLoader.typeface);
            this.helpText.setTypeface(this.fontLoader.typeface);
            this.headerLabel.setTypeface(this.fontLoader.typeface);
            this.resultText.setTypeface(this.fontLoader.typeface);
            this.chatBox.setTypeface(this.fontLoader.typeface);
            this.bootValueText.setTypeface(this.fontLoader.typeface);
            this.tutorialText.setTypeface(this.fontLoader.typeface);
            this.tutorialButton.setTypeface(this.fontLoader.typeface);
            this.skipButton.setTypeface(this.fontLoader.typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Points the tutorial bubble at the card tutorialCardCodes[cardToPlay] in the hand and dims every
     * other card.
     */
    public final void showTutorialHint() {
        int target = 0;
        // If the card is not in the hand, target stays 0 and the bubble points at the first card. If
        // the code appears twice, the last match wins.
        for (int i = 0; i < this.gameState.mySeatCards.size(); i++) {
            if (this.gameState.mySeatCards.get(i).equals(this.tutorialCardCodes[this.cardToPlay])) {
                target = i;
            } else {
                this.cardViews[i].setColorFilter(this.dimColor);
            }
        }
        // Card width scaled from a 1280-wide base. For example, baseWidth 1280 gives 227, and the
        // bubble becomes 454 × 292, using the 146/227 aspect ratio doubled.
        int width = (this.screenInfo.baseWidth * 227) / 1280;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 2, ((width * 146) / 227) * 2, Gravity.BOTTOM | Gravity.LEFT);
        // Shifts the bubble left of the card's offset by two thirds of a card width. For example,
        // 227 / 1.5 gives 151 px.
        layoutParams.leftMargin = (int) (((double) this.cardOffsets[target]) - (((double) width) / 1.5d));
        layoutParams.bottomMargin = (int) (((double) this.cardHeight) / 1.2d);
        FrameLayout.LayoutParams textParams = LayoutHelper.applyParams(this.tutorialLayout, layoutParams, -1, -1, 1);

        // All integer margins. With 227 these are 18 left and right, 10 top and 73 bottom, leaving
        // room for the button under the text.
        textParams.leftMargin = width / 12;
        textParams.rightMargin = width / 12;
        textParams.topMargin = width / 22;
        textParams.bottomMargin = (int) (((double) width) / 3.1d);
        this.tutorialText.setLayoutParams(textParams);
        // The cardToPlay 3 hint appears only once a hand has started. Every other step shows the
        // bubble right away.
        if (this.cardToPlay != 3 || this.handStarted) {
            this.tutorialLayout.setVisibility(View.VISIBLE);
        }
        if (this.cardToPlay == 0) {
            this.hintText.setVisibility(View.GONE);
            this.tutorialLayout.setBackgroundResource(R.drawable.saitutorial_back);
            this.tutorialButton.setVisibility(View.GONE);
            this.tutorialText.setText("You have only one card of Club. Let's start trick with Q of Club so in next trick of club we can open Suprem color card. Double tap on highlighted card to play.");
        } else if (this.cardToPlay == 8) {
            this.tutorialText.setText("You don't have card of Club. Let's play HUKUM card 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play.");
        } else if (this.cardToPlay == 11) {
            this.tutorialText.setText("Our partner don't have Diamond cards. Let's start trick with Diamond so our partner can use HUKUM card and we can win more Hands. Double tap on highlighted card to play.");
        } else if (this.cardToPlay == 6) {
            this.tutorialText.setText("Always remember already played cards, Our Partner played MINDI because he knows that 2 Ace & 1 King of Diamond already gone so our King will become highest card.");
        } else if (this.cardToPlay == 3) {
            this.hintText.setVisibility(View.GONE);
            this.tutorialLayout.setBackgroundResource(R.drawable.saitutorial_back);
            this.tutorialButton.setVisibility(View.GONE);
            this.tutorialText.setText("Let's play 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play.");
        } else if (this.cardToPlay == 1) {
            this.hintText.setVisibility(View.GONE);
            this.tutorialText.setText("If there are two Ace (or King/Queen/Jack) in played trick then person who played last Ace will win that Hand.");
            this.tutorialButton.setVisibility(View.VISIBLE);
            this.tutorialButton.setEnabled(true);
            // This is the only branch that sets tutorialStep, here to 4, and the only one that
            // enables tutorialButton.
            this.tutorialStep = 4;
        } else if (this.cardToPlay == 2) {
            this.hintText.setVisibility(View.GONE);
            this.tutorialLayout.setVisibility(View.VISIBLE);
            this.tutorialLayout.setBackgroundResource(R.drawable.saitutorial_back);
            this.tutorialButton.setVisibility(View.GONE);

            this.tutorialText.setText("You got first turn as you played highest card in last trick. Double tap on highlighted card to play.");
        } else {
            this.tutorialText.setText("Double tap on highlighted card to play.");
            this.tutorialButton.setVisibility(View.GONE);
        }
        // refreshLayers runs after this bringToFront, so the back menu still sits above the
        // tutorial bubble.
        this.tutorialLayout.bringToFront();
        this.mainFrame.invalidate();
        refreshLayers();
    }


    public final void animateSplash() {
        // The two queens slide in from opposite sides by baseWidth / 3.5. For example, 1280 / 3.5
        // gives about 365 px over 1800 ms.
        TranslateAnimation queenSlide = new TranslateAnimation((float) (-(((double) screenInfo.baseWidth) / 3.5d)), (float) 0, (float) 0, (float) 0);
        queenSlide.setDuration(1800);
        TranslateAnimation queen2Slide = new TranslateAnimation((float) (((double) screenInfo.baseWidth) / 3.5d), (float) 0, (float) 0, (float) 0);
        queen2Slide.setDuration(1800);
        this.ivSplashQueen.startAnimation(queenSlide);
        this.ivSplashQueen2.startAnimation(queen2Slide);
        this.layoutCountdown.setVisibility(View.VISIBLE);
        // Confetti starts at 2000 ms, just after the slides end. The countdown is hidden and
        // onSplashFinished is called 900 ms later, at 2900 ms in total.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new ConfettiEffect(layoutCountdown).start();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        layoutCountdown.setVisibility(View.GONE);
                        Card3PlayActivity.onSplashFinished(Card3PlayActivity.this);
                    }
                }, 900);
            }
        }, 2000);
    }
}
