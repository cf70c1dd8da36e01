package com.talsavo.desimindi;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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
import com.utils.PreferenceManager;
import ads.internal.AnimationSet2;
import ads.internal.AppHelper;
import ads.internal.BetRecordStore;
import ads.internal.SoundPlayer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Game-table screen: it is the click listener for its buttons and the change listener for the
 * sound and vibrate check boxes. Nearly every view is kept in a field so that onDestroy can stop
 * its animation and drop its drawable.
 */
public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public BetRecordStore cardTimer;
    public AppHelper screenInfo;
    public AnimationSet2 animationSet;
    public ObjectAnimator flipAnimator;
    public SoundPlayer cardSounds;
    /**
     * Static, so it outlives any one instance. onDestroy sets it to null so that nothing tied to a
     * finished screen stays reachable through it.
     */
    public static Handler handler;
    public boolean dismissed;
    public int currentStep = 0;
    public int screenWidth;

    public Button bottomButton, tutorialButton, actionButton;
    public FrameLayout backMenuFrame;
    public ImageView closeMenuIcon, exitIcon, menuIcon, helpIcon, helpArrow;
    public TextView statusText;

    public Animation fadeAnimation, cardExitAnimation, menuInAnimation, endAnimation, shakeAnimation;

    public HashMap<String, String> cardNames2 = new HashMap<String, String>();

    public TextView headerLabel, captionA, captionB, labelA, deckGreenHathWinnerCounter;
    public CheckBox soundCheckBox, vibrateCheckBox;
    public FrameLayout bottomFrame2, deckRedHathFrame, deckRedHathWinnerFrame, boardLayout2, boardLayout3, tutorialLayout, rootLayout, flCardReveal;
    public LinearLayout deckRedWinnerLayout, deckGreenWinnerLayout, deckRedLayout, deckGreenLayout, actionLayout;
    public CircularImageView avatarImage2, avatarImage3, avatarImage4, avatarImage5, avatarImage6, avatarImage7;
    public FlipImageView flipImageView;

    public ImageView[] iconsB, cardImages, backImages, iconsC, greenWinnerCards, iconsD, cardViews, cardViewsB, cardViewsF, cardViewsD;
    public TextView[] labelsC, greenCounters, labelsD, greenWinnerCounters;

    public long stakeAmount, coinBalance;
    public boolean animationsEnabled;
    public int bottomSeat = 0;

    // game state
    public int mySeat;
    public boolean gameActive;

    public ArrayList<HashMap<String, String>> playerHands;

    public ImageView ivCardRight, bottomCardImage, bottomCard, cardBackA, cardBackE, shineImage, cardBackB, animatedCard, bottomHintIcon, bootIcon,
            bottomUserProgressRing, badgeJ, badgeE, badgeF, badgeK, badgeI, movingCardB, tableImage, bottomCardHide, hiddenCardA, auraImage, dimImage,
            chipImageD, badgeG, badgeH, chipImageB, soundIcon, vibrateIcon, cornerIconA, bottomMovingCard, badgeA, cornerIconC, bottomUserBootAmount,
            cornerIconF, chipImageA, leftCard, cardBackD, extraCardA, burstImage, backCardImage, badgeB, chipImageC, trumpIcon, chipsBuyIcon, avatarImage,
            movingCardD, cardBackC, badgeC, badgeD, badgeImage, cardSlotBottom, movingCardA, movingCardC, hiddenCardB, glowImage, badgeL,
            extraCardB, dealCard2, dealCard3;

    // deal animations
    public TranslateAnimation dealAnimA, dealAnimB, dealAnimD, dealAnimF;


    /**
     * Runs the opening stake animation: seven chip or card images fly from the table centre toward
     * bootIcon. The stake is recorded for the local player and the first three entries of
     * playerHands. The next turn is scheduled 1200 ms after this call, whether or not the
     * animation has ended. playerHands needs at least three entries, each holding
     * screenInfo.idKey, and cardImages needs at least seven.
     */
    public final void startDealAnimation() {
        try {
            boardLayout3.invalidate();
            cardSounds.playDeal();
            animationSet = new AnimationSet2();
            // The count of 7 must match both loops below, which index animationSet.animations and
            // cardImages up to 6.
            animationSet.prepare(7);

            // The size scales from a 1280-wide design. For example, a baseWidth of 1920 gives 1920
            // * 48 / 1280 = 72 px.
            int cardSize = screenInfo.baseWidth * 48 / 1280;
            // One LayoutParams object is shared by all seven images, so they all start stacked at
            // the screen centre.
            FrameLayout.LayoutParams cp1 = new FrameLayout.LayoutParams(cardSize, cardSize);
            cp1.leftMargin = screenInfo.baseWidth / 2;
            cp1.topMargin = screenInfo.baseHeight / 2;
            for (int i = 0; i < 7; ++i) {
                cardImages[i].setLayoutParams(cp1);
            }

            // The same four ids are registered and then credited one stake each, so four stakes
            // are in play in total.
            cardTimer.register(PreferenceManager.getId());
            cardTimer.register(playerHands.get(0).get(screenInfo.idKey));
            cardTimer.register(playerHands.get(1).get(screenInfo.idKey));
            cardTimer.register(playerHands.get(2).get(screenInfo.idKey));
            cardTimer.addAmount(PreferenceManager.getId(), stakeAmount, false);
            cardTimer.addAmount(playerHands.get(0).get(screenInfo.idKey), stakeAmount, false);
            cardTimer.addAmount(playerHands.get(1).get(screenInfo.idKey), stakeAmount, false);
            cardTimer.addAmount(playerHands.get(2).get(screenInfo.idKey), stakeAmount, false);

            // The local stake is taken from the stored chips here, before any animation runs.
            // coinBalance grows by a single stake.
            PreferenceManager.setChips(PreferenceManager.getChips() - stakeAmount);
            coinBalance = coinBalance + stakeAmount;
            animationSet.setPath(screenInfo.baseWidth / 2, getAbsoluteLeft(bootIcon), screenInfo.baseHeight / 2, getAbsoluteTop(bootIcon));
            for (int i = 0; i < 7; ++i) {
                cardImages[i].setVisibility(View.VISIBLE);
                cardImages[i].startAnimation(animationSet.animations[i]);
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
                            cardImages[j].setVisibility(View.GONE);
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
                                updateChips(Card3PlayActivity.this, stakeAmount * 4);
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
        // Back does nothing once the screen is dismissed. Otherwise it toggles the back menu.
        if (!dismissed) {
            if (backMenuFrame.getVisibility() == View.GONE) {
                cardSounds.playClick();
                // Brought to the front so the menu draws above the board views. The table buttons
                // stay disabled while it is open.
                backMenuFrame.bringToFront();
                boardLayout3.invalidate();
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
            avatarImage2.setImageBitmap(null);
        } catch (Exception e) {
        }
        try {
            // Within this block, one exception ends all the remaining releases, because everything
            // below shares this single try.
            boardLayout3.setBackgroundResource(0);

            for (ImageView cardImage : cardViews) {
                cardImage.setImageResource(0);
            }

            // A running animation is cleared before the view's drawable is dropped.
            if (badgeImage.getAnimation() != null) {
                badgeImage.clearAnimation();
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

            if (ivCardRight.getAnimation() != null) {
                ivCardRight.clearAnimation();
            }

            if (bottomCard.getAnimation() != null) {
                bottomCard.clearAnimation();
            }

            badgeImage.setBackgroundResource(0);
            extraCardA.setBackgroundResource(0);
            leftCard.setBackgroundResource(0);
            extraCardB.setBackgroundResource(0);
            ivCardRight.setBackgroundResource(0);
            bottomCard.setBackgroundResource(0);


            if (movingCardA.getAnimation() != null) {
                movingCardA.clearAnimation();
            }

            if (bottomMovingCard.getAnimation() != null) {
                bottomMovingCard.clearAnimation();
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
            bottomMovingCard.setBackgroundResource(0);
            movingCardB.setBackgroundResource(0);
            movingCardC.setBackgroundResource(0);
            movingCardD.setBackgroundResource(0);


            if (backCardImage.getAnimation() != null) {
                backCardImage.clearAnimation();
            }

            backCardImage.setImageResource(0);

            bottomHintIcon.setImageResource(0);


            if (bottomCardImage.getAnimation() != null) {
                bottomCardImage.clearAnimation();
            }

            if (cardBackB.getAnimation() != null) {
                cardBackB.clearAnimation();
            }

            if (cardBackC.getAnimation() != null) {
                cardBackC.clearAnimation();
            }

            if (cardBackA.getAnimation() != null) {
                cardBackA.clearAnimation();
            }

            if (cardBackD.getAnimation() != null) {
                cardBackD.clearAnimation();

            }

            if (cardBackE.getAnimation() != null) {
                cardBackE.clearAnimation();
            }


            cardBackA.setBackgroundResource(0);
            cardBackB.setBackgroundResource(0);
            cardBackC.setBackgroundResource(0);
            cardBackD.setBackgroundResource(0);
            cardBackE.setBackgroundResource(0);
            bottomCardImage.setBackgroundResource(0);
            if (bottomCardHide.getAnimation() != null) {
                bottomCardHide.clearAnimation();
            }


            if (hiddenCardA.getAnimation() != null) {
                hiddenCardA.clearAnimation();
            }

            if (auraImage.getAnimation() != null) {
                auraImage.clearAnimation();
            }

            if (dimImage.getAnimation() != null) {
                dimImage.clearAnimation();
            }

            if (hiddenCardB.getAnimation() != null) {
                hiddenCardB.clearAnimation();

            }

            if (burstImage.getAnimation() != null) {
                burstImage.clearAnimation();
            }

            dimImage.setBackgroundResource(0);
            hiddenCardA.setBackgroundResource(0);
            auraImage.setBackgroundResource(0);
            hiddenCardB.setBackgroundResource(0);
            burstImage.setBackgroundResource(0);
            bottomCardHide.setBackgroundResource(0);

        // The avatar releases have their own catch, so a failure here does not stop the releases
        // that follow.
        try {

                avatarImage2.setImageResource(0);
                avatarImage3.setImageResource(0);
                avatarImage4.setImageResource(0);
                avatarImage5.setImageResource(0);
                avatarImage6.setImageResource(0);
                avatarImage7.setImageResource(0);
                avatarImage2.setImageDrawable(null);
            } catch (Exception e3) {
            }
            cardSlotBottom.setImageResource(0);

            badgeC.setImageResource(0);
            badgeD.setImageResource(0);
            bottomUserProgressRing.setImageResource(0);
            badgeG.setImageResource(0);
            badgeH.setImageResource(0);
            if (bottomUserBootAmount.getAnimation() != null) {
                bottomUserBootAmount.clearAnimation();
            }
            if (cornerIconF.getAnimation() != null) {
                cornerIconF.clearAnimation();
            }
            if (dealCard2.getAnimation() != null) {
                dealCard2.clearAnimation();
            }
            if (cornerIconA.getAnimation() != null) {
                cornerIconA.clearAnimation();
            }
            if (dealCard3.getAnimation() != null) {
                dealCard3.clearAnimation();
            }
            if (cornerIconC.getAnimation() != null) {
                cornerIconC.clearAnimation();
            }
            bottomUserBootAmount.setBackgroundResource(0);
            cornerIconF.setBackgroundResource(0);
            dealCard2.setBackgroundResource(0);
            cornerIconA.setBackgroundResource(0);
            dealCard3.setBackgroundResource(0);
            cornerIconC.setBackgroundResource(0);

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
            if (badgeK.getAnimation() != null) {
                badgeK.clearAnimation();
            }
            if (badgeL.getAnimation() != null) {
                badgeL.clearAnimation();
            }
            if (badgeI.getAnimation() != null) {
                badgeI.clearAnimation();
            }
            if (badgeE.getAnimation() != null) {
                badgeE.clearAnimation();
            }

            if (badgeJ.getAnimation() != null) {
                badgeJ.clearAnimation();
            }
            if (badgeF.getAnimation() != null) {
                badgeF.clearAnimation();
            }
            badgeK.setBackgroundResource(0);
            badgeL.setBackgroundResource(0);
            badgeI.setBackgroundResource(0);
            badgeE.setBackgroundResource(0);
            badgeJ.setBackgroundResource(0);
            badgeF.setBackgroundResource(0);

            if (flipImageView.getAnimation() != null) {
                flipImageView.clearAnimation();
            }


            flipImageView.setImageResource(0);
            deckRedLayout.setBackgroundResource(0);
            deckGreenLayout.setBackgroundResource(0);


            // backImages must be at least as long as iconsB, because it is indexed with the same
            // bound.
            for (int i = 0; i < iconsB.length; i++) {
                iconsB[i].setImageResource(0);
                backImages[i].setImageResource(0);
            }

            // labelsC and greenCounters are also indexed up to iconsB.length.
            for (int i = 0; i < iconsB.length; i++) {
                labelsC[i].setBackgroundResource(0);
                greenCounters[i].setBackgroundResource(0);


            }

            deckRedHathFrame.setBackgroundResource(0);
            captionA.setBackgroundResource(0);
            boardLayout2.setBackgroundResource(0);
            labelA.setBackgroundResource(0);
            deckRedWinnerLayout.setBackgroundResource(0);
            deckGreenWinnerLayout.setBackgroundResource(0);
            // greenWinnerCards shares the iconsC bound.
            for (int i = 0; i < iconsC.length; i++) {
                iconsC[i].setImageResource(0);

                greenWinnerCards[i].setImageResource(0);
            }
            // greenWinnerCounters shares the labelsD bound.
            for (int i = 0; i < labelsD.length; i++) {
                labelsD[i].setBackgroundResource(0);
                greenWinnerCounters[i].setBackgroundResource(0);
            }

            deckRedHathWinnerFrame.setBackgroundResource(0);
            bottomFrame2.setBackgroundResource(0);
            captionB.setBackgroundResource(0);
            deckGreenHathWinnerCounter.setBackgroundResource(0);

            backCardImage.setImageResource(0);
            glowImage.setImageResource(0);
            shineImage.setImageResource(0);
            bottomButton.setBackgroundResource(0);
            chipsBuyIcon.setBackgroundResource(0);
            actionLayout.setBackgroundResource(0);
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
            for (ImageView img : iconsD) {
                img.setBackgroundResource(0);
            }
            // Collections and animations are set to null so this instance no longer holds
            // references to them.
            cardNames2 = null;
            headerLabel.setBackgroundResource(0);
            dealAnimB = null;
            dealAnimF = null;
            dealAnimA = null;
            dealAnimD = null;
            if (animatedCard.getAnimation() != null) {
                animatedCard.clearAnimation();
            }
            animatedCard.setImageResource(0);
            endAnimation = null;
            cardExitAnimation = null;
            statusText.setBackgroundResource(0);
            tutorialLayout.setBackgroundResource(0);
            tutorialButton.setBackgroundResource(0);
            chipImageB.setImageResource(0);
            actionButton.setBackgroundResource(0);

            animationSet = null;

            for (int i = 0; i < cardImages.length; ++i) {
                if (cardImages[i].getAnimation() != null) {
                    cardImages[i].clearAnimation();
                }
                cardImages[i].setImageResource(0);
            }
            shakeAnimation = null;
            // cardViewsF and cardViewsD are indexed up to cardViewsB.length.
            for (int i = 0; i < cardViewsB.length; ++i) {
                cardViewsB[i].setImageResource(0);
                cardViewsF[i].setImageResource(0);
                cardViewsD[i].setImageResource(0);

                cardViewsB[i].setBackgroundResource(0);
                cardViewsF[i].setBackgroundResource(0);
                cardViewsD[i].setBackgroundResource(0);
            }
            playerHands = null;
            flCardReveal.setBackgroundResource(0);
            avatarImage.setImageResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
avatarImage2.clearBitmap();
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

}
