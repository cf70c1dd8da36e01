package com.talsavo.desimindi;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.utils.CircularImageView;
import com.utils.FlipImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import org.json.JSONObject;
import ads.internal.AppHelper;
import ads.internal.CardStrategy;
import ads.internal.SoundPlayer;
import ads.internal.TextPulse;

/**
 * Activity for the card table. It runs the open-trump reveal, deals hands in mode 3 and removes
 * played cards from the player's own hand.
 */
public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static Handler handler;

    public TextView statusText;
    public ImageView hukamImage;
    public SoundPlayer cardSounds;
    public FrameLayout rightPlayFrame, bottomRightPlayFrame;
    public float cardHeight, cardWidth;
    public FrameLayout.LayoutParams messageParamsBottom;
    public FrameLayout bottomLeftPlayFrame;
    public FrameLayout.LayoutParams messageParamsSeatTwo, messageParamsSeatTop, messageParamsSeatSix,
            messageParamsSeatFive, messageParamsSeatThree;
    public FrameLayout circleFrameA, circleFrameB;
    public float baseScaleY, baseScaleX;
    public FrameLayout frameE;
    public ObjectAnimator flipAnimator;
    public ImageView backCardImage;
    public FrameLayout flCardReveal;
    public ImageView bottomHintIcon;
    public FrameLayout boardLayout3;
    public ImageView avatarImage;
    public TextView hintText;
    public FrameLayout tutorialLayout;
    public FlipImageView cardBackImage;
    public int centerX, centerY;
    public Button tutorialButton;
    public ImageView bottomCard;
    public TextView tutorialText;
    public FrameLayout bottomUserFrame;
    public CircularImageView profileImage;
    public ImageView bottomCardHide;
    public ImageView centerCardImage;
    public ImageView leftCardImage, auraImage, rightCardImage, burstImage, dimImage, glowImage;

    public int bottomSeat = 0;
    public int realSpade = 0;
    public int realKing = 0;
    public int realLion = 0;

    public HashMap<String, String> cardNames = new HashMap<String, String>();

    /**
     * Same order as hukamNames: the entry at index i is the image shown when the trump equals
     * hukamNames[i].
     */
    public int[] cardImageResIds;
    public String[] hukamNames;

    public boolean highlightEnabled, handStarted, awaitingResult;

    public int leftSeat, leftSeat2, mySeat, rightSeat, fifthSeat, seatTop;
    public int gameMode;
    public String cardCode;
    public int calledSeat;
    public boolean animationsEnabled;
    public boolean dismissed;
    public int lastWinnerSeat;
    public AppHelper appHelper;
    public int tutorialStep;
    public CardStrategy gameState;

    /**
     * Handles an "open trump" message. It needs a JSON "data" object with "cseat", "card", "hukam"
     * and "seat". It shows a notice at the asking seat, then either reveals the trump at once or
     * first animates the card from the calling seat to the centre.
     */
    public final void onOpenHukam(String action) {
        // These flags are set before parsing, so they stay set even when the message cannot be
        // read.
        handStarted = true;
        CardStrategy.debugMode = true;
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
                    hukamImage.setImageResource(cardImageResIds[i]);
                    avatarImage.setImageResource(cardImageResIds[i]);
                }
            }

            flCardReveal.setVisibility(View.INVISIBLE);
            statusText.setVisibility(View.VISIBLE);
            statusText.setBackgroundResource(R.drawable.sailwinhukum_popup);
            statusText.setTextColor(Color.parseColor("#1e5068"));
            statusText.setText("Asked for open Trump Card");
            statusText.bringToFront();

            // Places the notice beside the seat that asked. The first matching seat wins. A seat
            // matching none keeps the notice's previous position.
            if (seatId ==  mySeat) {
                statusText.setLayoutParams(messageParamsBottom);
            } else if (seatId == leftSeat) {
                statusText.setLayoutParams(messageParamsSeatTwo);
            } else if (seatId == leftSeat2) {
                statusText.setLayoutParams(messageParamsSeatTop);
            } else if (seatId == seatTop) {
                statusText.setLayoutParams(messageParamsSeatThree);
            } else if (seatId == fifthSeat) {
                statusText.setLayoutParams(messageParamsSeatFive);
            } else if (seatId == rightSeat) {
                statusText.setLayoutParams(messageParamsSeatSix);
            }
            statusText.bringToFront();
            boardLayout3.invalidate();
            // The notice stays for 1500 ms. The no-argument Handler posts to the looper of the
            // thread that calls this method.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        statusText.setVisibility(View.GONE);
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
        if (leftCardImage.getAnimation() != null) {
            leftCardImage.clearAnimation();
        }
        if (auraImage.getAnimation() != null) {
            auraImage.clearAnimation();
        }
        if (dimImage.getAnimation() != null) {
            dimImage.clearAnimation();
        }
        if (rightCardImage.getAnimation() != null) {
            rightCardImage.clearAnimation();
        }
        if (burstImage.getAnimation() != null) {
            burstImage.clearAnimation();
        }


        cardSounds.stop();

        // Without the fly-in animation the trump is shown here directly, and the seat card views
        // are hidden instead of animated.
        if (animationsEnabled == false) {
            try {

                cardBackImage.setVisibility(View.GONE);
                backCardImage.setVisibility(View.GONE);
                backCardImage.setImageResource(R.drawable.sailwindesi_card);
                hukamImage.setVisibility(View.VISIBLE);
                // The flip is started now and again 560 ms later, together with the glow.
                flipAnimator.start();

                glowImage.setVisibility(View.VISIBLE);
                leftCardImage.setVisibility(View.GONE);
                auraImage.setVisibility(View.GONE);
                dimImage.setVisibility(View.GONE);
                rightCardImage.setVisibility(View.GONE);
                burstImage.setVisibility(View.GONE);
                bottomCardHide.setVisibility(View.GONE);

                CardStrategy.debugMode = true;
                new TextPulse(hukamImage).start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    flipAnimator.start();

                                    glowImage.setVisibility(View.VISIBLE);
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
                if (dismissed) {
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
                int targetX = centerX - getAbsoluteLeft(leftCardImage);
                int targetY = centerY - getAbsoluteTop(leftCardImage);
                // The raw offset is stretched per seat. For example, targetX 200 becomes a 214 px
                // move with 1.07.
                double scaleMultiplierX = 1.07;
                double newMoveX = (double) targetX * scaleMultiplierX;

                double scaleMultiplierY = 1.27;
                double newMoveY = (double) targetY * scaleMultiplierY;
                Animation tMove = new TranslateAnimation(0, (float) newMoveX, 0, (float) newMoveY);
                tMove.setDuration(400);
                // The card grows to the ratio of the full card size to the base scale. For
                // example, cardWidth 120 over baseScaleX 60 gives 2× width. A zero base gives an
                // infinite float, not an exception.
                float wSt = cardWidth / baseScaleX;
                float hSt = cardHeight / baseScaleY;
                String stInfo = "OPEN HUKUM : LEFT "+wSt +  "  : SY : " + hSt ;
                Animation scaleIn = new ScaleAnimation(1.00f, wSt, 1f, hSt, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleIn.setDuration(400);

                scaleTranslate.addAnimation(scaleIn);
                scaleTranslate.addAnimation(tMove);
                // With fill-after off, the view snaps back when the animation ends. It is hidden
                // in onAnimationEnd so the snap back is not seen.
                scaleTranslate.setFillAfter(false);

                leftCardImage.bringToFront();
                circleFrameA.bringToFront();

                boardLayout3.invalidate();
                refreshLayers();
                leftCardImage.setVisibility(View.VISIBLE);
                leftCardImage.startAnimation(scaleTranslate);
                // The listener is attached right after startAnimation. The animation only runs on
                // later frames, so the end callback still reaches it.
                scaleTranslate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            leftCardImage.setVisibility(View.GONE);
                            revealDeck(Card3PlayActivity.this);


                        } catch (Exception ex) {
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }


                });

            } else if (calledSeat == rightSeat) {
                AnimationSet scaleTranslate3 = new AnimationSet(true);
                int targetX = centerX - getAbsoluteLeft(rightCardImage);
                int targetY = centerY - getAbsoluteTop(rightCardImage);
                double scaleMultiplierX = 0.95;
                double newMoveX = (double) targetX * scaleMultiplierX;

                double scaleMultiplierY = 1.27;
                double newMoveY = (double) targetY * scaleMultiplierY;
                Animation tMove = new TranslateAnimation(0, (float) newMoveX, 0, (float) newMoveY);
                tMove.setDuration(400);
                float wSt = cardWidth / baseScaleX;
                float hSt = cardHeight / baseScaleY;
                Animation scaleIn = new ScaleAnimation(1.00f, wSt, 1f, hSt, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleIn.setDuration(400);
                scaleTranslate3.addAnimation(scaleIn);
                scaleTranslate3.addAnimation(tMove);
                scaleTranslate3.setFillAfter(false);

                rightCardImage.bringToFront();
                rightPlayFrame.bringToFront();

                boardLayout3.invalidate();
                refreshLayers();
                rightCardImage.setVisibility(View.VISIBLE);
                rightCardImage.startAnimation(scaleTranslate3);
                scaleTranslate3.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {

                            rightCardImage.setVisibility(View.GONE);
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
                AnimationSet scaleTranslate1 = new AnimationSet(true);
                int targetX = centerX - getAbsoluteLeft(auraImage);
                int targetY = centerY - getAbsoluteTop(auraImage);
                double scaleMultiplierX = 1.07;
                double newMoveX = (double) targetX * scaleMultiplierX;

                double scaleMultiplierY = 1.27;
                double newMoveY = (double) targetY * scaleMultiplierY;
                Animation tMove = new TranslateAnimation(0, (float) newMoveX, 0, (float) newMoveY);
                tMove.setDuration(400);
                float wSt = cardWidth / baseScaleX;
                float hSt = cardHeight / baseScaleY;
                Animation scaleIn = new ScaleAnimation(1.00f, wSt, 1f, hSt, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleIn.setDuration(400);
                scaleTranslate1.addAnimation(scaleIn);
                scaleTranslate1.addAnimation(tMove);
                scaleTranslate1.setFillAfter(false);

                auraImage.bringToFront();
                circleFrameB.bringToFront();
                boardLayout3.invalidate();
                refreshLayers();
                auraImage.setVisibility(View.VISIBLE);
                auraImage.startAnimation(scaleTranslate1);
                scaleTranslate1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // INVISIBLE keeps this view's layout space, while the other seats use
                        // GONE.
                        auraImage.setVisibility(View.INVISIBLE);
                        revealDeck(Card3PlayActivity.this);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }


                });
            } else if (calledSeat == fifthSeat) {
                AnimationSet scaleTranslate4 = new AnimationSet(true);
                int targetX = centerX - getAbsoluteLeft(burstImage);
                int targetY = centerY - getAbsoluteTop(burstImage);
                double scaleMultiplierX = 0.95;
                double newMoveX = (double) targetX * scaleMultiplierX;

                double scaleMultiplierY = 1.27;
                double newMoveY = (double) targetY * scaleMultiplierY;
                Animation tMove = new TranslateAnimation(0, (float) newMoveX, 0, (float) newMoveY);
                tMove.setDuration(400);
                float wSt = cardWidth / baseScaleX;
                float hSt = cardHeight / baseScaleY;
                Animation scaleIn = new ScaleAnimation(1.00f, wSt, 1f, hSt, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleIn.setDuration(400);
                scaleTranslate4.addAnimation(scaleIn);
                scaleTranslate4.addAnimation(tMove);
                scaleTranslate4.setFillAfter(false);

                burstImage.bringToFront();
                bottomRightPlayFrame.bringToFront();

                boardLayout3.invalidate();
                refreshLayers();
                burstImage.setVisibility(View.VISIBLE);
                burstImage.startAnimation(scaleTranslate4);
                scaleTranslate4.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        burstImage.setVisibility(View.INVISIBLE);

                        revealDeck(Card3PlayActivity.this);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }


                });
            } else if (calledSeat == seatTop) {
                AnimationSet scaleTranslate2 = new AnimationSet(true);
                int targetX = centerX - getAbsoluteLeft(dimImage);
                int targetY = centerY - getAbsoluteTop(dimImage);
                double scaleMultiplierX = 0.63;
                double newMoveX = (double) targetX * scaleMultiplierX;

                double scaleMultiplierY = 1.1;
                double newMoveY = (double) targetY * scaleMultiplierY;
                Animation tMove = new TranslateAnimation(0, (float) newMoveX, 0, (float) newMoveY);
                tMove.setDuration(400);
                float wSt = cardWidth / baseScaleX;
                float hSt = cardHeight / baseScaleY;
                Animation scaleIn = new ScaleAnimation(1.00f, wSt, 1f, hSt, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleIn.setDuration(400);
                scaleTranslate2.addAnimation(scaleIn);
                scaleTranslate2.addAnimation(tMove);
                scaleTranslate2.setFillAfter(false);

                dimImage.bringToFront();
                frameE.bringToFront();

                boardLayout3.invalidate();
                refreshLayers();
                dimImage.setVisibility(View.VISIBLE);
                dimImage.startAnimation(scaleTranslate2);
                scaleTranslate2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        try {
                            dimImage.setVisibility(View.GONE);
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
                gameState.playerA.add(cardCode);
                AnimationSet scaleTranslate5 = new AnimationSet(true);
                getAbsoluteLeft(bottomCardHide);
                int targetY = centerY - getAbsoluteTop(bottomCardHide);

                double scaleMultiplierY = 0.8;
                double newMoveY = (double) targetY * scaleMultiplierY;
                // the own card only moves straight up
                Animation tMove = new TranslateAnimation(0, 0, 0, -(float) newMoveY);
                tMove.setDuration(400);
                float wSt = cardWidth / baseScaleX;
                float hSt = cardHeight / baseScaleY;
                Animation scaleIn = new ScaleAnimation(1.00f, wSt, 1f, hSt, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleIn.setDuration(400);
                scaleTranslate5.addAnimation(scaleIn);
                scaleTranslate5.addAnimation(tMove);
                scaleTranslate5.setFillAfter(false);

                bottomCardHide.bringToFront();
                bottomUserFrame.bringToFront();
                boardLayout3.invalidate();
                refreshLayers();
                bottomCardHide.setVisibility(View.VISIBLE);
                bottomCardHide.startAnimation(scaleTranslate5);
                scaleTranslate5.setAnimationListener(new Animation.AnimationListener() {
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
    public final void distributeCards(ArrayList<String> allCards) {
        Random r = new Random();

        // These are random reductions: 0–3 aces, 0–4 kings and 0–2 tens come off each cap of 12.
        int valueA = r.nextInt(4);
        int valueK = r.nextInt(5);
        int valueJ = r.nextInt(3);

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
        int valueOther = r.nextInt(stopOther);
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
            String[] arChulba = cardValue.split("-");
            if(gameMode == 3){
                boolean isHighCard;
                // The branches are checked in order. A card takes the first branch whose cap still
                // has room, otherwise it falls to the other group.
                if(Integer.parseInt(arChulba[1]) == 14 && calculatedA < stopA){
                    calculatedA++;
                    isHighCard = true;

                } else if(Integer.parseInt(arChulba[1])== 13 && calculatedK < stopK){
                    calculatedK++;
                    isHighCard = true;

                } else if(Integer.parseInt(arChulba[1])== 10 && calculatedJ < stopJ){
                    calculatedJ++;
                    isHighCard = true;

                } else if(Integer.parseInt(arChulba[1])> 10 && calculatedT < valueOther){
                    calculatedT++;
                    isHighCard = true;

                } else if((Integer.parseInt(arChulba[1])!= 10 && Integer.parseInt(arChulba[1]) != 14 && Integer.parseInt(arChulba[1])!= 13) && calculateOther < stopOtherCard){
                    calculateOther++;
                    isHighCard = true;

                }else {
                    isHighCard = false;
                }

                // each card goes to the smallest hand of its group
                if(isHighCard){
                    // On equal sizes playerA comes first, then playerB. This keeps the three hands
                    // within one card of each other.
                    if(gameState.playerA.size() <= gameState.playerB.size() && gameState.playerA.size() <= gameState.playerC.size())
                        gameState.playerA.add(allCards.get(i));
                    else if(gameState.playerB.size() <= gameState.playerC.size())
                        gameState.playerB.add(allCards.get(i));
                    else
                        gameState.playerC.add(allCards.get(i));
                } else {
                    // The other group is balanced the same way, with ties going to spadeCards,
                    // then lionCards.
                    if(gameState.spadeCards.size() <= gameState.lionCards.size() && gameState.spadeCards.size() <= gameState.kingCards.size())
                        gameState.spadeCards.add(allCards.get(i));
                    else if(gameState.lionCards.size() <= gameState.kingCards.size())
                        gameState.lionCards.add(allCards.get(i));
                    else
                        gameState.kingCards.add(allCards.get(i));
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
        gameState.playerA.remove(cardIndex);
        layoutCards();
    }
}
