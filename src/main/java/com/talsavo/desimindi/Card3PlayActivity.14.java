package com.talsavo.desimindi;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;
import ads.internal.CardStrategy;

/**
 * Plays out one deal on the table for a six-seat game. Each seat field holds a 1-based seat
 * number. The methods here chain view animations, and each one's end callback starts the next step
 * or calls endRound.
 */
public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static Handler handler;
    public ImageView topCardImage;
    public int baseHeightPx;
    public FrameLayout rightPlayFrame;
    public FrameLayout bottomRightPlayFrame;
    public ImageView badgeE;
    public ImageView badgeF;
    public FrameLayout circleFrameA;
    public FrameLayout circleFrameB;
    public ImageView badgeI;
    public FrameLayout frameE;
    public ImageView badgeJ;
    public ImageView backCardImage;
    public ImageView rightCardImg;
    public FrameLayout boardLayout3;
    public Animation turnAnimation;
    public LinearLayout actionLayout;
    public TextView hintText;
    public ImageView topUserBadge;
    public FrameLayout tutorialLayout;
    public ImageView bottomUserImg;
    public int centerX;
    public ImageView bottomCardImage;
    public TextView notificationText;
    public int centerY;
    public int baseWidthPx;
    public Button tutorialButton;
    public int heightBase;
    public TextView tutorialText;
    public ImageView cardBackB;
    public FrameLayout bottomUserFrame;
    public ImageView cardBackC;
    public ImageView bottomCardHide;
    public int slotAX;
    public ImageView leftPlayedCard;
    public int heightOffset;
    public ImageView auraImage;
    public int sideOffset;
    public ImageView rightPlayedCard;
    public int slotBY;
    public ImageView badgeK;
    public ImageView burstImage;
    public FrameLayout boardContainer;
    public ImageView cardBackD;
    public ImageView dimImage;
    public ImageView cardBackE;
    public int topOffset;
    public int baseXOffset;
    public int leftOffset;
    public Animation cardExitAnimation;
    public int rightOffset;
    public int bottomPad;
    public int currentStep = 0;
    public int trickCount = 0;
    public int roundCount = 0;
    public HashMap<String, String> cardNames2 = new HashMap<>();
    public int leftSeat;
    public int leftSeat2;
    public ImageView[] cardViews;
    public int mySeat;
    public int[] cardOffsets;
    public int rightSeat;
    public int fifthSeat;
    public int seatTop;
    public long animationDuration;
    public boolean dismissed;
    public int tutorialStep;
    public CardStrategy gameState;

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

        // Example: a slot left of 300 with centerX 500 gives rel1Left -200 and dx -330. The y
        // offset is negated, so a slot above the centre makes the card move down.
        TranslateAnimation hideTranslate = new TranslateAnimation(
                0, (float) (rel1Left*1.65),
                0, -(float) (rel1Top*1.4)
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
            public void onAnimationEnd(Animation paramAnonymousAnimation) {
                if (cardViews[playedIndex].getAnimation() != null) {
                    cardViews[playedIndex].clearAnimation();
                }
                cardViews[playedIndex].setVisibility(View.INVISIBLE);
                bottomUserFrame.bringToFront();
                boardLayout3.invalidate();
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

            public void onAnimationRepeat(Animation paramAnonymousAnimation) {}

            public void onAnimationStart(Animation paramAnonymousAnimation) {}
        });
        hideBottomCardSet.setAnimationListener(new Animation.AnimationListener() {
            // The hidden slot is revealed only after the flight ends, and endRound is called
            // exactly once per hidden card.
            public void onAnimationEnd(Animation paramAnonymousAnimation) {
                if (backCardImage.getAnimation() != null) {
                    backCardImage.clearAnimation();
                }
                backCardImage.setAnimation(null);
                backCardImage.setVisibility(View.GONE);
                bottomCardHide.setVisibility(View.VISIBLE);
                bottomCardHide.startAnimation(cardExitAnimation);
                endRound(Card3PlayActivity.this);

            }

            public void onAnimationRepeat(Animation paramAnonymousAnimation) {}

            public void onAnimationStart(Animation paramAnonymousAnimation) {}
        });
    }

    /**
     * Expects {"data": {"W": seat, "card": [...]}}, where card holds one code per seat. Seat n
     * reads index n-1.
     */
    public final void showTurnCard(String turnCardJson) {
        try {
            // The board is shown before parsing, so it stays visible if the JSON is bad. Any parse
            // error or out-of-range seat index skips everything after it.
            boardContainer.setVisibility(View.VISIBLE);

            String message = "WWWWWWWWWWW TURN CARD:: " + turnCardJson;
            JSONObject jsonObj = new JSONObject(turnCardJson);
            JSONObject innerData = jsonObj.getJSONObject("data");
            final int turnSeat = innerData.getInt("W");
            JSONArray cardsArray = innerData.getJSONArray("card");

            final String cardCode = cardsArray.getString(this.mySeat - 1);
            final String leftCardCode = cardsArray.getString(this.leftSeat - 1);
            final String leftCardCode2 = cardsArray.getString(this.leftSeat2 - 1);
            final String topCardCode = cardsArray.getString(this.seatTop - 1);
            final String rightCardCode = cardsArray.getString(this.rightSeat - 1);
            final String rightCardCode2 = cardsArray.getString(this.fifthSeat - 1);

            setCornerCardsVisible(true);

            // Codes are matched by position, so cardFaceIds[i] must hold the face for
            // cardCodes2[i]. A code with no match leaves that view's previous background. If a
            // code appears twice, the last match wins.
            for (int i = 0; i < cardCodes2.length; i++) {
                if (cardCode.equals(cardCodes2[i])) {
                    bottomCardImage.setBackgroundResource(cardFaceIds[i]);
                }
                if (leftCardCode.equals(cardCodes2[i])) {
                    cardBackB.setBackgroundResource(cardFaceIds[i]);
                }
                if (leftCardCode2.equals(cardCodes2[i])) {
                    cardBackC.setBackgroundResource(cardFaceIds[i]);
                }
                if (topCardCode.equals(cardCodes2[i])) {
                    topCardImage.setBackgroundResource(cardFaceIds[i]);
                }
                if (rightCardCode.equals(cardCodes2[i])) {
                    cardBackD.setBackgroundResource(cardFaceIds[i]);
                }
                if (rightCardCode2.equals(cardCodes2[i])) {
                    cardBackE.setBackgroundResource(cardFaceIds[i]);
                }
            }

            // All moves last 250 ms with fill-after, so each card stays on its seat's spot once it
            // lands.
            TranslateAnimation bottomToTop = new TranslateAnimation(0, 0, 0, baseHeightPx - centerY);
            bottomToTop.setFillAfter(true);
            bottomToTop.setDuration(250L);

            TranslateAnimation bottomCardToTop = new TranslateAnimation(0, 0, 0, baseHeightPx - centerY);
            bottomCardToTop.setFillAfter(true);
            bottomCardToTop.setDuration(250L);

            TranslateAnimation leftCardAnim = new TranslateAnimation(0, slotAX - centerX, 0, sideOffset - centerY);
            leftCardAnim.setFillAfter(true);
            leftCardAnim.setDuration(250L);

            TranslateAnimation leftBottomCardAnim = new TranslateAnimation(0, heightOffset - centerX, 0, slotBY - centerY);
            leftBottomCardAnim.setFillAfter(true);
            leftBottomCardAnim.setDuration(250L);

            TranslateAnimation rightCardAnim = new TranslateAnimation(0, leftOffset - centerX, 0, bottomPad - centerY);
            rightCardAnim.setFillAfter(true);
            rightCardAnim.setDuration(250L);

            TranslateAnimation rightBottomCardAnim = new TranslateAnimation(0, baseXOffset - centerX, 0, rightOffset - centerY);
            rightBottomCardAnim.setFillAfter(true);
            rightBottomCardAnim.setDuration(250L);

            TranslateAnimation bottomLeftCardAnim = new TranslateAnimation(0, leftOffset - centerX, 0, bottomPad - centerY);
            bottomLeftCardAnim.setFillAfter(true);
            bottomLeftCardAnim.setDuration(250L);

            TranslateAnimation bottomRightCardAnim = new TranslateAnimation(0, baseXOffset - centerX, 0, rightOffset - centerY);
            bottomRightCardAnim.setFillAfter(true);
            bottomRightCardAnim.setDuration(250L);

            TranslateAnimation bottomSelfCardAnim = new TranslateAnimation(0, baseWidthPx - centerX, 0, heightBase - centerY);
            bottomSelfCardAnim.setFillAfter(true);
            bottomSelfCardAnim.setDuration(250L);

            // Only these six animations are started.
            topCardImage.startAnimation(bottomCardToTop);
            cardBackB.startAnimation(leftCardAnim);
            cardBackC.startAnimation(leftBottomCardAnim);
            cardBackD.startAnimation(rightBottomCardAnim);
            cardBackE.startAnimation(rightCardAnim);
            bottomCardImage.startAnimation(bottomSelfCardAnim);

            // With dismissed set, the turn is not started here. The method returns after
            // scheduling the tutorial prompt.
            if (dismissed) {
                // These handlers post to the calling thread's looper, so this must run on a looper
                // thread such as the UI thread. Otherwise the constructor throws and the outer
                // catch swallows it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Waits 250 ms, which is the length of the card moves above.
                            badgeK.startAnimation(turnAnimation);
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

                // The hint appears 750 ms later, but startNextTurn below runs right away and does
                // not wait for it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hintText.setVisibility(View.VISIBLE);

                            // If turnSeat matches no seat, the hint becomes visible with whatever
                            // text it held before. A missing name key yields null, which is shown
                            // as the text "null".
                            if (turnSeat == leftSeat) {
                                hintText.setText(cardNames2.get("left_user_name") + " will take first turn.");
                                badgeI.setVisibility(View.VISIBLE);
                                badgeI.startAnimation(turnAnimation);
                            } else if (turnSeat == rightSeat) {
                                hintText.setText(cardNames2.get("right_user_name") + " will take first turn.");
                                badgeE.startAnimation(turnAnimation);
                            } else if (turnSeat == mySeat) {
                                hintText.setText(cardNames2.get("bottom_user_name") + " will take first turn.");
                                badgeK.startAnimation(turnAnimation);
                            } else if (turnSeat == seatTop) {
                                hintText.setText(cardNames2.get("top_user_name") + " will take first turn.");
                                topUserBadge.startAnimation(turnAnimation);
                            } else if (turnSeat == leftSeat2) {
                                hintText.setText(cardNames2.get("left_user_name2") + " will take first turn.");
                                badgeJ.startAnimation(turnAnimation);
                            } else if (turnSeat == fifthSeat) {
                                hintText.setText(cardNames2.get("right_user_name2") + " will take first turn.");
                                badgeF.startAnimation(turnAnimation);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 750L);

                // Only the non-tutorial path reaches this call.
                startNextTurn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flies the shared back card from the centre to the given seat's played-card spot, then shows
     * that spot and ends the round. If the seat matches none of the fields, nothing is animated
     * and only the back card's animation is cleared.
     */
    public final void animatePlayedCard(int seat) {
        AnimationSet animationSet;

        if (backCardImage.getAnimation() != null) {
            backCardImage.clearAnimation();
        }
        backCardImage.setAnimation(null);


        if (seat == leftSeat) {
            animationSet = new AnimationSet(true);
            double rel1Left = getAbsoluteLeft(leftPlayedCard) - centerX;
            double rel1Top = getAbsoluteTop(leftPlayedCard) - centerY;

            // The offset from the centre is scaled by per-seat factors. Example: a target at left
            // 100, top 400 with centre (540, 900) gives rel (-440, -500), so dx is -770 and dy is
            // -1050.
            TranslateAnimation translate = new TranslateAnimation(
                    0, (float) (rel1Left*1.75),
                    0, (float) (rel1Top*2.1)
            );
            translate.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(translate);

            ScaleAnimation scale = new ScaleAnimation(1.0F, 0.6F, 1.0F, 0.6F, 1,  0.5F,1,  0.5F);
            scale.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(scale);
            animationSet.setFillAfter(false);

            // Raising the seat's frame keeps the flying card above the neighbouring views during
            // the flight.
            circleFrameA.bringToFront();
            boardLayout3.invalidate();
            refreshLayers();
            backCardImage.setVisibility(View.VISIBLE);
            backCardImage.startAnimation(animationSet);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation paramAnonymousAnimation) {
                    try {
                        // Once the activity is finishing, no views are touched and endRound is not
                        // called.
                        if (!isFinishing()) {
                            backCardImage.setVisibility(View.GONE);
                            leftPlayedCard.setVisibility(View.VISIBLE);
                            leftPlayedCard.startAnimation(cardExitAnimation);
                            endRound(Card3PlayActivity.this);
                        }
                    } catch (Exception paramAnonymousAnimation2) {
                        paramAnonymousAnimation2.printStackTrace();
                    }
                }

                public void onAnimationRepeat(Animation paramAnonymousAnimation) {}

                public void onAnimationStart(Animation paramAnonymousAnimation) {}
            });
        } else if (seat == leftSeat2) {
            animationSet = new AnimationSet(true);
            double rel1Left = getAbsoluteLeft(auraImage) - centerX;
            double rel1Top = getAbsoluteTop(auraImage) - centerY;

            TranslateAnimation translate = new TranslateAnimation(
                    0, (float) (rel1Left*1.75),
                    0, (float) (rel1Top*2.1)
            );
            translate.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(translate);

            ScaleAnimation scale = new ScaleAnimation(1.0F, 0.6F, 1.0F, 0.6F, 1,  0.5F,1,  0.5F);
            scale.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(scale);
            animationSet.setFillAfter(false);

            circleFrameB.bringToFront();
            boardLayout3.invalidate();
            refreshLayers();
            backCardImage.setVisibility(View.VISIBLE);
            backCardImage.startAnimation(animationSet);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation paramAnonymousAnimation) {
                    if (!isFinishing()) {
                        backCardImage.setVisibility(View.GONE);
                        auraImage.setVisibility(View.VISIBLE);
                        auraImage.startAnimation(cardExitAnimation);
                        endRound(Card3PlayActivity.this);
                    }
                }

                public void onAnimationRepeat(Animation paramAnonymousAnimation) {}

                public void onAnimationStart(Animation paramAnonymousAnimation) {}
            });
        } else if (seat == seatTop) {
            animationSet = new AnimationSet(true);
            double rel1Left = getAbsoluteLeft(dimImage) - centerX;
            double rel1Top = getAbsoluteTop(dimImage) - centerY;

            // The top seat keeps its x offset unscaled (factor 1), and only the vertical distance
            // is stretched.
            TranslateAnimation translate = new TranslateAnimation(
                    0, (float) (rel1Left*1),
                    0, (float) (rel1Top*1.84)
            );
            translate.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(translate);

            ScaleAnimation scale = new ScaleAnimation(1.0F, 0.6F, 1.0F, 0.6F, 1,  0.5F,1,  0.5F);
            scale.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(scale);
            animationSet.setFillAfter(false);

            frameE.bringToFront();
            boardLayout3.invalidate();
            refreshLayers();
            backCardImage.setVisibility(View.VISIBLE);
            backCardImage.startAnimation(animationSet);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation param1Animation) {
                    try {
                        if (!isFinishing()) {
                            backCardImage.setVisibility(View.GONE);
                            dimImage.setVisibility(View.VISIBLE);
                            dimImage.startAnimation(cardExitAnimation);
                            endRound(Card3PlayActivity.this);
                        }
                    } catch (Exception exception) {}
                }

                public void onAnimationRepeat(Animation param1Animation) {}

                public void onAnimationStart(Animation param1Animation) {}
            });
        } else if (seat == rightSeat) {
            animationSet = new AnimationSet(true);
            double relLeft = getAbsoluteLeft(rightPlayedCard) - centerX;
            double rel1Top = getAbsoluteTop(rightPlayedCard) - centerY;

            TranslateAnimation translate = new TranslateAnimation(
                    0, (float) (relLeft*1.6),
                    0, (float) (rel1Top*2.1)
            );
            translate.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(translate);

            ScaleAnimation scale = new ScaleAnimation(1.0F, 0.6F, 1.0F, 0.6F, 1,  0.5F,1,  0.5F);
            scale.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(scale);
            animationSet.setFillAfter(false);

            rightPlayFrame.bringToFront();
            boardLayout3.invalidate();
            backCardImage.setVisibility(View.VISIBLE);
            backCardImage.startAnimation(animationSet);


            animationSet.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation param1Animation) {
                    try {
                        if (!isFinishing()) {
                            backCardImage.setVisibility(View.GONE);
                            rightPlayedCard.setVisibility(View.VISIBLE);
                            rightPlayedCard.startAnimation(cardExitAnimation);
                            endRound(Card3PlayActivity.this);
                        }
                    } catch (Exception exception) {}
                }

                public void onAnimationRepeat(Animation param1Animation) {}

                public void onAnimationStart(Animation param1Animation) {}
            });
        } else if (seat == fifthSeat) {
            animationSet = new AnimationSet(true);
            double relLeft = getAbsoluteLeft(burstImage) - centerX;
            double rel1Top = getAbsoluteTop(burstImage) - centerY;

            TranslateAnimation translate = new TranslateAnimation(
                    0, (float) (relLeft*1.6),
                    0, (float) (rel1Top*2.1)
            );
            translate.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(translate);

            ScaleAnimation scale = new ScaleAnimation(1.0F, 0.6F, 1.0F, 0.6F, 1,  0.5F,1,  0.5F);
            scale.setDuration(this.animationDuration - 100L);
            animationSet.addAnimation(scale);
            animationSet.setFillAfter(false);

            bottomRightPlayFrame.bringToFront();
            boardLayout3.invalidate();
            backCardImage.setVisibility(View.VISIBLE);
            backCardImage.startAnimation(animationSet);


            animationSet.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation param1Animation) {
                    if (!isFinishing()) {
                        backCardImage.setVisibility(View.GONE);
                        burstImage.setVisibility(View.VISIBLE);
                        burstImage.startAnimation(cardExitAnimation);
                        endRound(Card3PlayActivity.this);
                    }
                }

                public void onAnimationRepeat(Animation param1Animation) {}

                public void onAnimationStart(Animation param1Animation) {}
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
        for (int i = 0; i < this.gameState.cards.size(); i++) {
            String card = this.gameState.cards.get(i);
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
}
