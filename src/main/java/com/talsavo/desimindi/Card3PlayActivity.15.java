package com.talsavo.desimindi;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.CircularImageView;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import ads.internal.CardStrategy;
import shared.StringHelper;

public class Card3PlayActivity extends Activity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Static so messages can be posted from outside this instance; each initHandler call replaces
     * it with a handler bound to the calling activity.
     */
    public static Handler handler;

    public FrameLayout loadingLayout;
    public CircularImageView rightAvatar;
    public CircularImageView fifthAvatar;
    public ImageView rightTurnRing;
    public ImageView fifthTurnRing;
    public FrameLayout resultLayout;
    public int bottomOffset;
    public CircularImageView leftAvatar;
    public CircularImageView leftAvatar2;
    public FrameLayout.LayoutParams cardParams;
    public FrameLayout.LayoutParams highlightLayoutParams;
    public ImageView leftTurnRing;
    public ImageView leftTurnRing2;
    public FrameLayout deckLayout;
    public ImageView tableImage;
    public CircularImageView seatTopAvatar;
    public ImageView backCardImage;
    public ImageView bottomHintIcon;
    public FrameLayout tableFrame;
    public ImageView cardSlotBottom;
    public TextView hintText;
    public FrameLayout tutorialLayout;
    public ImageView cornerImage;
    public TextView infoText;
    public Button tutorialButton;
    public ImageView bottomCard;
    public TextView tutorialText;
    public ImageView statusImage;
    public FrameLayout popupFrame;
    public CircularImageView avatarImage2;
    public TextView messageText;
    public ImageView bottomUserProgressRing;
    public FrameLayout boardContainer;
    public int topOffset;
    public Animation cardAnimation;
    public int bottomSeat = 0;
    public int currentStep = 0;
    public int trickCount = 0;
    public int dealCount = 0;
    public HashMap<String, String> cardNames2 = new HashMap<>();
    public boolean hasPlayed;
    public boolean highlightEnabled;
    public boolean gameActive;
    public int leftSeat;
    public int leftSeat2;
    public ImageView[] cardViews;
    public int mySeat;
    public int roundCountdownSeconds;
    public int[] cardOffsets;
    public int rightSeat;
    public int fifthSeat;
    public int seatTop;
    public long animationDuration;
    public int highlightColor;
    public boolean animationsEnabled;
    public boolean dataLoaded;
    public boolean isCardPending;
    public long coinBalance;
    /**
     * Holds the round state this class reads: handCards, tableCards, leadSuit, hukumSuit and
     * trickStarter.
     */
    public CardStrategy gameState;


    /**
     * Resets all seat highlights and then highlights the seat whose turn it is.
     */
    public final void showSeatCard(int i) {
        // Every ring is cleared and hidden and every avatar reset to cardParams before one seat is
        // highlighted, so the previous turn's highlight never lingers.
        try {
            if (cardSlotBottom.getAnimation() != null) {
                cardSlotBottom.clearAnimation();
            }
            if (bottomUserProgressRing.getAnimation() != null) {
                bottomUserProgressRing.clearAnimation();
            }
            if (leftTurnRing.getAnimation() != null) {
                leftTurnRing.clearAnimation();
            }
            if (leftTurnRing2.getAnimation() != null) {
                leftTurnRing2.clearAnimation();
            }
            if (rightTurnRing.getAnimation() != null) {
                rightTurnRing.clearAnimation();
            }
            if (fifthTurnRing.getAnimation() != null) {
                fifthTurnRing.clearAnimation();
            }

            // 8 is View.GONE and 0 is View.VISIBLE.
            cardSlotBottom.setVisibility(8);
            bottomUserProgressRing.setVisibility(8);
            leftTurnRing.setVisibility(8);
            leftTurnRing2.setVisibility(8);
            rightTurnRing.setVisibility(8);
            fifthTurnRing.setVisibility(8);

            seatTopAvatar.setLayoutParams(cardParams);
            avatarImage2.setLayoutParams(cardParams);
            leftAvatar.setLayoutParams(cardParams);
            leftAvatar2.setLayoutParams(cardParams);
            rightAvatar.setLayoutParams(cardParams);
            fifthAvatar.setLayoutParams(cardParams);
            cardSlotBottom.setLayoutParams(cardParams);
            bottomUserProgressRing.setLayoutParams(cardParams);
            leftTurnRing.setLayoutParams(cardParams);
            leftTurnRing2.setLayoutParams(cardParams);
            rightTurnRing.setLayoutParams(cardParams);
            fifthTurnRing.setLayoutParams(cardParams);

            // Seats are tested in this order and only the first match is highlighted; a seat
            // number matching no field leaves every ring hidden.
            if (i == mySeat) {
                avatarImage2.setLayoutParams(highlightLayoutParams);
                bottomUserProgressRing.setLayoutParams(highlightLayoutParams);
                bottomUserProgressRing.setVisibility(0);
                bottomUserProgressRing.startAnimation(cardAnimation);
                return;
            }
            if (i == leftSeat) {
                leftAvatar.setLayoutParams(highlightLayoutParams);
                leftTurnRing.setLayoutParams(highlightLayoutParams);
                leftTurnRing.setVisibility(0);
                leftTurnRing.startAnimation(cardAnimation);
                return;
            }
            if (i == leftSeat2) {
                leftAvatar2.setLayoutParams(highlightLayoutParams);
                leftTurnRing2.setLayoutParams(highlightLayoutParams);
                leftTurnRing2.setVisibility(0);
                leftTurnRing2.startAnimation(cardAnimation);
                return;
            }
            if (i == seatTop) {
                seatTopAvatar.setLayoutParams(highlightLayoutParams);
                cardSlotBottom.setLayoutParams(highlightLayoutParams);
                cardSlotBottom.setVisibility(0);
                cardSlotBottom.startAnimation(cardAnimation);
                return;
            }
            if (i == rightSeat) {
                rightAvatar.setLayoutParams(highlightLayoutParams);
                rightTurnRing.setLayoutParams(highlightLayoutParams);
                rightTurnRing.setVisibility(0);
                rightTurnRing.startAnimation(cardAnimation);
                return;
            }
            if (i == fifthSeat) {
                fifthAvatar.setLayoutParams(highlightLayoutParams);
                fifthTurnRing.setLayoutParams(highlightLayoutParams);
                fifthTurnRing.setVisibility(0);
                fifthTurnRing.startAnimation(cardAnimation);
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
        boolean ret = false;
        for (int i = 0; i < gameState.handCards.size(); i++) {
            String getCard = gameState.handCards.get(i);
            if (getCard.contains(gameState.leadSuit)) {
                ret = true;
            }
        }
        return ret;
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
                            Card3PlayActivity.this.roundCountdownSeconds = 0;
                            Card3PlayActivity.this.loadingLayout.setVisibility(View.INVISIBLE);
                            Card3PlayActivity.this.avatarImage2.setVisibility(View.VISIBLE);
                            Card3PlayActivity.this.seatTopAvatar.setVisibility(View.VISIBLE);
                            Card3PlayActivity.this.leftAvatar.setVisibility(View.VISIBLE);
                            Card3PlayActivity.this.leftAvatar2.setVisibility(View.VISIBLE);
                            Card3PlayActivity.this.rightAvatar.setVisibility(View.VISIBLE);
                            Card3PlayActivity.this.fifthAvatar.setVisibility(View.VISIBLE);
                            Card3PlayActivity.this.roundCountdownSeconds /= 1000;
                            Card3PlayActivity.this.roundCountdownSeconds = Math.round((float) Card3PlayActivity.this.roundCountdownSeconds);
                            // clearRoundState runs before startRoundCountdown, so the countdown
                            // starts from a cleared round.
                            Card3PlayActivity.clearRoundState(Card3PlayActivity.this);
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
                        Card3PlayActivity.this.deckLayout.setVisibility(View.VISIBLE);
                        Card3PlayActivity.this.resultLayout.setVisibility(View.VISIBLE);
                        Card3PlayActivity.this.dataLoaded = true;
                        Card3PlayActivity.onRoundLoaded(Card3PlayActivity.this, msg.obj.toString());
                        return false;

                    case 1008:
                        Card3PlayActivity.this.deckLayout.setVisibility(View.VISIBLE);
                        Card3PlayActivity.this.resultLayout.setVisibility(View.VISIBLE);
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
                                JSONObject dataObj2 = null;

                                try {
                                    dataObj2 = new JSONObject(msg.obj.toString()).getJSONObject("data");
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                }
                                JSONArray cardsArray2 = null;
                                try {
                                    cardsArray2 = dataObj2.getJSONArray("card");
                                } catch (JSONException e3) {
                                    e3.printStackTrace();
                                }
                                // The hand is replaced wholesale; a card that fails to read is
                                // logged and skipped, leaving the hand shorter.
                                Card3PlayActivity.this.gameState.handCards.clear();
                                for (int i3 = 0; i3 < cardsArray2.length(); i3++) {
                                    try {
                                        Card3PlayActivity.this.gameState.handCards.add(cardsArray2.getString(i3));
                                    } catch (JSONException e4) {
                                        e4.printStackTrace();
                                    }
                                }
                                Card3PlayActivity.this.dataLoaded = true;
                                Card3PlayActivity.this.gameActive = false;
                                if (Card3PlayActivity.this.backCardImage.getAnimation() != null) {
                                    Card3PlayActivity.this.backCardImage.clearAnimation();
                                }
                                // A 12-card deal is padded with the placeholder "U-0-0" (rank 0)
                                // so arrangeHand gets 13 entries.
                                if (Card3PlayActivity.this.gameState.handCards.size() == 12) {
                                    Card3PlayActivity.this.gameState.handCards.add("U-0-0");
                                }
                                Card3PlayActivity.arrangeHand(Card3PlayActivity.this);
                                Card3PlayActivity.this.backCardImage.setVisibility(8);
                                Card3PlayActivity.this.bottomHintIcon.setVisibility(8);
                                // If "hukam" is absent, j3 stays 0 and the deal is handled as
                                // non-hukam.
                                int j3 = 0;
                                try {
                                    j3 = dataObj2.getInt("hukam");
                                } catch (JSONException e5) {
                                    e5.printStackTrace();
                                }
                                Card3PlayActivity.this.hintText.setVisibility(8);
                                // hukam 1 means the player must hide one card; highlightEnabled is
                                // set and hasPlayed cleared before revealHand is called with both
                                // flags true.
                                if (j3 == 1) {
                                    Card3PlayActivity.this.highlightEnabled = true;
                                    Card3PlayActivity.this.hasPlayed = false;
                                    Card3PlayActivity.this.tutorialLayout.setVisibility(0);
                                    Card3PlayActivity.this.tutorialButton.setVisibility(8);
                                    Card3PlayActivity.this.tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.saitutorial_back);
                                    Card3PlayActivity.this.tutorialText.setText("You have to hide one card as Suprem/Hukum color. Double tap on any card to hide.");
                                    Card3PlayActivity.revealHand(Card3PlayActivity.this, true, true);
                                } else {
                                    Card3PlayActivity.this.highlightEnabled = false;
                                    Card3PlayActivity.revealHand(Card3PlayActivity.this, true, false);
                                }
                                Card3PlayActivity.this.deckLayout.setVisibility(View.VISIBLE);
                                Card3PlayActivity.this.resultLayout.setVisibility(View.VISIBLE);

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
                        Card3PlayActivity.clearRoundState(Card3PlayActivity.this);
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
        this.tutorialLayout.setVisibility(8);
        // isCardPending is a one-shot flag: whichever path sees it first, the immediate one when
        // animations are off or onAnimationEnd, clears it. That way discardCardAt or
        // finishSeatAnimation runs once per play.
        isCardPending = true;
        bottomCard.setVisibility(8);
        String cardCode = "";
        // Every code is scanned, so a later code that is also a substring of the card overrides an
        // earlier match. Hukum-suit cards take their face from hukumCardIds and others from
        // cardFaceIds at the same index.
        for (int i2 = 0; i2 < this.cardCodes2.length; i2++) {
            if (this.gameState.handCards.get(slotIndex).contains(this.cardCodes2[i2])) {
                cardCode = this.cardCodes2[i2];
                if (this.gameState.handCards.get(slotIndex).contains(this.gameState.hukumSuit)) {
                    this.cardViews[slotIndex].setImageResource(this.hukumCardIds[i2]);
                    this.bottomCard.setBackgroundResource(this.hukumCardIds[i2]);
                } else {
                    this.cardViews[slotIndex].setImageResource(this.cardFaceIds[i2]);
                    this.bottomCard.setBackgroundResource(this.cardFaceIds[i2]);
                }
                // "N" means no suit has been led yet, so this card sets the lead suit. That
                // happens before canPlay below, so a leading card is judged against its own suit.
                if (this.gameState.leadSuit.equals("N")) {
                    String[] splitCard = this.cardCodes2[i2].split("-");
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
        StringHelper.builder("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ").append(canPlay(cardCode)).toString();
        if (canPlay(cardCode)) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, xStart, 0.0f, yStart);
            translateAnimation.setDuration(this.animationDuration);
            translateAnimation.setFillAfter(true);
            animationSet.addAnimation(translateAnimation);
            // A playable card grows to 110% over 400 ms, then shrinks back to 100% from 600 ms
            // over 100 ms, finishing at 700 ms.
            ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scaleAnimation2.setDuration(400L);
            scaleAnimation2.setFillAfter(true);
            animationSet.addAnimation(scaleAnimation2);
            ScaleAnimation scaleAnimation3 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scaleAnimation3.setDuration(100L);
            scaleAnimation3.setStartOffset(600L);
            scaleAnimation3.setFillAfter(true);
            animationSet.addAnimation(scaleAnimation3);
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
                    Card3PlayActivity.this.boardContainer.invalidate();
                    Card3PlayActivity.refreshSeatLayers(Card3PlayActivity.this);
                } catch (Exception e) {
                }
            }
        }, this.animationDuration / 2L);

        raiseSeatCard();
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation anm) {
            }

            public void onAnimationStart(Animation anm) {
            }

            public void onAnimationEnd(Animation anm) {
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
        // Rescales a value laid out against 720 units to bottomOffset. Multiplying first means
        // integer division truncates only once, e.g. bottomOffset 1080 and x 100 give 150.
        return (this.bottomOffset * x) / 720;
    }


    /**
     * Determines the seat that played the highest card of the given suit
     * in the current trick, counting from the seat that led it.
     */
    public final int findWinningSeat(String bestCard) {
        // Any table card whose code contains bestCard becomes a candidate.
        ArrayList<String> trickCards = new ArrayList<>();
        for (int i = 0; i < this.gameState.tableCards.size(); i++) {
            String getCard = this.gameState.tableCards.get(i);
            if (getCard.contains(bestCard)) {
                trickCards.add(this.gameState.tableCards.get(i));
            }
        }
        // Highest rank of that suit wins
        int iWin = getCardRank(trickCards.get(0));
        // Overwritten on the first iteration, since the first candidate's rank always equals iWin.
        String winningCard = "N";
        for (int i2 = 0; i2 < trickCards.size(); i2++) {
            if (getCardRank(trickCards.get(i2)) >= iWin) {
                iWin = getCardRank(trickCards.get(i2));
                winningCard = trickCards.get(i2);
            }
        }

        String logLine = "WWWWWW WINNING CARD:: " + winningCard;

        // Winning player, by the position of the card in play order
        CardStrategy currentState = gameState;
        // tableCards holds the trick in play order from trickStarter, with seats following mySeat,
        // leftSeat, leftSeat2, seatTop, fifthSeat, rightSeat and wrapping round. Each branch maps
        // index 0 to the starter and index k to the k-th seat after it; e.g. if leftSeat2 led,
        // index 3 is rightSeat.
        int starter = currentState.trickStarter;
        // Each branch reads index 5 first, so the table must hold six cards or get(5) throws
        // IndexOutOfBoundsException. Checking from the last card down means a card string present
        // twice resolves to the later seat.
        if (starter == mySeat) {
            if (currentState.tableCards.get(5).equals(winningCard)) {
                return rightSeat;
            }
            if (gameState.tableCards.get(4).equals(winningCard)) {
                return fifthSeat;
            }
            if (gameState.tableCards.get(3).equals(winningCard)) {
                return seatTop;
            }
            if (gameState.tableCards.get(2).equals(winningCard)) {
                return leftSeat2;
            }
            if (gameState.tableCards.get(1).equals(winningCard)) {
                return leftSeat;
            }
            if (gameState.tableCards.get(0).equals(winningCard)) {
                return mySeat;
            }
            // 1 is returned when winningCard equals none of the six table cards.
            return 1;
        }
        if (starter == leftSeat) {
            if (currentState.tableCards.get(5).equals(winningCard)) {
                return mySeat;
            }
            if (gameState.tableCards.get(4).equals(winningCard)) {
                return rightSeat;
            }
            if (gameState.tableCards.get(3).equals(winningCard)) {
                return fifthSeat;
            }
            if (gameState.tableCards.get(2).equals(winningCard)) {
                return seatTop;
            }
            if (gameState.tableCards.get(1).equals(winningCard)) {
                return leftSeat2;
            }
            if (gameState.tableCards.get(0).equals(winningCard)) {
                return leftSeat;
            }
            return 1;
        }
        if (starter == leftSeat2) {
            if (currentState.tableCards.get(5).equals(winningCard)) {
                return leftSeat;
            }
            if (gameState.tableCards.get(4).equals(winningCard)) {
                return mySeat;
            }
            if (gameState.tableCards.get(3).equals(winningCard)) {
                return rightSeat;
            }
            if (gameState.tableCards.get(2).equals(winningCard)) {
                return fifthSeat;
            }
            if (gameState.tableCards.get(1).equals(winningCard)) {
                return seatTop;
            }
            if (gameState.tableCards.get(0).equals(winningCard)) {
                return leftSeat2;
            }
            return 1;
        }
        if (starter == seatTop) {
            if (currentState.tableCards.get(5).equals(winningCard)) {
                return leftSeat2;
            }
            if (gameState.tableCards.get(4).equals(winningCard)) {
                return leftSeat;
            }
            if (gameState.tableCards.get(3).equals(winningCard)) {
                return mySeat;
            }
            if (gameState.tableCards.get(2).equals(winningCard)) {
                return rightSeat;
            }
            if (gameState.tableCards.get(1).equals(winningCard)) {
                return fifthSeat;
            }
            if (gameState.tableCards.get(0).equals(winningCard)) {
                return seatTop;
            }
            return 1;
        }
        if (starter == fifthSeat) {
            if (currentState.tableCards.get(5).equals(winningCard)) {
                return seatTop;
            }
            if (gameState.tableCards.get(4).equals(winningCard)) {
                return leftSeat2;
            }
            if (gameState.tableCards.get(3).equals(winningCard)) {
                return leftSeat;
            }
            if (gameState.tableCards.get(2).equals(winningCard)) {
                return mySeat;
            }
            if (gameState.tableCards.get(1).equals(winningCard)) {
                return rightSeat;
            }
            if (gameState.tableCards.get(0).equals(winningCard)) {
                return fifthSeat;
            }
            return 1;
        }
        // A starter matching no seat field also yields 1.
        if (starter != rightSeat) {
            return 1;
        }
        if (currentState.tableCards.get(5).equals(winningCard)) {
            return fifthSeat;
        }
        if (gameState.tableCards.get(4).equals(winningCard)) {
            return seatTop;
        }
        if (gameState.tableCards.get(3).equals(winningCard)) {
            return leftSeat2;
        }
        if (gameState.tableCards.get(2).equals(winningCard)) {
            return leftSeat;
        }
        if (gameState.tableCards.get(1).equals(winningCard)) {
            return mySeat;
        }
        if (gameState.tableCards.get(0).equals(winningCard)) {
            return rightSeat;
        }
        return 1;
    }

}
