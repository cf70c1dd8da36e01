package com.talsavo.desimindi;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.utils.CircularImageView;
import com.utils.PreferenceManager;
import ads.internal.AppHelper;
import ads.internal.CardStrategy;
import ads.internal.ConfettiEffect;
import ads.internal.FontLoader;
import ads.internal.LayoutHelper;
import ads.internal.PlayerHand;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static Handler handler;
    public ImageView trickCard4;
    public LinearLayout layoutCountdown;
    public TextView statusText;
    public ImageView revealedCardImage;
    public ImageView trickCard5;
    public ImageView ivSplashQueen;
    public Button actionButton;
    public TextView tvRightName;
    public TextView resultText;
    public TextView headerLabel;
    public CircularImageView playerAvatar4;
    public CircularImageView playerAvatar5;
    public float cardHeight;
    public TextView rightName;
    public TextView rightName2;
    public ImageView leftCard;
    public TextView labelA;
    public ImageView ivCardRight;
    public TextView deckGreenHathWinnerCounter;
    public ImageView bottomMovingCard;
    public ImageView trickCard2;
    public Button bottomButton;
    public ImageView ivSplashQueen2;
    public TextView soundText;
    public CircularImageView playerAvatar2;
    public CircularImageView playerAvatar3;
    public TextView helpLabel;
    public TextView leftName;
    public ImageView badgeImage;
    public FontLoader assetLoader;
    public TextView leftName2;
    public ImageView trickCard3;
    public TextView captionA;
    public TextView captionB;
    public ObjectAnimator flipAnimator;
    public CircularImageView playerAvatar1;
    public FrameLayout flCardReveal;
    public ImageView boardImage1;
    public FrameLayout boardLayout3;
    public TextView topName;
    public FrameLayout backMenuFrame;
    public TextView exitLabel;
    public TextView hintText;
    public FrameLayout tutorialLayout;
    public TextView tutorialLabel;
    public TextView statusText2;
    public Button tutorialButton;
    public ImageView bottomCard;
    public TextView tutorialText;
    public TextView helpText;
    public CircularImageView playerAvatar6;
    public ImageView boardImage2;
    public TextView scoreText;
    public ImageView boardImage3;
    public ImageView boardImage4;
    public ImageView avatarPartner;
    public ImageView glowImage;
    public ImageView imgTrumpSlot4;
    public int counter = 0;
    public int secondCounter = 0;
    public int thirdCounter = 0;
    public HashMap<String, String> cardNames2 = new HashMap<>();
    public String[] cardNames;
    public TextView[] greenCounters;
    public TextView[] greenWinnerCounters;
    public TextView[] labelsC;
    public TextView[] labelsD;
    public boolean firstCardDone;
    public boolean highlightEnabled;
    public boolean handStarted;
    public boolean isTurnOver;
    public int leftSeat;
    public int leftSeat2;
    public ImageView[] cardViews;
    public int mySeat;
    public int[] cardOffsets;
    public int rightSeat;
    public int fifthSeat;
    public int seatTop;
    public int dimColor;
    public int gameMode;
    public int highlightColor;
    public String currentCard;
    public String trumpSuit;
    public AppHelper screenInfo;
    public int tutorialStep;
    public int cardToPlay;
    public CardStrategy gameState;
    public String[] cardCodes;

    /**
     * Deals a fresh round: shuffles the deck, splits it into six 13-card hands, optionally pulls
     * one hidden card, and passes the round to loadRound as a JSON string. Any exception is
     * printed and the deal is dropped without retry.
     */
    public final void dealCards() {
        try {
            ArrayList list = new ArrayList<>();
            // The deck is filled from cardNames only when gameMode is 3. In any other mode the
            // list stays empty.
            if (gameMode == 3) {
                for (String card : cardNames) {
                    list.add(String.valueOf(card));
                }
            }
            Collections.shuffle(list);
            gameState.myCards.clear();
            gameState.leftSeatCards.clear();
            gameState.leftSeat2Cards.clear();
            gameState.topSeatCards.clear();
            gameState.rightSeatCards.clear();
            gameState.fifthSeatCards.clear();
            // The slices use offsets 0, 13, 26, 39, 52 and 65, so the shuffled list needs at least
            // 6 × 13 = 78 cards. The fifth seat takes the slice at 52 and the right seat the one
            // at 65.
            if (PreferenceManager.getGameType() >= 10) {
                // Six hands of 13 cards each, taken from consecutive slices of the shuffled deck
                for (int i = 0; i < 13; i++) {
                    ((ArrayList) gameState.myCards).add(list.get(i));
                    ((ArrayList) gameState.leftSeatCards).add(list.get(i + 13));
                    ((ArrayList) gameState.leftSeat2Cards).add(list.get(i + 26));
                    ((ArrayList) gameState.topSeatCards).add(list.get(i + 39));
                    ((ArrayList) gameState.fifthSeatCards).add(list.get(i + 52));
                    ((ArrayList) gameState.rightSeatCards).add(list.get(i + 65));
                }
            } else {
                distributeCards(list);
            }
            // Every hand must hold exactly 13 cards before play. Otherwise the deal is handed to
            // redealCards and nothing below runs, so the players array and the payload are left
            // untouched.
            if (gameState.myCards.size() != 13 || gameState.leftSeatCards.size() != 13 || gameState.topSeatCards.size() != 13 || gameState.rightSeatCards.size() != 13 || gameState.fifthSeatCards.size() != 13 || gameState.leftSeat2Cards.size() != 13) {
                redealCards(list);
                return;
            }
            // Player hands are reset only after a valid deal, so a redeal never leaves fresh hands
            // paired with stale cards.
            for (int i2 = 0; i2 < gameState.players.length; i2++) {
                gameState.players[i2] = new PlayerHand();
            }
            tallyCardCounts();
            JSONObject jSONObject = new JSONObject();
            // "hukam" is 1 only when it is this player's turn and trumpSuit is "H". Every other
            // case sends 0.
            if (gameState.turnSeat != mySeat) {
                jSONObject.put("hukam", 0);
                if (trumpSuit.equals("H")) {
                    // The index range 0..12 is valid because the size check above guarantees 13
                    // cards in each hand. The chosen card is kept in currentCard and removed, so
                    // that seat plays on with 12.
                    int nextInt = gameState.random.nextInt(13);
                    if (gameState.turnSeat == leftSeat) {
                        currentCard = gameState.leftSeatCards.get(nextInt);
                        gameState.leftSeatCards.remove(nextInt);
                        String message = "QQQQQQQQQQQQ LEFT CARD ARRAY:: " + gameState.leftSeatCards.size();
                    } else if (gameState.turnSeat == leftSeat2) {
                        currentCard = gameState.leftSeat2Cards.get(nextInt);
                        gameState.leftSeat2Cards.remove(nextInt);
                        String message = "QQQQQQQQQQQQ LEFT CARD ARRAY:: " + gameState.leftSeat2Cards.size();
                    } else if (gameState.turnSeat == seatTop) {
                        currentCard = gameState.topSeatCards.get(nextInt);
                        gameState.topSeatCards.remove(nextInt);
                        String message = "QQQQQQQQQQQQ TOP CARD ARRAY:: " + gameState.topSeatCards.size();
                    } else if (gameState.turnSeat == fifthSeat) {
                        currentCard = gameState.fifthSeatCards.get(nextInt);
                        gameState.fifthSeatCards.remove(nextInt);
                        String message = "QQQQQQQQQQQQ RIGHT CARD ARRAY:: " + gameState.fifthSeatCards.size();
                    } else if (gameState.turnSeat == rightSeat) {
                        currentCard = gameState.rightSeatCards.get(nextInt);
                        gameState.rightSeatCards.remove(nextInt);
                        String message = "QQQQQQQQQQQQ RIGHT CARD ARRAY:: " + gameState.rightSeatCards.size();
                    }
                }
            } else if (trumpSuit.equals("H")) {
                jSONObject.put("hukam", 1);
                // Here the hidden card comes from this player's own hand, so the "card" array
                // below holds 12 entries instead of 13.
                int nextInt2 = gameState.random.nextInt(13);
                currentCard = gameState.myCards.get(nextInt2);
                gameState.myCards.remove(nextInt2);
            } else {
                jSONObject.put("hukam", 0);
            }
            // The "card" array is built after any removal, so it never contains currentCard.
            JSONArray jSONArray = new JSONArray();
            for (int i3 = 0; i3 < gameState.myCards.size(); i3++) {
                jSONArray.put(gameState.myCards.get(i3));
            }
            jSONObject.put("card", jSONArray);
            // Payload shape: {"data":{"hukam":0|1,"card":[...]},"en":"PC"}.
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("data", jSONObject);
            jSONObject2.put("en", "PC");
            String message = "WWWWWWWWWWWW SEND PLAYING CARD::: " + jSONObject2.toString() + ",,,, hideCardString:: " + currentCard;
            loadRound(jSONObject2.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the current trick. It clears the turn flags, sets playState to "N", and hides every
     * trick and badge view.
     */
    public final void resetTrick() {
        try {
            handStarted = false;
            isTurnOver = true;
            highlightEnabled = false;
            firstCardDone = false;
            gameState.playState = "N";
            // Each animation is cleared before its view is hidden, so a running view animation
            // does not keep drawing a view that has been set to GONE.
            if (bottomMovingCard.getAnimation() != null) {
                bottomMovingCard.clearAnimation();
            }
            if (trickCard2.getAnimation() != null) {
                trickCard2.clearAnimation();
            }
            if (trickCard3.getAnimation() != null) {
                trickCard3.clearAnimation();
            }
            if (trickCard4.getAnimation() != null) {
                trickCard4.clearAnimation();
            }
            if (trickCard5.getAnimation() != null) {
                trickCard5.clearAnimation();
            }
            if (bottomCard.getAnimation() != null) {
                bottomCard.clearAnimation();
            }
            if (leftCard.getAnimation() != null) {
                leftCard.clearAnimation();
            }
            if (ivCardRight.getAnimation() != null) {
                ivCardRight.clearAnimation();
            }
            if (badgeImage.getAnimation() != null) {
                badgeImage.clearAnimation();
            }
            if (avatarPartner.getAnimation() != null) {
                avatarPartner.clearAnimation();
            }
            if (imgTrumpSlot4.getAnimation() != null) {
                imgTrumpSlot4.clearAnimation();
            }
            bottomMovingCard.setVisibility(View.GONE);
            trickCard2.setVisibility(View.GONE);
            trickCard3.setVisibility(View.GONE);
            trickCard4.setVisibility(View.GONE);
            trickCard5.setVisibility(View.GONE);
            bottomCard.setVisibility(View.GONE);
            leftCard.setVisibility(View.GONE);
            ivCardRight.setVisibility(View.GONE);
            badgeImage.setVisibility(View.GONE);
            avatarPartner.setVisibility(View.GONE);
            imgTrumpSlot4.setVisibility(View.GONE);
            // Restores the normal tint on the first myCards.size() card views, so cardViews must
            // be at least that long.
            for (int i3 = 0; i3 < gameState.myCards.size(); i3++) {
                this.cardViews[i3].setColorFilter(highlightColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a three-step timeline, each step 500 ms long and starting as the previous one ends. At
     * 500 ms the reveal frame scales up from its centre. At 1000 ms it slides onto glowImage. At
     * 1500 ms the flip starts and the revealed card replaces the frame.
     */
    public final void playRevealAnimation() {
        flCardReveal.setVisibility(View.INVISIBLE);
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
                            flCardReveal.bringToFront();
                            flCardReveal.setVisibility(View.VISIBLE);
                            flCardReveal.startAnimation(scaleAnimation);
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
                            // top edges, so the frame ends exactly over glowImage.
                            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, Card3PlayActivity.getAbsoluteLeft(Card3PlayActivity.this, glowImage) - Card3PlayActivity.getAbsoluteLeft(Card3PlayActivity.this, flCardReveal), 0.0f, Card3PlayActivity.getAbsoluteTop(Card3PlayActivity.this, glowImage) - Card3PlayActivity.getAbsoluteTop(Card3PlayActivity.this, flCardReveal));
                            translateAnimation.setDuration(500);
                            translateAnimation.setFillAfter(false);
                            if (flCardReveal.getAnimation() != null) {
                                flCardReveal.clearAnimation();
                            }
                            flCardReveal.startAnimation(translateAnimation);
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
                                glowImage.setVisibility(View.VISIBLE);
                                revealedCardImage.setVisibility(View.VISIBLE);
                                if (flCardReveal.getAnimation() != null) {
                                    flCardReveal.clearAnimation();
                                }
                                flCardReveal.setVisibility(View.INVISIBLE);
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
            this.boardLayout3.invalidate();
        } catch (Exception ignored) {
        }
    }

    /**
     * Unit 0 is TypedValue.COMPLEX_UNIT_PX, so each scaled value is used as raw pixels.
     */
    public final void applyTextSizes() {
        try {
            this.topName.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            this.leftName.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            this.leftName2.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            this.rightName.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            this.rightName2.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            this.scoreText.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            this.captionA.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            this.labelA.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            this.actionButton.setTextSize(0, this.screenInfo.scaleWidth(30.0f));
            this.soundText.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            this.tvRightName.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            this.captionB.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            this.deckGreenHathWinnerCounter.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            // The loop runs over labelsC.length, so greenCounters, labelsD and greenWinnerCounters
            // must be at least as long.
            for (int i = 0; i < this.labelsC.length; i++) {
                this.labelsC[i].setTextSize(0, this.screenInfo.scaleWidth(25.0f));
                this.greenCounters[i].setTextSize(0, this.screenInfo.scaleWidth(25.0f));
                this.labelsD[i].setTextSize(0, this.screenInfo.scaleWidth(25.0f));
                this.greenWinnerCounters[i].setTextSize(0, this.screenInfo.scaleWidth(25.0f));
                this.labelsC[i].setTypeface(this.assetLoader.typeface);
                this.greenCounters[i].setTypeface(this.assetLoader.typeface);
                this.labelsD[i].setTypeface(this.assetLoader.typeface);
                this.greenWinnerCounters[i].setTypeface(this.assetLoader.typeface);
            }
            this.captionB.setTypeface(this.assetLoader.typeface);
            this.deckGreenHathWinnerCounter.setTypeface(this.assetLoader.typeface);
            this.soundText.setTypeface(this.assetLoader.typeface);
            this.tvRightName.setTypeface(this.assetLoader.typeface);
            this.hintText.setTextSize(0, this.screenInfo.scaleWidth(30.0f));
            this.exitLabel.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            this.helpLabel.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            this.helpText.setTextSize(0, this.screenInfo.scaleWidth(25.0f));
            this.tutorialLabel.setTextSize(0, this.screenInfo.scaleWidth(55.0f));

            // This has its own try, so a failure on any avatar border does not skip the text sizes
            // and typefaces that follow.
            try {
                this.playerAvatar1.setBorderWidth((int) this.screenInfo.scaleWidth(4.0f));
                this.playerAvatar2.setBorderWidth((int) this.screenInfo.scaleWidth(4.0f));
                this.playerAvatar3.setBorderWidth((int) this.screenInfo.scaleWidth(4.0f));
                this.playerAvatar4.setBorderWidth((int) this.screenInfo.scaleWidth(4.0f));
                this.playerAvatar5.setBorderWidth((int) this.screenInfo.scaleWidth(4.0f));
                this.playerAvatar6.setBorderWidth((int) this.screenInfo.scaleWidth(4.0f));

            } catch (Exception e) {
                e.printStackTrace();
            }

            this.headerLabel.setTextSize(0, this.screenInfo.scaleWidth(75.0f));
            this.resultText.setTextSize(0, this.screenInfo.scaleWidth(45.0f));
            this.statusText.setTextSize(0, this.screenInfo.scaleWidth(22.0f));
            this.statusText2.setTextSize(0, this.screenInfo.scaleWidth(22.0f));
            this.tutorialText.setTextSize(0, this.screenInfo.scaleWidth(30.0f));
            this.tutorialButton.setTextSize(0, this.screenInfo.scaleWidth(30.0f));
            this.bottomButton.setTextSize(0, this.screenInfo.scaleWidth(35.0f));
            this.topName.setTypeface(this.assetLoader.typeface);
            this.leftName.setTypeface(this.assetLoader.typeface);
            this.leftName2.setTypeface(this.assetLoader.typeface);
            this.rightName.setTypeface(this.assetLoader.typeface);
            this.rightName2.setTypeface(this.assetLoader.typeface);
            this.scoreText.setTypeface(this.assetLoader.typeface);
            this.captionA.setTypeface(this.assetLoader.typeface);
            this.labelA.setTypeface(this.assetLoader.typeface);
            this.actionButton.setTypeface(this.assetLoader.typeface);
            this.tutorialLabel.setTypeface(this.assetLoader.typeface);
            this.hintText.setTypeface(this.assetLoader.typeface);
            this.exitLabel.setTypeface(this.assetLoader.typeface);
            this.helpLabel.setTypeface(this.assetLoader.typeface);
            this.helpText.setTypeface(this.assetLoader.typeface);
            this.headerLabel.setTypeface(this.assetLoader.typeface);
            this.resultText.setTypeface(this.assetLoader.typeface);
            this.statusText.setTypeface(this.assetLoader.typeface);
            this.statusText2.setTypeface(this.assetLoader.typeface);
            this.tutorialText.setTypeface(this.assetLoader.typeface);
            this.tutorialButton.setTypeface(this.assetLoader.typeface);
            this.bottomButton.setTypeface(this.assetLoader.typeface);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    /**
     * Points the tutorial bubble at the card cardCodes[cardToPlay] in the hand and dims every
     * other card.
     */
    public final void showTutorialHint() {
        int i = 0;
        // If the card is not in the hand, i stays 0 and the bubble points at the first card. If
        // the code appears twice, the last match wins.
        for (int i2 = 0; i2 < this.gameState.myCards.size(); i2++) {
            if (this.gameState.myCards.get(i2).equals(this.cardCodes[this.cardToPlay])) {
                i = i2;
            } else {
                this.cardViews[i2].setColorFilter(this.dimColor);
            }
        }
        // Card width scaled from a 1280-wide base. For example, baseWidth 1280 gives 227, and the
        // bubble becomes 454 × 292, using the 146/227 aspect ratio doubled.
        int i3 = (this.screenInfo.baseWidth * 227) / 1280;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i3 * 2, ((i3 * 146) / 227) * 2, Gravity.BOTTOM | Gravity.LEFT);
        // Shifts the bubble left of the card's offset by two thirds of a card width. For example,
        // 227 / 1.5 gives 151 px.
        layoutParams.leftMargin = (int) (((double) this.cardOffsets[i]) - (((double) i3) / 1.5d));
        layoutParams.bottomMargin = (int) (((double) this.cardHeight) / 1.2d);
        FrameLayout.LayoutParams textParams = LayoutHelper.applyParams(this.tutorialLayout, layoutParams, -1, -1, 1);

        // All integer margins. With 227 these are 18 left and right, 10 top and 73 bottom, leaving
        // room for the button under the text.
        textParams.leftMargin = i3 / 12;
        textParams.rightMargin = i3 / 12;
        textParams.topMargin = i3 / 22;
        textParams.bottomMargin = (int) (((double) i3) / 3.1d);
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
        this.boardLayout3.invalidate();
        refreshLayers();
    }

    public final void animateSplash() {
        // The two queens slide in from opposite sides by baseWidth / 3.5. For example, 1280 / 3.5
        // gives about 365 px over 1800 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation((float) (-(((double) screenInfo.baseWidth) / 3.5d)), (float) 0, (float) 0, (float) 0);
        translateAnimation.setDuration(1800);
        TranslateAnimation translateAnimation2 = new TranslateAnimation((float) (((double) screenInfo.baseWidth) / 3.5d), (float) 0, (float) 0, (float) 0);
        translateAnimation2.setDuration(1800);
        this.ivSplashQueen.startAnimation(translateAnimation);
        this.ivSplashQueen2.startAnimation(translateAnimation2);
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
