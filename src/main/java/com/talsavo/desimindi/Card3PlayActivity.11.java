package com.talsavo.desimindi;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import core.RoundState;
import core.StringBuilders;

/**
 * This activity handles card play for six seats: mySeat, leftSeat, leftSeat2, rightSeat, fifthSeat
 * and seatTop.
 */
public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static Handler handler;
    public ImageView avatarLeft;
    public ImageView backCardImage;
    public FrameLayout backMenuFrame;
    public ImageView bootIcon;
    public FrameLayout boardFrame;
    public ImageView bottomHintIcon;
    public FrameLayout bottomUserFrame;
    public ImageView fifthSeatFlyingCard;
    public ImageView topSeatFlyingCard;
    public ImageView rightSeatCard;
    public ImageView fifthSeatCard;
    public ImageView avatarBottom;
    public ImageView badgeImage;
    public ImageView avatarRight;
    public FrameLayout boardLayout3;
    public FrameLayout boardContainer;
    public long animationDuration;
    public boolean animationsEnabled;
    public boolean autoPlayEnabled;
    public int oddTeamHands;
    public int[] oddTeamTens;
    public int evenTeamHands;
    public int[] evenTeamTens;
    public int fifthSeat;
    public TextView statusText;
    public TextView statusText2;
    public boolean gameOver;
    public RoundState gameState;
    public int sCountHigh;
    public int fCountHigh;
    public int kCountHigh;
    public int lCountHigh;
    public int sCountLow;
    public int fCountLow;
    public int kCountLow;
    public int lCountLow;
    public int leftSeat;
    public int leftSeat2;
    public int mySeat;
    public int rightSeat;
    public int seatTop;
    public String trumpSuit;

    {
        sCountHigh = 0;
        fCountHigh = 0;
        kCountHigh = 0;
        lCountHigh = 0;
    }

    /**
     * This picks the card the analyzer chooses for the given seat, updates the per-suit and
     * per-seat records, and hands a "TOC" message to handleCardMessage. Any failure is printed and
     * the play is dropped.
     */
    public final void sendPlayedCard(final int seat) {
        try {
            final JSONObject payload = new JSONObject();
            payload.put("seat", seat);
            // The penalty is computed against the lead suit before the card is picked.
            final int zonePenalty = getZonePenalty(gameState.leadSuit, seat);
            final String card = gameState.analyzer.pickCard(seat);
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
                    updateSeatSuits(gameState.seatPassed, gameState.leadSuit);
                } else if (seat == leftSeat) {
                    updateSeatSuits(gameState.seatDoubled, gameState.leadSuit);
                } else if (seat == leftSeat2) {
                    updateSeatSuits(gameState.seatRevealed, gameState.leadSuit);
                } else if (seat == rightSeat) {
                    updateSeatSuits(gameState.seatDone, gameState.leadSuit);
                } else if (seat == fifthSeat) {
                    updateSeatSuits(gameState.seatTrumped, gameState.leadSuit);
                } else if (seat == seatTop) {
                    updateSeatSuits(gameState.seatBid, gameState.leadSuit);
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

    /**
     * Each bringToFront call lifts a view above all the others, so the view called last ends up on
     * top. Each branch raises the six card views in a rotated cyclic order, so a different view
     * finishes topmost for each seat in turn. If the turn matches no known seat, nothing is
     * reordered or invalidated.
     */
    public final void bringPlayedCardsToFront() {
        final int turn = gameState.phaseIdle;
        Object o;
        if (turn == mySeat) {
            avatarBottom.bringToFront();
            avatarLeft.bringToFront();
            avatarRight.bringToFront();
            badgeImage.bringToFront();
            fifthSeatCard.bringToFront();
            o = rightSeatCard;
        } else if (turn == leftSeat) {
            avatarLeft.bringToFront();
            avatarRight.bringToFront();
            badgeImage.bringToFront();
            fifthSeatCard.bringToFront();
            rightSeatCard.bringToFront();
            o = avatarBottom;
        } else if (turn == leftSeat2) {
            avatarRight.bringToFront();
            badgeImage.bringToFront();
            fifthSeatCard.bringToFront();
            rightSeatCard.bringToFront();
            avatarBottom.bringToFront();
            o = avatarLeft;
        } else if (turn == seatTop) {
            badgeImage.bringToFront();
            fifthSeatCard.bringToFront();
            rightSeatCard.bringToFront();
            avatarBottom.bringToFront();
            avatarLeft.bringToFront();
            o = avatarRight;
        } else if (turn == fifthSeat) {
            fifthSeatCard.bringToFront();
            rightSeatCard.bringToFront();
            avatarBottom.bringToFront();
            avatarLeft.bringToFront();
            avatarRight.bringToFront();
            o = badgeImage;
        } else {
            if (turn != rightSeat) {
                return;
            }
            rightSeatCard.bringToFront();
            avatarBottom.bringToFront();
            avatarLeft.bringToFront();
            avatarRight.bringToFront();
            badgeImage.bringToFront();
            o = fifthSeatCard;
        }
        ((ImageView) o).bringToFront();
        boardContainer.invalidate();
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
                ++oddTeamHands;
                // Tallies are cumulative across rounds, since nothing here resets the arrays.
                // Slots run 0=S, 1=F, 2=L, 3=K. For example, a hand holding "10S" and "10K" adds
                // one to slots 0 and 3. A card string containing several of these letters is
                // counted in each matching slot.
                for (i = 0; i < gameState.hand.size(); ++i) {
                    if (gameState.hand.get(i).contains("10")) {
                        if (gameState.hand.get(i).contains("S")) {
                            oddTeamTens[0] = oddTeamTens[0] + 1;
                        }
                        if (gameState.hand.get(i).contains("F")) {
                            oddTeamTens[1] = oddTeamTens[1] + 1;
                        }
                        if (gameState.hand.get(i).contains("L")) {
                            oddTeamTens[2] = oddTeamTens[2] + 1;
                        }
                        if (gameState.hand.get(i).contains("K")) {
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
                ++evenTeamHands;
                for (i = 0; i < gameState.hand.size(); ++i) {
                    if (gameState.hand.get(i).contains("10")) {
                        if (gameState.hand.get(i).contains("S")) {
                            evenTeamTens[0] = evenTeamTens[0] + 1;
                        }
                        if (gameState.hand.get(i).contains("F")) {
                            evenTeamTens[1] = evenTeamTens[1] + 1;
                        }
                        if (gameState.hand.get(i).contains("L")) {
                            evenTeamTens[2] = evenTeamTens[2] + 1;
                        }
                        if (gameState.hand.get(i).contains("K")) {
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

    public final void animatePlayedCard2(String s) {
        // A running animation is cleared first, so the new set starts from the view's
        // untransformed position.
        if (fifthSeatCard.getAnimation() != null) {
            fifthSeatCard.clearAnimation();
        }
        // Visibility 4 is INVISIBLE: the resting card keeps its layout slot, which supplies the
        // target position below, while the flying copy moves.
        fifthSeatCard.setVisibility(4);
        // Every code contained in s is applied in turn, so if more than one matches, the last one
        // in cardCodes order decides the drawable. The trump drawable is chosen whenever s
        // contains the trump suit letter.
        for (int index = 0; index < cardCodes.length; ++index) {
            if (s.contains(cardCodes[index])) {
                if (s.contains(gameState.trumpSuit)) {
                    fifthSeatFlyingCard.setBackgroundResource(trumpCardDrawables[index]);
                    fifthSeatCard.setBackgroundResource(trumpCardDrawables[index]);
                } else {
                    fifthSeatFlyingCard.setBackgroundResource(cardDrawables[index]);
                    fifthSeatCard.setBackgroundResource(cardDrawables[index]);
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
        float x = this.getAbsoluteLeft(fifthSeatCard) - this.getAbsoluteLeft(fifthSeatFlyingCard);
        float y = this.getAbsoluteTop(fifthSeatCard) - this.getAbsoluteTop(fifthSeatFlyingCard);
        StringBuilders.create("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ").append(canPlay(s)).toString();
        if(canPlay(s)) {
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
        boardContainer.bringToFront();
        boardLayout3.invalidate();
        fifthSeatFlyingCard.bringToFront();
        boardContainer.invalidate();
        fifthSeatFlyingCard.setVisibility(0);
        if (animationsEnabled) {
            fifthSeatFlyingCard.startAnimation(set);
        } else {
            // With animations off, the end-of-animation state is applied immediately.
            fifthSeatFlyingCard.setVisibility(4);
            fifthSeatCard.setVisibility(0);
            fifthSeatCard.bringToFront();
            boardContainer.invalidate();
            bringPlayedCardsToFront();
        }
        refreshLayers();
        // The played card is removed from the seat's list before that list is shown again.
        removeItem(s, gameState.ironCards);
        if (autoPlayEnabled) {
            showCards(fifthSeat, gameState.ironCards);
        }
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                fifthSeatFlyingCard.setVisibility(4);
                fifthSeatCard.setVisibility(0);
                fifthSeatCard.bringToFront();
                boardContainer.invalidate();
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

    public final void animateFollowCard(String s) {
        if (badgeImage.getAnimation() != null) {
            badgeImage.clearAnimation();
        }
        // Visibility 8 is GONE, unlike the INVISIBLE state used in animatePlayedCard2.
        badgeImage.setVisibility(8);
        // The card back is set first, so a string matching no code still shows a card back.
        topSeatFlyingCard.setBackgroundResource(R.drawable.sailwindesi_card);
        badgeImage.setBackgroundResource(R.drawable.sailwindesi_card);
        for (int index = 0; index < cardCodes.length; ++index) {
            if (s.contains(cardCodes[index])) {
                if (s.contains(gameState.trumpSuit)) {
                    topSeatFlyingCard.setBackgroundResource(trumpCardDrawables[index]);
                    badgeImage.setBackgroundResource(trumpCardDrawables[index]);
                } else {
                    topSeatFlyingCard.setBackgroundResource(cardDrawables[index]);
                    badgeImage.setBackgroundResource(cardDrawables[index]);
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
        float x = getAbsoluteLeft(badgeImage) - getAbsoluteLeft(topSeatFlyingCard);
        float y = getAbsoluteTop(badgeImage) - getAbsoluteTop(topSeatFlyingCard);
        StringBuilders.create("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ").append(canPlay(s)).toString();
        if(canPlay(s)) {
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
        boardContainer.bringToFront();
        boardLayout3.invalidate();
        topSeatFlyingCard.bringToFront();
        boardContainer.invalidate();
        topSeatFlyingCard.setVisibility(0);
        if (animationsEnabled) {
            topSeatFlyingCard.startAnimation(set);
        } else {
            topSeatFlyingCard.setVisibility(8);
            badgeImage.setVisibility(0);
            badgeImage.bringToFront();
            boardContainer.invalidate();
            bringPlayedCardsToFront();
        }
        removeItem(s, gameState.lionCards);
        if (autoPlayEnabled) {
            showCards(seatTop, gameState.lionCards);
        }
        refreshLayers();
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    topSeatFlyingCard.setVisibility(8);
                    badgeImage.setVisibility(0);
                    badgeImage.bringToFront();
                    boardContainer.invalidate();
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
}
