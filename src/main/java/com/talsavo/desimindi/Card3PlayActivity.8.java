package com.talsavo.desimindi;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import ads.internal.CardStrategy;

/**
 * Activity for the card table with six seats. It deals six 13-card hands, loads a round from a
 * JSON response, shows the trump popup and animates a finished trick toward the winner's side.
 */
public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static Handler handler;
    public ImageView cardBackF;
    public TextView statusText;
    public FrameLayout rootFrame;
    public ImageView leftCard;
    public ImageView ivCardRight;
    public FrameLayout.LayoutParams bottomLeftParams;
    public FrameLayout tableFrame;
    public FrameLayout.LayoutParams messageParamsSeatTwo;
    public FrameLayout.LayoutParams centerParams;
    public FrameLayout.LayoutParams messageParamsSeatSix;
    public FrameLayout.LayoutParams messageParamsSeatFive;
    public FrameLayout.LayoutParams leftParams;
    public ImageView badgeImage;
    public FrameLayout deckLayout;
    public ImageView backCardImage;
    public ImageView bottomHintIcon;
    public FrameLayout boardLayout3;
    public TextView hintText;
    public FrameLayout tutorialLayout;
    public ImageView trumpIcon;
    public ImageView bottomCardImage;
    public Button tutorialButton;
    public ImageView bottomCard;
    public TextView tutorialText;
    public ImageView cardBackB;
    public ImageView cardBackC;
    public ImageView bootIcon;
    public ImageView turnIcon;
    public ImageView cardBackD;
    public ImageView cardBackE;
    public ImageView seatFourCard;
    public ImageView seatFiveCard;
    public int bottomSeat = 0;
    public int fCountHigh = 0;
    public int currentStep = 0;
    public HashMap<String, String> cardNames2 = new HashMap<>();
    public boolean hasPlayed;
    public boolean highlightEnabled;
    public boolean gameActive;
    public int leftSeat;
    public int leftSeat2;
    public ImageView[] cardViews;
    public int mySeat;
    public int rightSeat;
    public int fifthSeat;
    public int seatTop;
    public long animationDuration;
    public int highlightColor;
    public boolean dataLoaded;
    public boolean autoPlayEnabled;
    public String trumpSuit;
    public int lastTrickIndex;
    public CardStrategy gameState;


    /**
     * visible=false hides every hand card and ignores faceDown. visible=true with faceDown shows
     * every card back. Otherwise it sorts the hand and shows each card's face. Both visible paths
     * end with every card view VISIBLE.
     */
    public final void showCards(boolean visible, boolean faceDown) {
        String cardCodes;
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
                // The sorted list replaces gameState.fieldCards, so slot i on screen and index i
                // in the list name the same card. cardViews must have at least as many entries as
                // fieldCards.
                gameState.fieldCards = sortCards(gameState.fieldCards);
                for (i = 0; i < gameState.fieldCards.size(); i++) {
                    // cardCodes2 and cardFaceIds are read as parallel arrays by index j. The match
                    // is a substring test, so if several codes occur in one card string, the last
                    // matching j sets the image. A card with no match keeps its previous image, as
                    // do views past the end of the list.
                    for (int j = 0; j < cardCodes2.length; j++) {
                        cardCodes = cardCodes2[j];
                        if ((gameState.fieldCards.get(i).contains(cardCodes))) {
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
            statusText.setVisibility(View.VISIBLE);
            statusText.setBackgroundResource(R.drawable.sailwinhukum_popup);
            statusText.setTextColor(Color.parseColor("#1e5068"));
            statusText.setText("It's time for Trump");
            if (seat == mySeat) {
                // For the local seat the tutorial layer is raised first, then the status text, so
                // the popup stays above the tutorial.
                tutorialLayout.bringToFront();
                statusText.bringToFront();
                boardLayout3.invalidate();
                statusText.setLayoutParams(bottomLeftParams);
            } else if (seat == leftSeat) {

                statusText.setLayoutParams(messageParamsSeatTwo);

            } else if (seat == seatTop) {

                statusText.setLayoutParams(leftParams);

            } else if (seat == rightSeat) {

                statusText.setLayoutParams(messageParamsSeatSix);

            } else if (seat == fifthSeat) {

                statusText.setLayoutParams(messageParamsSeatFive);

            } else if (seat == leftSeat2) {
                statusText.setLayoutParams(centerParams);

            }
            statusText.bringToFront();
            boardLayout3.invalidate();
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
        final JSONObject jobjHistory = new JSONObject(responseData);
        final JSONObject jobjData = jobjHistory.getJSONObject("data");
        final JSONArray jarrCurrent = jobjData.getJSONArray("card");


        // The hand is replaced, not appended to, so a repeated response doesn't double the cards.
        gameState.fieldCards.clear();


        for (i = 0; i < jarrCurrent.length(); i++) {
            final String s = jarrCurrent.getString(i);
            gameState.fieldCards.add(s);

        }

        // dataLoaded and gameActive change before the branch below, so the delayed callbacks
        // already see the loaded, inactive state.
        dataLoaded = true;
        gameActive = false;

        if (backCardImage.getAnimation() != null) {
            backCardImage.clearAnimation();
        }

        // a 12-card hand is padded with a placeholder card
        if (gameState.fieldCards.size() == 12) {

            gameState.fieldCards.add("U-0-0");

        }
        layoutCards();

        backCardImage.setVisibility(View.GONE);
        bottomHintIcon.setVisibility(View.GONE);
        // "hukam" is read on every path, including when trumpSuit is "K".
        final int hukam = jobjData.getInt("hukam");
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

        deckLayout.setVisibility(View.VISIBLE);
        tableFrame.setVisibility(View.VISIBLE);


        // When auto-play is on, every other seat's hand is shown. Each seat is paired with its
        // fixed list in gameState.
        if (autoPlayEnabled) {

            showSeatCards(leftSeat, gameState.spadeCards);
            showSeatCards(leftSeat2, gameState.fishCards);
            showSeatCards(seatTop, gameState.lionCards);
            showSeatCards(fifthSeat, gameState.ironCards);

            showSeatCards(rightSeat, gameState.kingCards);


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
        gameState.fieldCards.clear();
        gameState.spadeCards.clear();
        gameState.fishCards.clear();
        gameState.lionCards.clear();
        gameState.kingCards.clear();
        gameState.ironCards.clear();
        for (i = 0; i < 13; ++i) {
            gameState.fieldCards.add(fullDeck.get(i));
            gameState.spadeCards.add(fullDeck.get(i + 13));
            gameState.fishCards.add(fullDeck.get(i + 26));
            gameState.lionCards.add(fullDeck.get(i + 39));
            gameState.ironCards.add(fullDeck.get(i + 52));
            gameState.kingCards.add(fullDeck.get(i + 65));
        }


        dealCards();
    }


    /**
     * Any running animation is cleared before the visibility change, so a corner card being shown
     * or hidden does not go on playing an earlier move.
     */
    public final void setCornerCardsVisible(boolean visible) {
        if (bottomCardImage.getAnimation() != null) {
            bottomCardImage.clearAnimation();
        }
        if (cardBackB.getAnimation() != null) {
            cardBackB.clearAnimation();
        }
        if (cardBackC.getAnimation() != null) {
            cardBackC.clearAnimation();
        }
        if (cardBackF.getAnimation() != null) {
            cardBackF.clearAnimation();
        }
        if (cardBackD.getAnimation() != null) {
            cardBackD.clearAnimation();
        }
        if (cardBackE.getAnimation() != null) {
            cardBackE.clearAnimation();
        }
        if (visible) {
            bottomCardImage.setVisibility(android.view.View.VISIBLE);
            cardBackB.setVisibility(android.view.View.VISIBLE);
            cardBackC.setVisibility(android.view.View.VISIBLE);
            cardBackF.setVisibility(android.view.View.VISIBLE);
            cardBackD.setVisibility(android.view.View.VISIBLE);
            cardBackE.setVisibility(android.view.View.VISIBLE);
        } else {
            bottomCardImage.setVisibility(android.view.View.GONE);
            cardBackB.setVisibility(android.view.View.GONE);
            cardBackC.setVisibility(android.view.View.GONE);
            cardBackF.setVisibility(android.view.View.GONE);
            cardBackD.setVisibility(android.view.View.GONE);
            cardBackE.setVisibility(android.view.View.GONE);
        }
    }


    /**
     * Moves the trick cards toward the winner's side. Winners mySeat, leftSeat2 and fifthSeat send
     * them toward deckLayout. Winners leftSeat, rightSeat and seatTop send them toward tableFrame.
     * Any other seat id starts no animation and never calls finishCollect.
     */
    public final void collectCards(int winSeatID) {

        System.out.println("collect all card----------------------------" + winSeatID);
        // The trick index and idle phase are reset before the animation, so nothing reads the
        // finished trick while it is moving.
        lastTrickIndex = -1;
        gameState.phaseIdle = 0;

        if (winSeatID == mySeat || winSeatID == leftSeat2 || winSeatID == fifthSeat) {
            // my seat
            AnimationSet collectBottomSet;
            collectBottomSet = new AnimationSet(true);
            RotateAnimation rotateCollectBottom;
            rotateCollectBottom = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateCollectBottom.setStartOffset(50);
            rotateCollectBottom.setDuration(animationDuration - 50);

            // Each offset is target position minus card position, so the translation ends at the
            // target's top-left. For example, deck left 300 and card left 120 give dx = 180.
            float leftX = getAbsoluteLeft(deckLayout) - getAbsoluteLeft(bottomCard);
            float topY = getAbsoluteTop(deckLayout) - getAbsoluteTop(bottomCard);
            System.out.println("aaaaaaa topx" + leftX + "  topY" + topY);

            TranslateAnimation animationclBottom = new TranslateAnimation(0f, leftX, 0f, topY);
            animationclBottom.setDuration(animationDuration);
            // fillAfter is false, so the cards jump back to their slots when the animation ends.
            // finishCollect, which runs at the same moment, is what takes them off the table.
            animationclBottom.setFillAfter(false);

            // seat 2
            AnimationSet collectSeatSet;
            collectSeatSet = new AnimationSet(true);

            RotateAnimation rotateclCollectSeat;
            rotateclCollectSeat = new RotateAnimation(0, 135,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateclCollectSeat.setStartOffset(50);
            rotateclCollectSeat.setDuration(animationDuration - 50);


            int touchSeatTwoleft = getAbsoluteLeft(deckLayout) - getAbsoluteLeft(leftCard);
            int touchSeatTwoRop = getAbsoluteTop(deckLayout) - getAbsoluteTop(leftCard);
            TranslateAnimation animationcollectSeatTwo = new TranslateAnimation(0f, touchSeatTwoleft, 0f, touchSeatTwoRop);
            animationcollectSeatTwo.setDuration(animationDuration);
            animationcollectSeatTwo.setFillAfter(false);

            // seat 6
            AnimationSet colloectSeatSet3;
            colloectSeatSet3 = new AnimationSet(true);
            RotateAnimation rotateCollectSeat3;
            rotateCollectSeat3 = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateCollectSeat3.setStartOffset(50);
            rotateCollectSeat3.setDuration(animationDuration - 50);

            int seatBleft = getAbsoluteLeft(deckLayout) - getAbsoluteLeft(ivCardRight);
            int seatBTop = getAbsoluteTop(deckLayout) - getAbsoluteTop(ivCardRight);
            TranslateAnimation animationcollectSeat2 = new TranslateAnimation(0f, seatBleft, 0f, seatBTop);
            animationcollectSeat2.setDuration(animationDuration);
            animationcollectSeat2.setFillAfter(false);

            // seat 3
            int seatThreeleft = getAbsoluteLeft(deckLayout) - getAbsoluteLeft(badgeImage);
            int seatThreeTop = getAbsoluteTop(deckLayout) - getAbsoluteTop(badgeImage);
            AnimationSet inviteCollectSeatSet;
            inviteCollectSeatSet = new AnimationSet(true);
            TranslateAnimation animationcollectSeat3 = new TranslateAnimation(0f, seatThreeleft, 0f, seatThreeTop);
            animationcollectSeat3.setDuration(animationDuration);
            animationcollectSeat3.setFillAfter(false);

            // seat 4
            AnimationSet collectSeatSet2;
            collectSeatSet2 = new AnimationSet(true);
            RotateAnimation rotateCollectSeat2;
            rotateCollectSeat2 = new RotateAnimation(0, -135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateCollectSeat2.setStartOffset(50);
            rotateCollectSeat2.setDuration(animationDuration - 50);

            int seat4left = getAbsoluteLeft(deckLayout) - getAbsoluteLeft(seatFourCard);
            int seat4Top = getAbsoluteTop(deckLayout) - getAbsoluteTop(seatFourCard);
            TranslateAnimation animationcollectSeat4 = new TranslateAnimation(0f, seat4left, 0f, seat4Top);
            animationcollectSeat4.setDuration(animationDuration);
            animationcollectSeat4.setFillAfter(false);

            // seat 5
            AnimationSet collectSeatSet5;
            collectSeatSet5 = new AnimationSet(true);

            RotateAnimation rotateClseat5;
            rotateClseat5 = new RotateAnimation(0, -45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateClseat5.setStartOffset(50);
            rotateClseat5.setDuration(animationDuration - 50);

            int seat5left = getAbsoluteLeft(deckLayout) - getAbsoluteLeft(seatFiveCard);
            int seat5Top = getAbsoluteTop(deckLayout) - getAbsoluteTop(seatFiveCard);
            TranslateAnimation animationcollectSeat5 = new TranslateAnimation(0f, seat5left, 0f, seat5Top);
            animationcollectSeat5.setDuration(animationDuration);
            animationcollectSeat5.setFillAfter(false);


            // collect all cards
            bottomCard.startAnimation(animationcollectSeat5);
            leftCard.startAnimation(animationcollectSeat5);
            ivCardRight.startAnimation(animationcollectSeat5);
            badgeImage.startAnimation(animationcollectSeat5);
            seatFourCard.startAnimation(animationcollectSeat5);
            seatFiveCard.startAnimation(animationcollectSeat5);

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
            AnimationSet cBottomSet2;
            cBottomSet2 = new AnimationSet(true);

            RotateAnimation rotateCollectB2;
            rotateCollectB2 = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateCollectB2.setStartOffset(50);
            rotateCollectB2.setDuration(animationDuration - 50);

            // This group uses tableFrame as the target. The group above uses deckLayout.
            int cL2leftX = getAbsoluteLeft(tableFrame) - getAbsoluteLeft(bottomCard);
            int cL2topY = getAbsoluteTop(tableFrame) - getAbsoluteTop(bottomCard);

            TranslateAnimation animationcBottom2 = new TranslateAnimation(0f, cL2leftX, 0f, cL2topY);
            animationcBottom2.setDuration(animationDuration);
            animationcBottom2.setFillAfter(false);


            // seat two
            AnimationSet collectSeatSet4;
            collectSeatSet4 = new AnimationSet(true);

            RotateAnimation rotateCollectLeft;
            rotateCollectLeft = new RotateAnimation(0, 135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateCollectLeft.setStartOffset(50);
            rotateCollectLeft.setDuration(animationDuration - 50);

            int cl4left = getAbsoluteLeft(tableFrame) - getAbsoluteLeft(leftCard);
            int cl4Top = getAbsoluteTop(tableFrame) - getAbsoluteTop(leftCard);
            TranslateAnimation animationLeft = new TranslateAnimation(0f, cl4left, 0f, cl4Top);
            animationLeft.setDuration(animationDuration);
            animationLeft.setFillAfter(false);


            // seat six
            AnimationSet seatCollecrSet6;
            seatCollecrSet6 = new AnimationSet(true);

            RotateAnimation rotateCollectSeat6;
            rotateCollectSeat6 = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
            rotateCollectSeat6.setStartOffset(50);
            rotateCollectSeat6.setDuration(animationDuration - 50);

            int seat6left = getAbsoluteLeft(tableFrame) - getAbsoluteLeft(ivCardRight);
            int seat6Top = getAbsoluteTop(tableFrame) - getAbsoluteTop(ivCardRight);
            TranslateAnimation animationRightt = new TranslateAnimation(0f, seat6left, 0f, seat6Top);
            animationRightt.setDuration(animationDuration);
            animationRightt.setFillAfter(false);


            // seat three
            int seat3Left = getAbsoluteLeft(tableFrame) - getAbsoluteLeft(badgeImage);
            int seat3Top = getAbsoluteTop(tableFrame) - getAbsoluteTop(badgeImage);
            AnimationSet inviteCollectSet3;
            inviteCollectSet3 = new AnimationSet(true);
            TranslateAnimation animationcCollectSeat3 = new TranslateAnimation(0f, seat3Left, 0f, seat3Top);
            animationcCollectSeat3.setDuration(animationDuration);
            animationcCollectSeat3.setFillAfter(false);

            // seat four
            AnimationSet collectSeatSet6;
            collectSeatSet6 = new AnimationSet(true);

            RotateAnimation rotateCollectSeat5;
            rotateCollectSeat5 = new RotateAnimation(0, -135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateCollectSeat5.setStartOffset(50);
            rotateCollectSeat5.setDuration(animationDuration - 50);

            int seat4Left = getAbsoluteLeft(tableFrame) - getAbsoluteLeft(seatFourCard);
            int seat4RopY = getAbsoluteTop(tableFrame) - getAbsoluteTop(seatFourCard);
            TranslateAnimation animationCollectSeat4 = new TranslateAnimation(0f, seat4Left, 0f, seat4RopY);
            animationCollectSeat4.setDuration(animationDuration);
            animationCollectSeat4.setFillAfter(false);

            // seat five
            AnimationSet collectSeatSet5;
            collectSeatSet5 = new AnimationSet(true);

            RotateAnimation rotateCollectSeat52;
            rotateCollectSeat52 = new RotateAnimation(0, -45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateCollectSeat52.setStartOffset(50);
            rotateCollectSeat52.setDuration(animationDuration - 50);

            int seat5Left = getAbsoluteLeft(tableFrame) - getAbsoluteLeft(seatFiveCard);
            int seat5Top = getAbsoluteTop(tableFrame) - getAbsoluteTop(seatFiveCard);
            TranslateAnimation animationColSeat5 = new TranslateAnimation(0f, seat5Left, 0f, seat5Top);
            animationColSeat5.setDuration(animationDuration);
            animationColSeat5.setFillAfter(false);

            // collect all cards
            bottomCard.startAnimation(animationColSeat5);
            leftCard.startAnimation(animationColSeat5);
            ivCardRight.startAnimation(animationColSeat5);
            badgeImage.startAnimation(animationColSeat5);
            seatFourCard.startAnimation(animationColSeat5);
            seatFiveCard.startAnimation(animationColSeat5);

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


}
