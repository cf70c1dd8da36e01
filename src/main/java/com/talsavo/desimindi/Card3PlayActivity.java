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
import ads.internal.AnimationSet2;
import ads.internal.BetRecordStore;
import ads.internal.CardMessenger;
import ads.internal.CardStrategy;
import ads.internal.FontLoader;
import ads.internal.SoundPlayer;

/**
 * Table screen for a four-seat trick game. It holds every view, animation and counter for one
 * hand, and routes taps on the hand cards through cardClickListener.
 */
public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public boolean hasPlayed;
    public boolean highlightEnabled;
    public boolean handStarted;
    public boolean awaitingResult;
    public boolean isTurnOver;
    public ImageView[] cardViews;
    public boolean dismissed;
    public int cardToPlay;
    public CardStrategy gameState;
    /**
     * Static, so every instance of this activity shares the same handler.
     */
    public static Handler handler;
    public ImageView trumpCardImage;
    public ImageView leftCardImage;
    public LinearLayout topMenuLeft;
    public TextView titleText;
    public ImageView ivCardRight;
    public ImageView ivLeftPlayer;
    public int bottomOffset;
    public ImageView bottomMovingCard;
    public Button actionButton;
    public CheckBox soundCheckBox;
    public FrameLayout boardLayout;
    public ImageView closeMenuIcon;
    public SoundPlayer soundPlayer;
    public ImageView dealCardTop;
    public ImageView dealCard2;
    public TextView statusText;
    public ImageView dealCardRight;
    public ImageView dealCard3;
    public TextView resultText;
    public FrameLayout topPlayFrame;
    public FrameLayout leftPlayFrame;
    public FrameLayout rightPlayFrame;
    public TextView headerLabel;
    public CircularImageView topAvatar;
    public CircularImageView leftAvatar;
    public ImageView coatAnimImage;
    public float cardWidth;
    public FrameLayout bottomPlayFrame;
    public ImageView chipsBuyIcon;
    public float cardHeight;
    public FrameLayout rootLayout;
    public TextView helpLabel;
    public TextView soundText;
    public ImageView hideLeftPanel;
    public ImageView chipsIcon;
    public TextView topNameText;
    public ImageView menuIcon;
    public ImageView settingsIcon;
    public LinearLayout topMenuRight;
    public TextView leftNameText;
    public ImageView topPlayedCard;
    public ImageView leftPlayedCard;
    public FrameLayout.LayoutParams bottomLeftParams;
    public LinearLayout bottomMenu;
    public FrameLayout loadingLayout;
    public ImageView rightPlayedCard;
    public ImageView bottomPlayedCard;
    public FrameLayout.LayoutParams centerParams;
    public FrameLayout countdownLayout;
    public int screenWidth;
    public FrameLayout.LayoutParams leftParams;
    public LinearLayout deckGreenLayout;
    public int screenHeight;
    public FrameLayout.LayoutParams cardParams;
    public LinearLayout deckRedLayout;
    public ImageView topTurnIndicator;
    public Animation shakeAnimation;
    public FrameLayout.LayoutParams highlightLayoutParams;
    public Button bottomButton;
    public ImageView leftTurnIndicator;
    public CheckBox vibrateCheckBox;
    public FrameLayout.LayoutParams messageParamsSeatTwo;
    public FrameLayout topAvatarFrame;
    public ImageView rightTurnIndicator;
    public ImageView bottomTurnIndicator;
    public BetRecordStore betRecordStore;
    public FrameLayout leftAvatarFrame;
    public TextView rightNameText;
    public CircularImageView rightAvatar;
    public ImageView winnerBadge;
    public FrameLayout rightAvatarFrame;
    public CircularImageView bottomAvatar;
    public TextView bottomNameText;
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
    public AnimationSet2 animationSet;
    public ImageView shuffleImage;
    public LinearLayout leftUserCardLayout;
    public FrameLayout fullFrameLayout;
    public TextView balanceText;
    public ImageView helpIcon;
    public Animation zoomAnimation;
    public FrameLayout tableFrame;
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
    public int baseHeightPx;
    public ImageView timerIcon;
    public TextView messageText;
    public TextView countdownText;
    public Animation blinkAnimation;
    public int cardSpacing;
    public int topPoints;
    public Button closeButton;
    public ImageView arrowIcon;
    public ImageView glowImage;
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
    public Timer cardTimer;
    public TextView coinsText;
    public ImageView popupImage;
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
    public int coinBalance;
    public ImageView flyingCardImage;
    public ImageView cardBackImage;
    public int timeLeft;
    /**
     * These counters start at zero for each new activity instance.
     */
    public int bottomSeat = 0;
    public int trickCount = 0;
    public int currentStep = 0;
    public int roundCount = 0;
    public HashMap<String, String> cardNames = new HashMap<>();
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
                            // While dismissed is set, only a card containing the suit at
                            // getSuits(...)[cardToPlay] can be played. Other cards are ignored
                            // without any message.
                            if (dismissed) {
                                try {
                                    // A failed lookup here, such as an index past the end of
                                    // fieldCards, is printed and swallowed so the outer loop keeps
                                    // running.
                                    if (gameState.fieldCards.get(i).contains(getSuits(Card3PlayActivity.this)[cardToPlay])) {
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
                                        if (gameState.fieldCards.get(i).contains(gameState.leadSuit)) {
                                            playHandCard(Card3PlayActivity.this, i);
                                        }
                                    } else if (handStarted) {
                                        // This flag is static, so clearing it affects every user
                                        // of CardStrategy, not just this screen.
                                        CardStrategy.debugMode = false;

                                        // A card is accepted if awaitingResult is set, if the
                                        // trump is not locked, or if the card contains the trump
                                        // suit. Otherwise the tap is dropped.
                                        if (awaitingResult || !isTrumpLocked(Card3PlayActivity.this) || gameState.fieldCards.get(i).contains(gameState.trumpSuit)) {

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
                            tutorialLayout.setVisibility(8);
                            if (dismissed) {
                                // hasPlayed is set before the reveal, so later taps take the play
                                // branch above. This holds even while the reveal animation is
                                // still running.
                                hasPlayed = true;
                                revealHukamCard(Card3PlayActivity.this, i);
                                // dismissed is checked again after revealHukamCard, so the next
                                // deal is scheduled only if the flag is still set.
                                if (dismissed) {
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
                            } else {
                                playCardInRound(Card3PlayActivity.this, Card3PlayActivity.this.gameState.round, i);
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
    public int[] cardImageIdsAlt = new int[]{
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

}
